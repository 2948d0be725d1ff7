/*
 * Walks the main menu and its screens through Phone, checking the menu canvas's selected item and
 * screenState after each key. Every test reaches its screen from the main menu by item number.
 * Tests that end the MIDlet leave the next Phone.clock() call to start another.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class MenuTest {
	@Test
	public void startShowsTheLoadingScreenThenTheMainMenu() throws Exception {
		Clock clock = Phone.clock();
		assertTrue(Phone.startScreens.get(0) instanceof SplashCanvas);
		assertTrue(Phone.loadingStep >= 10);
		// Two screens means the splash canvas and then the menu, with nothing between.
		assertEquals(2, Phone.startScreens.size());
		assertSame(clock.menuScreen, Phone.current());
		assertEquals(0, clock.menuScreen.screenState);
	}

	@Test
	public void theMenuWrapsBothWaysAndExitEndsTheMidlet() throws Exception {
		GameCanvas menu = Phone.choose(1);
		// HELP and back leaves the item at 1, so one UP reaches 0.
		Phone.key(Phone.RIGHT_SOFT, Phone.UP);
		assertEquals(0, menu.selectedItem);
		Phone.key(Phone.UP);
		assertEquals(5, menu.selectedItem);
		// The arrow moves 75 pixels over five items, 15 per item, from 38 to 113.
		assertEquals(113, menu.menuArrowY);
		Phone.key(Phone.DOWN);
		assertEquals(0, menu.selectedItem);
		assertEquals(38, menu.menuArrowY);
		Phone.key(Phone.UP, Phone.FIRE);
		assertTrue(Phone.ended());
	}

	@Test
	public void theRulesScrollBetweenTheirBoundsAndGoBack() throws Exception {
		GameCanvas menu = Phone.choose(1);
		assertEquals(1, menu.screenState);
		assertEquals(35, menu.scrollY);
		// Three UP presses from 35 stop at the top bound 40, and a hundred DOWN presses reach the
		// bottom bound -395.
		Phone.key(Phone.UP, Phone.UP, Phone.UP);
		assertEquals(40, menu.scrollY);
		for (int i = 0; i < 100; i++) {
			Phone.key(Phone.DOWN);
		}
		assertEquals(-395, menu.scrollY);
		Phone.key(Phone.RIGHT_SOFT);
		assertEquals(0, menu.screenState);
	}

	@Test
	public void theSoundOptionReachesTheSoundPlayer() throws Exception {
		SoundPlayer sound = Phone.clock().soundPlayer;
		int before = sound.soundOn;
		GameCanvas menu = Phone.choose(2);
		assertEquals(2, menu.screenState);
		// Opening the options leaves soundOn as it was, and each FIRE on SOUND flips it.
		assertEquals(before, sound.soundOn);
		Phone.key(Phone.FIRE);
		assertNotEquals(before, sound.soundOn);
		Phone.key(Phone.FIRE);
		assertEquals(before, sound.soundOn);
		Phone.key(Phone.DOWN, Phone.FIRE, Phone.FIRE); // BACK, and open again
		assertEquals(before, sound.soundOn);
		Phone.key(Phone.DOWN, Phone.FIRE);
		assertEquals(0, menu.screenState);
	}

	@Test
	public void moreAppsAsksFirstThenRequestsTheSiteAndEnds() throws Exception {
		final CountDownLatch requested = new CountDownLatch(1);
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				// The headless host reports a platform request as a message holding the address,
				// so the latch opens once the game asks for the site.
				if (text.contains("http://www.games.example/portal/")) {
					requested.countDown();
				}
			}
		});
		GameCanvas menu = Phone.choose(3);
		assertEquals(3, menu.screenState);
		// Declining returns to the menu without ending; FIRE reopens the prompt and LEFT_SOFT
		// accepts.
		Phone.key(Phone.RIGHT_SOFT);
		assertEquals(0, menu.screenState);
		assertFalse(Phone.ended());
		Phone.key(Phone.FIRE, Phone.LEFT_SOFT);
		assertTrue(requested.await(5, TimeUnit.SECONDS));
		assertTrue(Phone.ended());
	}

	@Test
	public void aboutOpensAndGoesBack() throws Exception {
		GameCanvas menu = Phone.choose(4);
		assertEquals(4, menu.screenState);
		Phone.key(Phone.RIGHT_SOFT);
		assertEquals(0, menu.screenState);
	}

	@Test
	public void thePauseMenuContinuesOrStartsANewGame() throws Exception {
		RouletteCanvas game = Phone.board();
		Phone.key(Phone.FIRE);
		Phone.spin(game, 36); // the bet at home is on 20
		GameCanvas menu = Phone.choose(0);
		// PLAY with a game in progress opens the pause menu. Its item carries over between
		// openings, so after CONTINUE one DOWN picks NEWGAME, and after NEWGAME one DOWN picks
		// BACK.
		assertEquals(5, menu.screenState);
		while (menu.pauseItem != 0) {
			Phone.key(Phone.UP);
		}
		Phone.key(Phone.FIRE); // COUNTINUE
		assertSame(game, Phone.current());
		// This is 500 less the lost 5 stake, which CONTINUE keeps; NEWGAME resets the same canvas
		// to 500.
		assertEquals(495, game.balance);
		Phone.choose(0);
		Phone.key(Phone.DOWN, Phone.FIRE); // NEWGAME
		assertSame(game, Phone.current());
		assertEquals(500, game.balance);
		Phone.choose(0);
		Phone.key(Phone.DOWN, Phone.FIRE); // BACK
		assertEquals(0, menu.screenState);
		assertSame(menu, Phone.current());
	}
}
