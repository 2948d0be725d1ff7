import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The game in MicroEmulator's no-window host, started once and shared by the tests, and driven
 * with the keys as the host delivers them.
 */
final class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	private static Clock clock;
	/** What the last start showed: each new screen, and the highest loading step seen. */
	static final List<Displayable> startScreens = new ArrayList<Displayable>();
	static int loadingStep;

	/** The running MIDlet, started anew when there is none yet or the last one has ended. */
	static Clock clock() throws Exception {
		if (clock == null || ended()) {
			startScreens.clear();
			loadingStep = 0;
			Headless.main(new String[] {"--appclassloader", "system", "Clock"});
			clock = (Clock) MIDletBridge.getCurrentMIDlet();
			for (long end = System.currentTimeMillis() + 60000; !(current() instanceof GameCanvas);) {
				if (current() != null && !startScreens.contains(current())) {
					startScreens.add(current());
				}
				if (current() instanceof SplashCanvas) {
					loadingStep = Math.max(loadingStep, clock.splashScreen.loadStep);
				}
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("no menu after the loading screen");
				}
				Thread.sleep(20);
			}
			startScreens.add(current());
		}
		return clock;
	}

	static boolean ended() {
		return MIDletBridge.getMIDletContext(clock) == null;
	}

	static Displayable current() {
		return Display.getDisplay(clock).getCurrent();
	}

	/** Presses and releases each key in turn, each handled before the next. */
	static void key(int... codes) throws InterruptedException {
		for (int code : codes) {
			press(code);
			release(code);
		}
	}

	static void press(int code) throws InterruptedException {
		MIDletBridge.getMIDletAccess(clock).getDisplayAccess().keyPressed(code);
		settle();
	}

	static void release(int code) throws InterruptedException {
		if (ended()) {
			return;
		}
		MIDletBridge.getMIDletAccess(clock).getDisplayAccess().keyReleased(code);
		settle();
	}

	/** Waits until every event posted so far has been handled, or the MIDlet has ended. */
	static void settle() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(clock).callSerially(done::countDown);
		for (int waits = 0; !done.await(10, TimeUnit.MILLISECONDS) && !ended(); waits++) {
			if (waits > 1000) {
				throw new AssertionError("the event thread is stuck");
			}
		}
	}

	/** The main menu, from any screen that the tests leave. */
	static GameCanvas menu() throws Exception {
		RouletteCanvas game = clock().canvas;
		if (current() == game) {
			if (game.screenState == 2) {
				key(RIGHT_SOFT); // board -> table
			}
			if (game.autoSpin) {
				key(RIGHT_SOFT); // the bets come back
			}
			if (game.screenState == 1) {
				key(RIGHT_SOFT); // the exit prompt
			}
			key(LEFT_SOFT); // Yes
		}
		key(RIGHT_SOFT);
		return clock.menuScreen;
	}

	/** Fires on the main menu's item: 0 PLAY, 1 HELP, 2 OPTION, 3 MOREAPPS, 4 ABOUT, 5 EXIT. */
	static GameCanvas choose(int item) throws Exception {
		GameCanvas menu = menu();
		while (menu.selectedItem != item) {
			key(DOWN);
		}
		key(FIRE);
		return menu;
	}

	/** A new game at 500 on the table, the 5 chip chosen, through PLAY or the pause menu's NEWGAME. */
	static RouletteCanvas game() throws Exception {
		GameCanvas menu = choose(0);
		if (menu.screenState == 5) {
			while (menu.pauseItem != 1) {
				key(DOWN);
			}
			key(FIRE);
		}
		RouletteCanvas game = clock.canvas;
		while (game.betLevel > 0) {
			key(LEFT);
		}
		return game;
	}

	/** A new game's betting board, the cursor at home on the unscrolled board as each spin leaves it. */
	static RouletteCanvas board() throws Exception {
		RouletteCanvas game = game();
		key(LEFT_SOFT);
		game.cursor.x = game.cursor.homeX;
		game.cursor.y = game.cursor.homeY;
		game.wheel.imageX = -34;
		return game;
	}

	/** Fires at (x, y) on the board scrolled to imageX. */
	static void bet(RouletteCanvas game, int x, int y, int imageX) throws InterruptedException {
		game.cursor.x = x;
		game.cursor.y = y;
		game.wheel.imageX = imageX;
		key(FIRE);
	}

	/** Binds the next spin's ball for the pocket. */
	static void aim(RouletteCanvas game, final int pocket) throws Exception {
		Field random = RouletteCanvas.class.getDeclaredField("random");
		random.setAccessible(true);
		random.set(game, new Random() {
			public int nextInt() {
				return pocket;
			}
		});
	}

	/** Spins from the board with the ball bound for the pocket, until the table shows the result. */
	static void spin(RouletteCanvas game, int pocket) throws Exception {
		aim(game, pocket);
		key(LEFT_SOFT);
		finish(game);
	}

	/** Lets the wheel turn until the ball lands. */
	static void land(RouletteCanvas game) throws InterruptedException {
		// Each key press paints once more, so the wheel needs no waiting on the timer.
		for (int paints = 0; !game.ballLanded; paints++) {
			if (paints > 3000) {
				throw new AssertionError("the ball never landed");
			}
			key('#');
		}
	}

	/** Lets the wheel turn until the table shows the result, 100 paints after the ball lands. */
	static void finish(RouletteCanvas game) throws InterruptedException {
		land(game);
		for (int paints = 0; game.screenState == 3 && paints <= 100; paints++) {
			key('#');
		}
	}
}
