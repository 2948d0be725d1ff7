import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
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
		if (clock == null || MIDletBridge.getMIDletContext(clock) == null) {
			startScreens.clear();
			loadingStep = 0;
			Headless.main(new String[] {"--appclassloader", "system", "Clock"});
			clock = (Clock) MIDletBridge.getCurrentMIDlet();
			for (long end = System.currentTimeMillis() + 60000; !(current() instanceof GameCanvas);) {
				if (current() != null && !startScreens.contains(current())) {
					startScreens.add(current());
				}
				if (current() instanceof SplashCanvas) {
					loadingStep = Math.max(loadingStep, clock.menuScreen.loadStep);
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
			DisplayAccess display = MIDletBridge.getMIDletAccess(clock).getDisplayAccess();
			display.keyPressed(code);
			display.keyReleased(code);
			settle();
		}
	}

	/** Waits until every event posted so far has been handled. */
	static void settle() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(clock).callSerially(done::countDown);
		if (!done.await(10, TimeUnit.SECONDS)) {
			throw new AssertionError("the event thread is stuck");
		}
	}
}
