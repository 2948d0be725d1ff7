/*
 * Moves a selection cursor over a betting board that scrolls sideways. x and y are the cursor's
 * screen position. board.wheel.imageX is the board's offset, and the move methods write it too, so
 * a step either shifts the cursor or scrolls the board. A board column is recovered as (x -
 * imageX) / cellWidth. Moves inside the grid go in half cells. moveDown leaves the grid in two
 * steps, recording maxY and then bottomY, and those rows decide which branch later moves take.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Selection cursor over the betting board. x and y are screen positions, and board.wheel.imageX
 * shifts the board under them.
 */
final class Ball {
	int x;
	int y;
	int homeX;
	int homeY;
	/**
	 * Stays 200 until moveRight reaches the right stop and stores that x there; past it, moves go
	 * in whole cells.
	 */
	int maxX = 200;
	/**
	 * Last grid row; starts at 220 and is set by moveDown as the cursor leaves the grid. Any y at
	 * or above it on screen counts as the grid.
	 */
	int maxY = 220;
	int dropX;
	int dropY;
	/**
	 * Row two cells below the grid, 300 until moveDown records it; moveUp checks it first because
	 * it also lies below maxY.
	 */
	int bottomY = 300;
	int column;
	int boardWidth = 128;
	int margin = 3;
	int targetColumn;
	RouletteCanvas board;
	int columnCount;

	public Ball(RouletteCanvas board) {
		this.board = board;
		columnCount = boardWidth / board.wheel.cellWidth;
		x = columnCount / 2 * board.wheel.cellWidth + board.wheel.cellWidth + margin;
		y = board.wheel.topY + 3 * board.wheel.cellHeight / 2;
		// Kept so moveLeft and moveRight can return the cursor here each time they scroll the
		// board by one cell.
		homeX = x;
		homeY = y;
		// Where moveLeft sends the cursor when it steps off the grid's left edge.
		dropX = board.wheel.cellWidth / 2;
		dropY = 3 * board.wheel.cellWidth / 2 + board.wheel.topY + board.wheel.zoneHeight;
	}

    /**
     * Called only by moveDown, before x is placed, so targetColumn * cellWidth + imageX gives the
     * target's screen x. Example: column 6 falls in 5–8, giving targetColumn 7 and imageX -3 *
     * cellWidth + margin.
     */
    private void alignToColumn() {
        // Subtracting imageX turns screen x into a board column. Columns 0–4, 5–8
        // and 9–12 snap to 3, 7 and 11 with a matching scroll. Column 13 or more keeps the
        // previous target.
        column = (this.x - board.wheel.imageX) / board.wheel.cellWidth;
        if (column < 5) {
            this.targetColumn = 3;
            board.wheel.imageX = -board.wheel.cellWidth + this.margin;
        } else if (column < 9) {
            this.targetColumn = 7;
            board.wheel.imageX = (-board.wheel.cellWidth * 3) + this.margin;
        } else if (column < 13) {
            this.targetColumn = 11;
            board.wheel.imageX = (-board.wheel.cellWidth * 5) + this.margin;
        }
    }

    final void draw(Graphics graphics) {
        graphics.drawImage(Images.selectionImage, this.x, (this.y - 2), Graphics.HCENTER | Graphics.VCENTER);
    }

