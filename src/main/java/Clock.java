/*
 * MIDlet that owns the Display and switches it between the splash, menu and roulette canvases. The
 * screens are built in two steps by the VSERV_BCI_orgApp_Start methods, and startApp and exitApp
 * hand control to VSERV_BCI_CLASS_000.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Clock extends MIDlet {
	private Display display;
	RouletteCanvas canvas;
	SplashCanvas splashScreen;
	GameCanvas menuScreen;

	boolean paused;
	SoundPlayer soundPlayer;

	/**
	 * Needs display and splashScreen already set by VSERV_BCI_orgApp_Start_000; calling this first
	 * would fail on the null display.
	 */
	protected void VSERV_BCI_orgApp_Start_001() throws MIDletStateChangeException {
		// Created before RouletteCanvas, whose constructor calls soundPlayer.loadMusic.
		soundPlayer = new SoundPlayer();

		new Images();
		display.setCurrent(splashScreen);// LOAD SPLASH SCREEN FIRST

		menuScreen =new GameCanvas(this);
		canvas = new RouletteCanvas(this);
	}

	protected void pauseApp() {}

	protected void destroyApp(boolean unconditional) {
	}

	final void showMenu() {
		try {
			// Replaces the shared Images.betImage with the menu image; a failed load is printed
			// and the menu is still shown.
			Images.betImage=Image.createImage("/GUI/menu.png");
		} catch (Exception ex) {
			System.out.println("Exception = " + ex);
		}
		display.setCurrent(menuScreen);
	}
	
	final void showGame() {
		display.setCurrent(canvas);
	}

	public final void openWebsite() {
		try {
			platformRequest("http://www.games.example/portal/");
		} catch (Exception exception) {
		}
	}

	public final void exitApp() {
		destroyApp(false);
		new VSERV_BCI_CLASS_000(this).showAtEnd();
	}

	public void VSERV_BCI_orgApp_Start_000() {
		splashScreen = new SplashCanvas(this);
		display = Display.getDisplay(this);
	}
	protected void startApp() {
		new VSERV_BCI_CLASS_000(this).showAtStart();
	
	}
}
