/*
 * Keeps one outside-bet chip: its screen position, the board scroll it was placed at and its
 * stacked unit count. It draws the chip and that count, and moves with horizontal board scrolling.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class ChipBet {
	int x;
	int y;
	int imageX;
	int imageY;
	int offsetX;
	int count;
	RouletteCanvas canvas;
	BitmapFont2 textWriter;
	public ChipBet(RouletteCanvas canvas, int x, int y, int imageX, int imageY) {
		// Starts at 1 for the first placement; RouletteCanvas.checkChipMatch adds one for each
		// further press on the same chip.
		count = 1;
		this.canvas = canvas;
		this.x = x;
		this.y = y;
		this.imageX = imageX;
		this.imageY = imageY;
		textWriter = new BitmapFont2();
		// x is kept relative to the board's horizontal scroll, and updateX rebuilds it on each
		// draw so the chip moves with the board.
		offsetX = x - canvas.wheel.imageX;
	}

	private void updateX() {
		x = canvas.wheel.imageX + offsetX;
	}

	final void drawChip(Graphics g) {
		updateX();
		g.drawImage(Images.betAltImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));

	}

	final void drawChipCount(Graphics g) {
		// The count turns black while the cursor sits on this chip.
		if (x == canvas.cursor.x && y == canvas.cursor.y) {
			g.setColor(0, 0, 0);
		} else {
			g.setColor(255, 255, 255);
		}
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		textWriter.drawText(g, "" + count,x, y - 8, 5, 6);
	}
}
