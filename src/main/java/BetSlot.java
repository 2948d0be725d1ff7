// Defines possible bet positions and their position types
final class BetSlot
{	
	RouletteCanvas game;
	
	boolean isStraight=false;
	boolean isSplit=false;
	boolean isStreet=false;
	boolean isTrio=false;
	boolean isCorner=false;
	boolean isZeroSplit=false;
	boolean isFirstFour=false;
	boolean isSixLine=false;
	boolean isZero=false;
	
	boolean covered; 	// Whether the bet slot covers the winning number
	int multiplier=1;	// The multiplier of the current bet slot
	
	int posX; 		// x - coordinate of the bet slot
	int posY;		// y - coordinate of the bet slot
	int originY=50;	// Initial ref. y - coordinate of the bet board
	int originX;	// Initial ref. x - coordinate of the distance between betboard and wheel
	int cellHeight=14;
	int cellWidth=14;
	int payout; 	// Payout factor of the bet type
	int stake;
	
	boolean isAligned=false;	// If the coordinates sit at the grid offset (x%cellWidth==10, y%cellHeight==8)
	boolean isOffGrid=false;	// If the coordinates are anywhere else
	
	int rowIndex;               // Row of the selected bet
	
	public BetSlot(RouletteCanvas gamePlayed, int x, int y, int distX, int imageY, int stake)
	{         
		 game = gamePlayed;
         posX=x;
         posY=y; 
         originX=distX;
         this.stake=stake;
        
         // Order matters: classifyPosition reads isAligned and isOffGrid, and markWinning reads
         // the type flags that classifyPosition sets. payout stays 0 until computePayout runs,
         // because the constructor never calls it.
         checkAlignment();		
         classifyPosition();   	
         markWinning();
	}
	
	// See if the selected bet is on grid or off grid, i.e. on the edge of a cell
	private void checkAlignment()
	{
		// With 14-pixel cells the aligned points are x = 10, 24, 38... and y = 50, 64, 78, 92. For
		// example, y 57 gives 57%14 = 1, so it is off grid. Exactly one of the two flags ends up
		// true.
		if((posX%cellWidth==10)&&(posY%cellHeight==8))
		{
			isAligned=true;
		}
		else
		{
			isOffGrid=true;
		}
	}
	
	// Map the payout factor for each bet type
	final void computePayout()
	{
		// Each factor times the count of numbers its markWinning branch checks is 36: straight
		// 36x1, split 18x2, zero split 18x(1 plus zero), street 12x3, six-line 6x6, corner 9x4,
		// trio 12x(2 plus zero), first four 9x(3 plus zero).
		if(isStraight)
		{
			payout=36;
		}
		else if(isSplit||isZeroSplit)
		{
			payout=18;
		}
		else if(isStreet)
		{
			payout=12;
		}
		else if(isTrio)
		{
			payout=12;
		}
		else if(isCorner)
		{
			payout=9;
		}
		else if(isFirstFour)
		{
			payout=9;
		}
		else if(isSixLine)
		{
			payout=6;
		}
		else if(isZero)
		{
			payout=36;
		}
	}
	
	// Dimensions of a cell: 14x14
	private void classifyPosition()
	{
		// Branches are tested in order and the first match wins, so reordering them changes how
		// overlapping points are classified. The posX lower bounds keep col in markWinning at
		// least 2 wherever col-2 is read, and at least 1 wherever col-1 is read.
		if((isAligned&&(posY==originY)&&(posX>originX+2*cellWidth))||
		  ((isAligned&&(posY==originY+3*cellHeight)&&(posX>originX+2*cellWidth))))
		{   			 
			isSixLine=true;			//			        +--+--T--T--+--+
		}							// 			        |  |  |  |  |  |
		else if((isAligned)&&(posY>originY)&&(posY<originY+3*cellHeight)&&(posX>originX+2*cellWidth))
		{			
		
			isCorner=true;   	//			        +--+--+--+--+--+
		}							// 			        T  |  |  |  |  |
		else if(((isOffGrid)&&(posY==originY)&&(posX>originX+cellWidth))||
				((isOffGrid)&&(posY==originY+3*cellHeight)&&(posX>originX+cellWidth)))  
		{
			isStreet=true;		//			        +--T--T--T--+--+
		}							// 			        |  |  |  |  |  |
		else if((isOffGrid)&&(((posX>originX+2*cellWidth)&&(posX%cellWidth==10))||
				((posY%cellHeight==8)&&(posX>originX+cellWidth)) ))
		{
			isSplit =true;			//			        +--T--T--T--+--+
		}							//			        |  |  |  |  |  |
		else if((isOffGrid)&&(posX%cellWidth!=10)&&(posY%cellHeight!=8)&&(posX>originX+cellWidth))
		{
			isStraight=true;			//			        +--+--T--+--+--+
		}							//			        |  |  |  |  |  |
		else if((isAligned)&&(posY>originY)&&(posY<originY+3*cellHeight)&&(posX>originX+cellWidth) )
		{
			isTrio=true;			//			        +--T--T--T--+--+
		}							//			        T  |  |  |  |  |            
		else if((isAligned)&&(posY==originY)||((posY==originY+3*cellHeight)&&(posX>originX+cellWidth)))
		{
			isFirstFour=true;			//			        T--T--+--+--+--+
		}							//			        |  |  |  |  |  |
		else if((isOffGrid)&&(posY>originY)&&(posY<originY+3*cellHeight)&&(posX>originX+cellWidth))
		{
			isZeroSplit=true;			//			        T--+--+--+--+--+
		}							//			        |  |  |  |  |  |				
		else if((posX-10==game.cursor.dropX)&&(posY==game.cursor.dropY))
		{
			isZero=true; 	// Coordinates of the 0 zone
			
		}							
	}
	
