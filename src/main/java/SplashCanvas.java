/*
 * Shows a splash screen with a progress bar and performs staged loading inside paint.
 * SplashTimerTask raises loadStep once a second and repaints synchronously, so paint sees each
 * step. At 9 it loads the cover image, from 10 it draws that cover over the splash, and at 15 it
 * swaps images, stops the timer and asks Clock for the menu.
 */
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {
	int height;
	int width;
	int loadStep; //loading progress
	Timer timer;
	BitmapFont2 textRenderer;
	Clock clock;
	Image coverImage;


	public SplashCanvas(Clock clock) {
		setFullScreenMode(true);
		this.clock = clock;
		height = 160;
		width = 128;
		System.out.println(height + "    LOD     " + width);
		textRenderer = new BitmapFont2();
		startTimer();
	}

	private void startTimer() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new SplashTimerTask(this), 100L, 1000L);
		}
	}

	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public final void paint(Graphics graphics) {
		graphics.setClip(0, 0, width, height);
		graphics.setColor(255, 255, 255);
		graphics.fillRect(0, 0, width, height);
		graphics.setColor(255, 0, 0);
		// The bar is loadStep * 10 wide and fills the 100-pixel outline at step 10.
		graphics.fillRect(width / 2 - 50, height - 40, loadStep * 10, 5);
		graphics.setColor(0, 0, 0);
		graphics.drawRect(width / 2 - 50, height - 40, 100, 5);
		graphics.drawImage(Images.logoImage, width / 2 + 5, 35, Graphics.HCENTER | Graphics.BOTTOM);

		graphics.setColor(255, 0, 0);
		graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		textRenderer.drawText(graphics, "www.gamestudio.example", width / 2, height - 30, 5, 6);

		if (loadStep == 9) {
			try {
				coverImage = Image.createImage("/GUI/main.png"); //create main menu image
			}
			catch (Exception ex) {
				System.out.println("Exception hai Loding 86 =" + ex);
			}
		}
		if (loadStep >= 10) {
			graphics.drawImage(coverImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		}
		if (loadStep == 15) {
			try {
				coverImage = Image.createImage("/Screentwo/bet.png"); //create board image
				// Replacing Images.betImage changes the backdrop GameCanvas draws; a failure in
				// this block is ignored.
				Images.betImage = Image.createImage("/GUI/menu.png");
			}
			catch (Exception ex) {
			}
			// The timer stops before the menu is shown, so no further ticks repaint this canvas.
			stopTimer();
			clock.showMenu();
		}
	}

	public final void refresh() {
		repaint();
		serviceRepaints();
	}
}
