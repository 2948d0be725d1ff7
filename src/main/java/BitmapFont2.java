/*
 * Draws text from a sheet of 6x8-pixel glyphs: drawText has computePosition store the text origin
 * in drawX and drawY, then paints one sprite frame per character, each frame chosen by the
 * character's index in charset.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// Class to define the font for the betting platform & messages
 
public final class BitmapFont2
{
	public Sprite sprite;
	public static Image fontImage;
	private String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnop"+
	                          "qrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./"+
	                          "?=@ 0123456789";
	int drawX, drawY;
	
	public BitmapFont2()
	{		
		try
		{
			fontImage = Image.createImage("/GUI/Text.png");
		}catch(Exception e){}
		
		sprite = new Sprite(fontImage, 6, 8); 
	}
	
	public final void drawText(Graphics g, String s, int drawX, int drawY, int anchor, int ref)
	{        
		computePosition(s.length(), drawX, drawY, anchor, ref);
		
		for (int i = 0; i < s.length(); i++)
		{ 
			int index = charset.indexOf(s.charAt(i));		 
			// Each glyph sits 6 pixels right of the previous one.
			sprite.setRefPixelPosition(this.drawX+i*6, this.drawY);
			sprite.setFrame(index);	         
			sprite.paint(g);
		}
	}
	
	// ref: 1 top, 2 bottom, 6 vertical centre; anchor: 3 left, 4 right, 5 horizontal centre
	private void computePosition(int length, int drawX, int drawY, int anchor, int ref)
	{
		// A ref or anchor code not listed here leaves the value from the previous call in place.
		if(ref==1)
		{
			this.drawY = drawY;
		}
		else if(ref==2)
		{
			this.drawY = drawY + 8;
		}
		else if(ref==6)
		{
			this.drawY = drawY + 4;
		}
		
		if(anchor==3)
		{
			this.drawX = drawX;
		}
		else if(anchor==4)
		{
			this.drawX = drawX - (length*6);
		}
		else if(anchor==5)
		{
			// For example, "5" centred at x 60 starts at 60 - 6/2 = 57.
			this.drawX = drawX - ((length*6)/2);
		}

	}
}
