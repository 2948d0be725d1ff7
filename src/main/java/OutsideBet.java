// Game logic for outside bets
final class OutsideBet 
{	
	RouletteCanvas game;
	
	boolean isColumn=false; 
	boolean isDozen=false; 
	boolean isLow=false; 
	boolean isHigh=false; 
	boolean isEven=false; 
	boolean isOdd=false; 
	boolean isRed=false; 
	boolean isBlack=false; 	 
	
	int posX;								// x - coordinate of the bet slot
	int posY;                               // y - coordinate of the bet slot
	int unitSize=1; 						// The amount bet on an outside slot
	int payout; 							// Payout related to each outside bet type
	int originY=50;							// Initial ref. y - coordinate of the bet board
	int cellHeight=14;
	int cellWidth=14;
	int rowIndex; 							// Row of the selected bet
	int columnIndex; 						// The index of the selected column of the selected bet
	int rangeStart; 						// Offset of the selected dozen (numbers rangeStart+1 to rangeStart+12)
	int stake;
	
	
	boolean isOffGrid=false; 				// If the bet placed is on the edge of a cell
	
	boolean isWinning;						// If the selected bet includes the winning number at the time of spinning the wheel
	
	/**
	 * Laid out like numberGrid, three rows by twelve columns. markWinning treats 0 as red and 1 as
	 * black at the same indices.
	 */
	int colorTable[][] = { { 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1, 0 }, 				
						   { 1, 0, 1, 1, 0, 1, 1, 0, 1, 1, 0, 1 },
						   { 0, 1, 0, 1, 1, 0, 0, 1, 0, 1, 1, 0 } };// Colors of the numbers in the board   							
	
	public OutsideBet(RouletteCanvas gamePlayed, int x, int y, int imageX, int imageY, int stake)
	{
         game = gamePlayed;
         this.posX=x;
         this.posY=y;
         this.stake=stake; 
         
         // With imageX -34 and posX 60 the column is (34+60)/14 = 6. The
         // column and the dozen are taken at the scroll the bet is placed at.
         computeColumn();
         
         // classifyPosition reads isOffGrid and columnIndex, so these steps must precede it.
         // markWinning reads the type flags.
         checkAlignment();
 		 computeRow();
         classifyPosition();         
 		 markWinning();
	}
	
	// Detect if the selected bets are on grid or off grid
	private void checkAlignment()
	{
		if(!((posX%cellWidth==10)&&(posY%cellHeight==8)))
		{
			isOffGrid=true;
		}
	}
	
	// Detect the row of the selected bet
	private void computeRow()
	{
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
	
	//Payouts depending on bet type
	final void computePayout()
	{
		// Each factor times the count of numbers covered is 36: 3x12 for column and dozen bets,
		// 2x18 for the rest.
		if(isColumn)
		{
			payout=3;
		}
		else if(isDozen)
		{
			payout=3;
		}
		else if(isLow)
		{
			payout=2;
		}
		else if(isEven)
		{
			payout=2;
		}
		else if(isRed)
		{
			payout=2;
		}
		else if(isBlack)
		{
			payout=2;
		}
		else if(isOdd)
		{
			payout=2;
		}
		else if(isHigh)
		{
			payout=2;
		}
	}
	
	// Detect the selected column index and the dozen it belongs to
	private void computeColumn()
	{
		columnIndex=(posX-game.wheel.imageX)/game.wheel.cellHeight;		
		// Indices up to 4 select 1-12, 5 to 8 select 13-24, and 9 to 12 select 25-36. An index of
		// 13 or more leaves rangeStart unchanged.
		if(columnIndex<5)
		{
			rangeStart=0;
		}
		else if(columnIndex<9)
		{
			rangeStart=12;
		}
		else if(columnIndex<13)
		{
			rangeStart=24;
		}
	}
	
	// Detect the bet type based on the relative position of the bet
	private void classifyPosition()
	{
		// Off-grid points above y 92, the bottom of the three number rows, are column bets. The
		// rows at 106 and 120 lie 4 and 5 cells below originY.
		if(isOffGrid && (posY<originY+3*cellHeight))
		{
			isColumn=true;
		}
		else if(posY==106)
		{
			isDozen=true;
		}
		else if(posY==120)
		{
			// Only even indices from 2 to 12 name a bet. Any other index leaves every flag false,
			// so neither payout nor isWinning is set.
			if(columnIndex==2)
			{
				isLow=true;
			}
			else if(columnIndex==4)
			{
				isEven=true;
			}
			else if(columnIndex==6)
			{
				isRed=true;
			}
			else if(columnIndex==8)
			{
				isBlack=true;
			}
			else if(columnIndex==10)
			{
				isOdd=true;
			}
			else if(columnIndex==12)
			{
				isHigh=true;
			}
		}
	}
	
	// Check if the selected bet includes the winning number for each bet type
	final void markWinning()
	{
		if(isColumn)
		{
			computeRow();
			// Checks every number in the chosen grid row, twelve in all.
			for(int i=0;i<12;i++)
			{
				if(game.winningNumber == game.wheel.numberGrid[rowIndex][i])
				{
					isWinning=true;
				}
			}
		}
		else if(isDozen)
		{	
			for(int i=rangeStart+1;i<=rangeStart+12;i++)
			{
				if(game.winningNumber == i)
				{
					isWinning=true;
				}
			}
		}
		else if(isLow)
		{       		
			// These loops start at 1, so zero never wins low, high, even, odd or a dozen.
			for(int i=1;i<=18;i++)
			{
				if(game.winningNumber == i)
				{
					isWinning=true;
				}
			}
		}
		else if(isHigh)
		{			
			for(int i=19;i<=36;i++)
			{
				if(game.winningNumber == i)
				{
					isWinning=true;
				}
			}
		}
		else if(isEven)
		{
			for(int i=1;i<=36;i++)
			{
				if((i%2==0))
				{
					if(game.winningNumber == i)
					{
						isWinning=true;
					}
				}
			}
		}
		else if(isOdd)
		{
			for(int i=1;i<=36;i++)
			{
				if((i%2==1))
				{
					if(game.winningNumber == i)
					{
						isWinning=true;
					}
				}
			}
		}
		else if(isRed)
		{
			for(int i=0;i<3;i++)
			{
				for(int j=0;j<12;j++)
				{
					if(colorTable[i][j]==0)
					{
						if(game.winningNumber == game.wheel.numberGrid[i][j])
						{
							isWinning=true;
						}
					}
				}
			}
		}
		else if(isBlack)
		{
			for(int i=0;i<3;i++)
			{
				for(int j=0;j<12;j++)
				{
					if(colorTable[i][j]==1)
					{
						if(game.winningNumber == game.wheel.numberGrid[i][j])
						{
							isWinning=true;
						}
					}
				}
			}
		}
	}
}