    final void moveUp() {      //move up
        // Bottom row: up one cell, and x snaps to column 3, 7 or 11 at the current scroll without
        // changing imageX. Column 6, say, lands on 7 * cellWidth + imageX, and columns above 12
        // keep x.
        if (this.y == this.bottomY) {
            this.y -= board.wheel.cellHeight;
            int columnIndex = (this.x - board.wheel.imageX) / board.wheel.cellWidth;
            if (columnIndex <= 4) {
                this.x = (board.wheel.cellWidth * 3) + board.wheel.imageX;
            } else if (columnIndex > 8) {
                if (columnIndex <= 12) {
                    this.x = (board.wheel.cellWidth * 11) + board.wheel.imageX;
                }
            } else {
                this.x = (board.wheel.cellWidth * 7) + board.wheel.imageX;
            }
        } else if (this.y <= this.maxY) {
            // Half-cell steps apply only between the left drop cell (x up to 1.5 cells) and maxX,
            // stopping at the top of the zone; past maxX, whole cells apply instead.
            if ((this.x > ((3 * board.wheel.cellWidth) / 2))) {
                if ((this.y > (board.wheel.topY + board.wheel.zoneHeight))) {
                    if (this.x <= this.maxX) {
                        this.y -= (board.wheel.cellHeight / 2);
                        return;
                    }
                }
            }
            if (this.x > this.maxX) {
                if ((this.y > (board.wheel.topY + board.wheel.cellHeight))) {
                    this.y -= board.wheel.cellHeight;
                    return;
                }
            }
        } else if (this.y > this.maxY) {
            // From the row below the grid back into the grid. imageX gets a fixed offset for
            // columns 11, 7 and 3.
            this.y -= board.wheel.cellHeight;
            int columnIndex = (this.x - board.wheel.imageX) / board.wheel.cellWidth;
            if (columnIndex == 11) {
                board.wheel.imageX = -62;
            }
            else if (columnIndex == 7) {
                board.wheel.imageX = -34;
            }
            else if (columnIndex == 3) {
                board.wheel.imageX = -6;
            }
        }
    }

    final void moveDown() {//move down
        // Inside the grid this mirrors moveUp: half cells in the main area, whole cells past maxX.
        if ((this.y < (board.wheel.topY + board.wheel.zoneHeight + 3 * board.wheel.cellHeight))) {
            if ((this.x > ((3 * board.wheel.cellWidth) / 2))) {
                if (this.x <= this.maxX) {
                    this.y += (board.wheel.cellHeight / 2);
                    return;
                }
            }

            if (this.x > this.maxX) {
                if ((this.y < (board.wheel.topY + (5 * board.wheel.cellHeight) / 2))) {
                    this.y += board.wheel.cellHeight;
                    return;
                }
            }
        }
        else if (this.y == (board.wheel.topY + board.wheel.zoneHeight + 3 * board.wheel.cellHeight)) {
            // alignToColumn must run first, since the x assignment below reads the targetColumn
            // and imageX it sets; maxY is stored before y grows so it holds the last grid row.
            this.alignToColumn();
            this.maxY = this.y;
            this.y += board.wheel.cellHeight;
            this.x = (board.wheel.cellWidth * this.targetColumn) + board.wheel.imageX;
        } else if (this.y == (board.wheel.topY + board.wheel.zoneHeight + 4 * board.wheel.cellHeight)) {
            // Second step down: one cell lower and one cell left, and this row becomes bottomY.
            this.y += board.wheel.cellHeight;
            this.x -= board.wheel.cellWidth;
            this.bottomY = this.y;
        }
    }

    final void moveRight() {//move right
        // While imageX is above -63 the board scrolls: the cursor moves half a cell past homeX,
        // then returns to homeX as the board shifts one cell left.
        if (this.y <= this.maxY) {
            if (board.wheel.imageX > -63) {
                if (this.x < (this.homeX + (board.wheel.cellWidth / 2))) {
                    this.x += (board.wheel.cellWidth / 2);
                } else {
                    this.x = this.homeX;
                    board.wheel.imageX -= board.wheel.cellWidth;
                }
            } else if (this.x < (this.boardWidth - (3 * board.wheel.cellWidth / 2 + this.margin + 3))) {
                this.x += (board.wheel.cellWidth / 2);
            } else if (this.x == (this.boardWidth - (3 * board.wheel.cellWidth / 2 + this.margin + 3))) {
                this.maxX = this.x;
                if (!((this.y == (board.wheel.topY + board.wheel.zoneHeight))
                        || (this.y == (board.wheel.topY + board.wheel.cellHeight + board.wheel.zoneHeight)))) {
                    if (!((this.y == (board.wheel.topY + board.wheel.zoneHeight + 2 * board.wheel.cellHeight))
                            || (this.y == (board.wheel.topY + board.wheel.zoneHeight + 3 * board.wheel.cellHeight)))) {
                        this.x += board.wheel.cellWidth;
                    } else {
                        this.y -= (board.wheel.cellHeight / 2);
                        this.x += board.wheel.cellWidth;
                    }
                } else {
                    this.y += (board.wheel.cellHeight / 2);
                    this.x += board.wheel.cellWidth;
                }
            }
        } else if ((this.y == (board.wheel.topY + 4 * board.wheel.cellHeight + board.wheel.zoneHeight)) && (this.x < ((board.wheel.cellWidth * (12 - 3)) + board.wheel.imageX))) {
            if (board.wheel.imageX > -63) {
                this.x += (board.wheel.cellWidth * 2);
                board.wheel.imageX -= (board.wheel.cellWidth * 2);
            } else {
                this.x += (board.wheel.cellWidth * 4);
            }
        }
        // Runs after the branches above, not instead of them. On the bottom row the scroll snaps
        // by column (below 4, 4–7, 8–12), then x advances two cells except at column 8, or at
        // column 4 while imageX is above -180.
        if (this.y == this.bottomY) {
            if (this.x < (this.boardWidth - 45)) {
                column = (this.x - board.wheel.imageX) / board.wheel.cellWidth;
                if (column < 4) {
                    board.wheel.imageX = -board.wheel.cellWidth + this.margin;
                } else if (column < 8) {
                    board.wheel.imageX = (-board.wheel.cellWidth * 3) + this.margin;
                } else if (column < 13) {
                    board.wheel.imageX = (-board.wheel.cellWidth * 5) + this.margin;
                }
                if (board.wheel.imageX <= -180 || column != 4) {
                    if ((column == 8)) {
                        return;
                    }
                    if (board.wheel.imageX > -180) {
                        this.x += (board.wheel.cellWidth * 2);
                    }
                }
            }
        }
    }

