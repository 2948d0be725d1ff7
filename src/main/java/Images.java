/*
 * Loads the shared bitmaps into static fields when constructed, and the canvases read them as
 * Images fields without holding an instance. The arrays are allocated when the class loads, so
 * their slots stay null until this constructor fills them or if a load fails first.
 */
import javax.microedition.lcdui.Image;

public final class Images {
	public static Image[] panelImages = new Image[3];
	public static Image[] scoreImages = new Image[4];
	public static Image[] chipImages = new Image[4];
	public static Image[] rChipImages = new Image[4];
	public static Image[] buttonImages = new Image[5];
	public static Image[] wheelImages = new Image[4];
	public static Image selectionImage;
	public static Image bitboardImage;
	public static Image betImage;
	public static Image betAltImage;
	public static Image logoImage;
	public static Image ballImage;
	public static Image pointerImage;

	public Images() {
		// A single try covers every load, so one failing file leaves it and all later images
		// unset; the failure is printed.
		try {
			// betImage and betAltImage read the same file. SplashCanvas later swaps betImage for
			// the menu image, so constructing this after that swap would restore the board image.
			betImage = Image.createImage("/Screentwo/bet.png"); //create board graphics
			pointerImage = Image.createImage("/GUI/pointer.png");
			logoImage = Image.createImage("/logo.png");
			bitboardImage = Image.createImage("/Screentwo/bitboard.png");
			selectionImage = Image.createImage("/Screentwo/Selection.png");
			betAltImage = Image.createImage("/Screentwo/bet.png");
			// GameCanvas draws panelImages[1] as the pause-menu panel.
			panelImages[0] = Image.createImage("/firstScreen/inner.png"); //create UI panel graphics
			panelImages[1] = Image.createImage("/firstScreen/bitbase.png");
			panelImages[2] = Image.createImage("/firstScreen/Showimg.png");
			scoreImages[0] = Image.createImage("/firstScreen/score.png");   //create score display images
			scoreImages[1] = Image.createImage("/firstScreen/bit.png");
			scoreImages[2] = Image.createImage("/firstScreen/won.png");
			scoreImages[3] = Image.createImage("/firstScreen/loss.png");
			// Chip slots 0–3 follow the file names 5, 25, 100 and 500, here and in rChipImages.
			chipImages[0] = Image.createImage("/firstScreen/5.png");   //create chip images
			chipImages[1] = Image.createImage("/firstScreen/25.png");
			chipImages[2] = Image.createImage("/firstScreen/100.png");
			chipImages[3] = Image.createImage("/firstScreen/500.png");
			rChipImages[0] = Image.createImage("/firstScreen/R5.png");  //create second chip image set
			rChipImages[1] = Image.createImage("/firstScreen/R25.png");
			rChipImages[2] = Image.createImage("/firstScreen/R100.png");
			rChipImages[3] = Image.createImage("/firstScreen/R500.png");
			buttonImages[0] = Image.createImage("/firstScreen/repeat.png"); //create button images
			buttonImages[1] = Image.createImage("/firstScreen/clear.png");
			buttonImages[2] = Image.createImage("/firstScreen/next.png");
			buttonImages[3] = Image.createImage("/firstScreen/back.png");
			buttonImages[4] = Image.createImage("/Screentwo/roll.png");
			ballImage = Image.createImage("/ball.png");
		}
		catch (Exception ex) {
			System.out.println("Exception in Images = " + ex);
		}
	}
}