	private void computeRow()
	{
		// Row centres lie half a cell below each grid line: 50+7 = 57, 50+21 = 71, 50+35 = 85. Any
		// other posY leaves rowIndex unchanged, which is 0 by default.
		if(posY==originY+cellHeight/2)
		{
			rowIndex=0;
		}
		else if(posY==originY+3*cellHeight/2)
		{
			rowIndex=1;
		}
		else if(posY==originY+5*cellHeight/2)
		{
			rowIndex=2;
		}
	}
	
	// Mark which 3x12 cell is selected when the bet board is activated, then check if the bet is winning
	final void markWinning()
	{
		// The cell column counted from originX. With originX -34 and posX 80, (80+34)/14 = 8 after
		// integer division.
		int col=(posX-originX)/cellWidth;
		if(isSixLine)
		{
			// Six numbers: all three rows of columns col-2 and col-1.
			for(int i=2;i>0;i--)
			{
				for(int j=0;j<3;j++)
				{
					if(game.winningNumber == game.wheel.numberGrid[j][col-i])
					{
						covered=true;
					}
				}
			}
		}
		else if(isCorner)
		{	
			int l;
			// Only the point one cell below the top line starts at row 0. Any other point pairs
			// rows 1 and 2, giving four numbers.
			if(posY==originY+cellHeight)
			{
				l=0;
			}
			else
			{
				l=1;
			}
			for(int i=2;i>0;i--)
			{
				for(int j=l;j<l+2;j++)
				{
					if(game.winningNumber == game.wheel.numberGrid[j][col-i])
					{
						covered=true;
					}
				}
			}
		}
		else if(isStreet)
		{		    
			for(int i=0;i<3;i++)
			{
				if(game.winningNumber == game.wheel.numberGrid[i][col-1])
				{
					covered=true;
				}
			}
		}
		else if(isSplit)
		{        		
			if(posX%cellWidth==10)
			{
				computeRow();
				// Two numbers in one row: columns col-1 and col-2.
				for(int i=1;i<3;i++)
				{
					if(game.winningNumber == game.wheel.numberGrid[rowIndex][col-i])
					{
						covered=true;
					}
				}
			}
			else if(posY%cellHeight==8)
			{
				int k;
				if(posY==originY+cellHeight)
				{
					k=0;
				}
				else
				{
					k=1;
				}
				for(int i=k;i<k+2;i++)
				{					
					if(game.winningNumber == game.wheel.numberGrid[i][col-1])
					{
						covered=true;
					}
				}
			}
		}
		else if(isStraight)
		{				
			computeRow();
			if(game.winningNumber == game.wheel.numberGrid[rowIndex][col-1])
			{
				covered=true;
			}
		}
		else if(isTrio)
		{
			int k;
			if(posY==originY+cellHeight)
			{
				k=0;
			}
			else
			{
				k=1;
			}
			for(int i=k;i<k+2;i++)
			{
				// Zero counts for every trio bet, whatever the column.
				if((game.winningNumber == game.wheel.numberGrid[i][col-1]) || (game.winningNumber == 0))
				{
					covered=true;
				}
			}
		}
		else if(isZeroSplit)
		{ 		
			computeRow();
			if((game.winningNumber == game.wheel.numberGrid[rowIndex][col-1])||(game.winningNumber==0))
			{
				covered=true;
			}
		}
		else if(isZero)
		{
			if(game.winningNumber==0)
				covered=true;
		}
		else if(isFirstFour)
		{
			// Always the first grid column plus zero, whatever posX is.
			for(int i=0;i<3;i++)
			{
				if((game.winningNumber == game.wheel.numberGrid[i][0]) || (game.winningNumber == 0))
				{
					covered=true;
				}
			}
		}
	}
}
