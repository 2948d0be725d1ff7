import javax.microedition.lcdui.Graphics;

// Renders betboard
final class TableRenderer
{
	RouletteCanvas game; 					// For usage of main game methods and fields on Bitboard
	int cellWidth=14, cellHeight=14;		//Dimensions of a cell in the bet board
	int imageX=-34, imageY=50;				// Initial coordinates of the table components
	int topY=50, zoneHeight=0;				// Top of the number grid and the gap above it, for the cursor
	
	int selectedIndex=0; 					// Index of a bitboard that is selected
	
	 // The number matrix that is used in checking the bets 
	int[][] numberGrid={{3, 6,  9,  12, 15, 18, 21, 24, 27, 30, 33, 36},
						 { 2, 5,  8,  11, 14, 17, 20, 23, 26, 29, 32, 35},
						 {1, 4,  7,  10, 13, 16, 19, 22, 25, 28, 31, 34}}; 
	


	public TableRenderer(RouletteCanvas gamePlayed)
	{
		game = gamePlayed;		
	}
	
	// Paints the bet screen
	final void paint(Graphics g)
	{
		g.setClip(0, 0, 128, 160);					// To render only the assigned screen area
		// Later draws cover earlier ones, so the panel and buttons stay on top of the board.
		g.setColor(0, 153, 0);
        g.fillRect(0, 0, 128, 160);
        
        // Paint the bet board
		g.drawImage(Images.bitboardImage, imageX,imageY, Graphics.LEFT|Graphics.TOP); 
		
		// Panel in bet screen
		g.drawImage(Images.panelImages[0], 0, 0, Graphics.LEFT|Graphics.TOP);
		
		// Next button in bet screen
	    g.drawImage(Images.buttonImages[4], 5,game.screenHeight-(25+game.yOffset), Graphics.LEFT|Graphics.TOP);
	    
	    // Clear bet button
	    g.drawImage(Images.buttonImages[3], game.screenWidth-57,game.screenHeight-(25+game.yOffset), Graphics.LEFT|Graphics.TOP);
	}
}
