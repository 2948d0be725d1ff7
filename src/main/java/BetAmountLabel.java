import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Renders specific bets and amounts assigned to those bets
final class BetAmountLabel
{
	int posX, posY;		// x and y- coordinates of labels
	int imageX, imageY;
	int baseX; 
	int amount=1;
	
	RouletteCanvas game;
	BitmapFont2 textRenderer;

	public BetAmountLabel(RouletteCanvas gamePlayed, int x, int y, int imageX, int imageY)
	{
		game=gamePlayed;
		posX=x;
		posY=y;
		this.imageX=imageX;
		this.imageY=imageY;
		
		textRenderer=new BitmapFont2();
		// Stores x relative to the board: with x 60 and imageX -34, baseX is 94.
		baseX=posX-game.wheel.imageX;
	}
	
	private void updatePosition()
	{
		// Re-adds the current imageX so the label follows the board. If imageX later becomes -20,
		// the label moves to 74.
		posX=(game.wheel.imageX+this.baseX);
	}
	
	// Render betAlt image for each active bet
	final void paintLabel(Graphics g) 
	{
		this.updatePosition();
		g.drawImage(Images.betAltImage, posX, posY, Graphics.HCENTER|
				Graphics.VCENTER);
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, 
				Font.STYLE_PLAIN, Font.SIZE_SMALL));
	}
	
	final void paintAmount(Graphics g)
	{
		// posX is refreshed only in paintLabel, so paintLabel must run first in each frame for
		// this cursor match to use the current position.
		if(posX == game.cursor.x && posY == game.cursor.y)
			g.setColor(0, 0, 0);
		else
			g.setColor(255, 255, 255);
		
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, 
				Font.STYLE_PLAIN, Font.SIZE_SMALL));
		// Horizontally and vertically centred text
		this.textRenderer.drawText(g, "" + this.amount, posX, posY-8, 
				5, 6);
	}
}
