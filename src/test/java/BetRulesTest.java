import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.IntPredicate;

import org.junit.Test;

public class BetRulesTest {
	/** Inside bets on the board scrolled to 8: x, y, payout factor, then the pockets covered. */
	private static final int[][] INSIDE = {
		{17, 71, 36, 0}, // zero
		{31, 57, 36, 3}, // straight
		{38, 57, 18, 3, 6}, // split across a column line
		{31, 64, 18, 2, 3}, // split across a row line
		{24, 71, 18, 0, 2}, // zero and the first column
		{31, 50, 12, 1, 2, 3}, // street
		{24, 64, 12, 0, 2, 3}, // trio
		{38, 64, 9, 2, 3, 5, 6}, // corner
		{24, 50, 9, 0, 1, 2, 3}, // first four
		{38, 50, 6, 1, 2, 3, 4, 5, 6}, // six-line
	};

	private static final Set<Integer> RED = new TreeSet<Integer>(Arrays.asList(
			1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36));

	/** Outside bets: x, y, the board's scroll, payout factor, and which of 1 to 36 they cover. */
	private static final Object[][] OUTSIDE = {
		{115, 57, -76, 3, (IntPredicate) p -> p % 3 == 0}, // top column
		{115, 71, -76, 3, (IntPredicate) p -> p % 3 == 2}, // middle column
		{115, 85, -76, 3, (IntPredicate) p -> p % 3 == 1}, // bottom column
		{31, 106, -11, 3, (IntPredicate) p -> p <= 12}, // dozens
		{59, 106, -39, 3, (IntPredicate) p -> p > 12 && p <= 24},
		{87, 106, -67, 3, (IntPredicate) p -> p > 24},
		{17, 120, -11, 2, (IntPredicate) p -> p <= 18}, // low
		{45, 120, -11, 2, (IntPredicate) p -> p % 2 == 0}, // even
		{45, 120, -39, 2, (IntPredicate) p -> RED.contains(p)},
		{73, 120, -39, 2, (IntPredicate) p -> !RED.contains(p)}, // black
		{73, 120, -67, 2, (IntPredicate) p -> p % 2 == 1}, // odd
		{101, 120, -67, 2, (IntPredicate) p -> p > 18}, // high
	};

	/** A canvas of the running MIDlet's that is never shown, to judge bets against any pocket. */
	private static RouletteCanvas judge;

	private static Set<Integer> covered(boolean inside, int x, int y, int imageX) throws Exception {
		if (judge == null) {
			judge = new RouletteCanvas(Phone.clock());
		}
		judge.wheel.imageX = imageX;
		Set<Integer> pockets = new TreeSet<Integer>();
		for (int pocket = 0; pocket <= 36; pocket++) {
			judge.winningNumber = pocket;
			boolean won = inside ? new BetSlot(judge, x, y, imageX, 50, 5).covered
					: new OutsideBet(judge, x, y, imageX, 50, 5).isWinning;
			if (won) {
				pockets.add(pocket);
			}
		}
		return pockets;
	}

	@Test
	public void eachInsideBetCoversItsPocketsAndPaysItsFactor() throws Exception {
		for (int[] bet : INSIDE) {
			Set<Integer> expected = new TreeSet<Integer>();
			for (int i = 3; i < bet.length; i++) {
				expected.add(bet[i]);
			}
			assertEquals("at " + bet[0] + "," + bet[1], expected, covered(true, bet[0], bet[1], 8));
			BetSlot slot = new BetSlot(judge, bet[0], bet[1], 8, 50, 5);
			slot.computePayout();
			assertEquals("at " + bet[0] + "," + bet[1], bet[2], slot.payout);
		}
	}

	@Test
	public void eachOutsideBetCoversItsPocketsButZeroAndPaysItsFactor() throws Exception {
		for (Object[] bet : OUTSIDE) {
			int x = (Integer) bet[0], y = (Integer) bet[1], imageX = (Integer) bet[2];
			Set<Integer> expected = new TreeSet<Integer>();
			for (int pocket = 1; pocket <= 36; pocket++) {
				if (((IntPredicate) bet[4]).test(pocket)) {
					expected.add(pocket);
				}
			}
			String at = "at " + x + "," + y + " scrolled " + imageX;
			assertEquals(at, expected, covered(false, x, y, imageX));
			OutsideBet chip = new OutsideBet(judge, x, y, imageX, 50, 5);
			chip.computePayout();
			assertEquals(at, bet[3], chip.payout);
		}
	}

	@Test
	public void aSpinPaysEachWinningInsideBetItsFactorPerStackedStake() throws Exception {
		RouletteCanvas game = Phone.board();
		for (int[] bet : INSIDE) {
			Phone.bet(game, bet[0], bet[1], 8);
		}
		Phone.bet(game, 38, 50, 8); // a second unit on the six-line
		Phone.spin(game, 2);
		// 2 wins both splits, the street, the trio, the corner, the first four and the six-line.
		assertEquals(500 - 11 * 5 + (18 + 18 + 12 + 12 + 9 + 9 + 2 * 6) * 5, game.balance);
	}

	@Test
	public void aSpinPaysEachWinningOutsideBetItsFactorPerStackedStake() throws Exception {
		RouletteCanvas game = Phone.board();
		for (int b : new int[] {0, 5, 5, 6, 7, 9}) { // top column, third dozen twice, low, even, black
			Phone.bet(game, (Integer) OUTSIDE[b][0], (Integer) OUTSIDE[b][1], (Integer) OUTSIDE[b][2]);
		}
		Phone.spin(game, 30);
		assertEquals(500 - 6 * 5 + (3 + 2 * 3 + 2) * 5, game.balance);
	}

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