    final void moveLeft() {
        if (this.y <= this.maxY) {
            // Mirror of moveRight. The board scrolls right until imageX reaches margin, and after
            // that the cursor itself moves.
            if (board.wheel.imageX < this.margin) {

                if (this.x > this.maxX) {
                    this.x -= board.wheel.cellWidth;
                } else if (this.x > (this.homeX - (board.wheel.cellWidth / 2))) {
                    this.x -= (board.wheel.cellWidth / 2);
                } else {

                    this.x = this.homeX;
                    board.wheel.imageX += board.wheel.cellWidth;
                }
            } else if (this.x > ((3 * board.wheel.cellWidth / 2) + this.margin)) {
                this.x -= board.wheel.cellWidth / 2;
            } else if ((this.x == (((3 * board.wheel.cellWidth) / 2) + this.margin))) {

                // From the left stop at 1.5 cells plus margin the cursor enters the drop cell: x
                // moves dropX left and y becomes dropY.
                this.x -= this.dropX;
                this.y = this.dropY;
            }
        } else if ((this.y == (board.wheel.topY + 4 * board.wheel.cellHeight + board.wheel.zoneHeight)) && (this.x > (board.wheel.cellWidth * 3))) {

            // Targets are four columns apart again. The board scrolls while imageX is below -11,
            // and otherwise the cursor moves four cells.
            if (board.wheel.imageX < -11) {
                this.x -= (board.wheel.cellWidth * 2);
                board.wheel.imageX += (board.wheel.cellWidth * 2);
            } else {
                this.x -= (board.wheel.cellWidth * 4);
            }
        }
        // Runs after the branches above. On the bottom row, columns 6, 10 and 15 snap the scroll.
        // x then moves two cells left unless the column is 10, or is 6 with imageX below
        // cellWidth, and only while x is more than two cells right of imageX.
        if (this.y == this.bottomY) {
            if (this.x > (board.wheel.cellWidth * 2)) {
                column = (this.x - board.wheel.imageX) / board.wheel.cellWidth;
                if (column == 6) {
                    board.wheel.imageX = -board.wheel.cellWidth + this.margin;
                } else if (column == 10) {
                    board.wheel.imageX = (-board.wheel.cellWidth * 3) + this.margin;
                } else if (column == 15) {
                    board.wheel.imageX = (-board.wheel.cellWidth * 5) + this.margin;
                }
                if (board.wheel.imageX >= board.wheel.cellWidth || column != 6) {
                    if (column == 10) {
                        return;
                    }
                    if (!(this.x <= (board.wheel.imageX + 2 * board.wheel.cellWidth))) {
                        this.x -= board.wheel.cellWidth * 2;
                    }
                }
            }
        }
    }
}
