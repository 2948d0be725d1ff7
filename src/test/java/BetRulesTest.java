import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BetRulesTest {
	@Test
	public void zeroBetsOfANewCanvasWinOnlyWhenZeroComes() throws Exception {
		Clock clock = Phone.clock();
		Phone.menu();
		clock.canvas = new RouletteCanvas(clock);
		RouletteCanvas game = Phone.board();
		Phone.bet(game, 17, 71, 8); // zero
		Phone.bet(game, 24, 71, 8); // 0/2
		Phone.spin(game, 13);
		assertEquals(490, game.balance);
	}

	@Test
	public void theSplitOfZeroAndTwoPaysSeventeenToOne() throws Exception {
		RouletteCanvas game = Phone.board();
		Phone.bet(game, 24, 71, 8);
		Phone.spin(game, 2);
		assertEquals(500 - 5 + 18 * 5, game.balance);
	}

	@Test
	public void backIntoTheGridOfTheLeftBandKeepsTheBoardOnItsCells() throws Exception {
		RouletteCanvas game = Phone.board();
		Phone.key(Phone.LEFT, Phone.LEFT, Phone.LEFT, Phone.LEFT, Phone.LEFT, Phone.LEFT);
		Phone.key(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.UP, Phone.UP, Phone.RIGHT);
		assertEquals(38, game.cursor.x);
		assertEquals(92, game.cursor.y);
		Phone.key(Phone.FIRE); // the six-line 4-9
		Phone.spin(game, 9);
		assertEquals(500 - 5 + 6 * 5, game.balance);
	}
}
