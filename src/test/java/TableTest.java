/*
 * Plays a new game's table and board through Phone, which opens each game at 500 with the 5 chip
 * and the board cursor at home on 20. Keys move between the table, screenState 1, and the board,
 * screenState 2, and spins are steered to a chosen pocket.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class TableTest {
	@Test
	public void playOpensATableWith500AndTheArrowsPickTheChip() throws Exception {
		RouletteCanvas game = Phone.game();
		assertSame(game, Phone.current());
		assertEquals(1, game.screenState);
		assertEquals(500, game.balance);
		assertEquals(5, game.betAmount);
		// The chips run 5, 25, 100, 500 and stop at each end without wrapping.
		for (int chip : new int[] {25, 100, 500, 500}) {
			Phone.key(Phone.RIGHT);
			assertEquals(chip, game.betAmount);
		}
		for (int chip : new int[] {100, 25, 5, 5}) {
			Phone.key(Phone.LEFT);
			assertEquals(chip, game.betAmount);
		}
	}

	@Test
	public void theBoardScrollsUnderTheCursorAndTakesStackedBets() throws Exception {
		RouletteCanvas game = Phone.board();
		assertEquals(2, game.screenState);
		// The first RIGHT moves only the cursor, to 80; the second scrolls the board 14 left, from
		// -34 to -48, and leaves the cursor at 73.
		Phone.key(Phone.RIGHT);
		assertEquals(80, game.cursor.x);
		assertEquals(-34, game.wheel.imageX);
		Phone.key(Phone.RIGHT);
		assertEquals(73, game.cursor.x);
		assertEquals(-48, game.wheel.imageX);
		// Two FIREs on one cell stack into one two-unit bet: 500 - 2 * 5 = 490.
		Phone.key(Phone.FIRE, Phone.FIRE);
		assertEquals(1, game.betCount);
		assertEquals(2, game.bets[0].multiplier);
		assertEquals(2, game.markers[0].amount);
		assertEquals(490, game.balance);
		Phone.key(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN);
		assertEquals(106, game.cursor.y);
		// Four DOWNs reach the dozens row, where two FIREs stack the same way, bringing the
		// balance to 480.
		Phone.key(Phone.FIRE, Phone.FIRE);
		assertEquals(1, game.chipCount);
		assertEquals(2, game.outsideBets[0].unitSize);
		assertEquals(2, game.chips[0].count);
		assertEquals(480, game.balance);
	}

	@Test
	public void theBoardSaysWhenABetOrTheMoneyIsMissing() throws Exception {
		RouletteCanvas game = Phone.board();
		// With no bet, the notice shows only while LEFT_SOFT is held, and the board stays.
		Phone.press(Phone.LEFT_SOFT);
		assertTrue(game.singleBetShown);
		assertEquals(2, game.screenState);
		Phone.release(Phone.LEFT_SOFT);
		assertFalse(game.singleBetShown);
		// The 500 chip spends the whole balance on one bet; a second FIRE is refused without
		// stacking.
		Phone.key(Phone.RIGHT_SOFT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.LEFT_SOFT, Phone.FIRE);
		assertEquals(0, game.balance);
		Phone.key(Phone.FIRE);
		assertTrue(game.noMoneyShown);
		assertEquals(1, game.bets[0].multiplier);
		assertEquals(0, game.balance);
	}

	@Test
	public void aSpinLandsOnThePocketPaysTheWinnersAndClearsTheBets() throws Exception {
		RouletteCanvas game = Phone.board();
		Phone.key(Phone.FIRE); // 20
		Phone.key(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE); // 13-24
		Phone.spin(game, 20);
		assertEquals(game.wheelTable[1][20], game.ballX);
		assertEquals(game.wheelTable[2][20], game.ballY);
		// Stakes of 10 leave 490. The straight pays 36 * 5 = 180 and the dozen 3 * 5 = 15, so the
		// balance is 685 and the win is 195.
		assertEquals(500 - 10 + 36 * 5 + 3 * 5, game.balance);
		assertEquals(0, game.betCount + game.chipCount);
		assertEquals(1, game.screenState);
		assertTrue(game.resultShown);
		assertEquals(490, game.previousBalance);
		assertEquals(195, game.lastWin);
	}

	@Test
	public void theRightSoftKeyRefundsTheBetsOrAsksToLeave() throws Exception {
		RouletteCanvas game = Phone.board();
		Phone.key(Phone.FIRE, Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		// From the board, RIGHT_SOFT only goes back to the table, keeping 485; on the table it
		// refunds every bet.
		Phone.key(Phone.RIGHT_SOFT);
		assertEquals(1, game.screenState);
		assertEquals(485, game.balance);
		Phone.key(Phone.RIGHT_SOFT);
		assertEquals(500, game.balance);
		assertEquals(0, game.betCount + game.chipCount);
		// Bets placed after a refund come back alone; a 25 chip on a cell holding a 5 bet is
		// a bet of its own.
		Phone.key(Phone.LEFT_SOFT, Phone.UP, Phone.UP, Phone.UP, Phone.UP, Phone.FIRE, Phone.RIGHT_SOFT);
		Phone.key(Phone.RIGHT, Phone.LEFT_SOFT, Phone.FIRE, Phone.RIGHT_SOFT);
		assertEquals(470, game.balance);
		assertEquals(2, game.betCount);
		Phone.key(Phone.RIGHT_SOFT);
		assertEquals(500, game.balance);
		// With no bets left, RIGHT_SOFT asks to leave: No stays on the table, and Yes returns to
		// the main menu.
		Phone.key(Phone.RIGHT_SOFT);
		assertEquals(4, game.screenState);
		assertTrue(game.exitPrompt);
		Phone.key(Phone.RIGHT_SOFT); // No
		assertEquals(1, game.screenState);
		assertSame(game, Phone.current());
		Phone.key(Phone.RIGHT_SOFT, Phone.LEFT_SOFT); // Yes
		assertSame(Phone.clock().menuScreen, Phone.current());
		assertEquals(0, Phone.clock().menuScreen.screenState);
	}

	@Test
	public void musicPlaysDuringTheSpinOnlyWhenSoundIsOn() throws Exception {
		Player player = Phone.clock().soundPlayer.player;
		sound(1);
		RouletteCanvas game = Phone.board();
		Phone.aim(game, 36);
		// With sound on, the spin starts the music and the landing stops it at PREFETCHED. With
		// sound off, the wheel turns in screenState 3 while the player stays stopped.
		Phone.key(Phone.FIRE, Phone.LEFT_SOFT);
		assertEquals(Player.STARTED, player.getState());
		Phone.land(game);
		assertEquals(Player.PREFETCHED, player.getState());
		Phone.finish(game);
		sound(0);
		game = Phone.board();
		Phone.aim(game, 36);
		Phone.key(Phone.FIRE, Phone.LEFT_SOFT);
		assertEquals(3, game.screenState);
		assertEquals(Player.PREFETCHED, player.getState());
		Phone.finish(game);
	}

	/** Sets SOUND on the options screen. */
	private static void sound(int on) throws Exception {
		GameCanvas menu = Phone.choose(2);
		// Each FIRE on SOUND flips the option until it matches; DOWN and FIRE then go back.
		while (menu.soundOption != on) {
			Phone.key(Phone.FIRE);
		}
		Phone.key(Phone.DOWN, Phone.FIRE);
	}
}
