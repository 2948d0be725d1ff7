/*
 * Draws strings from a strip of 10×10 glyphs: a character's position in charset picks the sprite
 * frame, and glyphs sit 10 pixels apart from a start point set by alignText.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class BitmapFont
{
	public Sprite sprite;
	public static Image fontImage;
	private String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789";
	int textX;
	int textY;
	/**
	 * Each construction reloads the shared static fontImage before building this instance's
	 * sprite.
	 */
	public BitmapFont()
	{
		try
		{
			fontImage = Image.createImage("/GUI/Text1.png");
		}
		catch(Exception e)
		{}
		sprite = new Sprite(fontImage, 10, 10);
	}

	public final void drawText(Graphics g, String text, int x, int y, int hAlign, int vAlign)
	{
		alignText(text.length(), x, y, hAlign, vAlign);
		for(int i = 0; i < text.length(); i++)
		{
			// Every character must appear in charset; otherwise indexOf gives -1, which setFrame
			// rejects with IndexOutOfBoundsException.
			int charIndex = charset.indexOf(text.charAt(i));
			sprite.setRefPixelPosition(textX + i * 10, textY);
			sprite.setFrame(charIndex);
			sprite.paint(g);
		}
	}

	private void alignText(int size, int x, int y, int hAlign, int vAlign)
	{
		// vAlign 1, 2 or 6 sets textY to y, y+10 or y+5; hAlign 3, 4 or 5 starts the text at x,
		// ends it at x, or centres it on x. Any other code keeps the value from the previous call.
		if( vAlign == 1)
		{
			textY = y;
		}
			else if(vAlign == 2)
			{
				textY = y + 10;
			} else if (vAlign == 6)
			{
				textY = y +5;
			}

			if(hAlign == 3)
			{
				textX = x;
			} else
			if(hAlign == 4)
			{
				textX = x - size * 10;
			}
			else if ( hAlign == 5)
			 {
				// Example: 3 characters centred on x = 64 start at 64 - 30/2 = 49.
				textX = x - (size * 10)/2;
			 }
	}

}
