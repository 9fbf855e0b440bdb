/*
 * Robolectric tests of one Enemy that check its position in tenths of a pixel, its 40-tick
 * countdown, its delay counter and its cycle index.
 */
package com.velvito.escape.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnemyTest {
	private final Enemy board = new Enemy(5, 300, 150, 1, 0);

	@Test
	public void topFollowsPosY() {
		board.moveY(-75);
		// Positions are kept in tenths: 300 * 10 = 3000, minus 75 gives 2925; getTop truncates
		// that to 292, and getBottom lies 12 px lower at 304.
		assertEquals(2925, board.getPosY());
		assertEquals(292, board.getTop());
		assertEquals(304, board.getBottom());
	}

	@Test
	public void countdownIsTrueAtFortiethTickOnly() {
		assertFalse(board.isCountingDown());
		// The countdown is expected to be running after the first tick, to return true once at the
		// 40th tick, and false again on the tick after.
		for (int i = 1; i < 40; i++)
			assertFalse(board.tickCountdown());
		assertTrue(board.isCountingDown());
		assertTrue(board.tickCountdown());
		assertFalse(board.tickCountdown());
	}

	@Test
	public void delayIdlesUntilStartedThenCountsBackToIdle() {
		assertFalse(board.tickDelay());
		assertFalse(board.tickDelay());
		// tickDelay returns false until decrementDelay is called, then true four times, then
		// false; a second decrementDelay starts it again.
		board.decrementDelay();
		for (int i = 0; i < 4; i++)
			assertTrue(board.tickDelay());
		assertFalse(board.tickDelay());
		assertFalse(board.tickDelay());
		board.decrementDelay();
		assertTrue(board.tickDelay());
	}

	@Test
	public void cycleIndexWrapsAtOne() {
		for (int i = 0; i < 3; i++)
			assertEquals(0, board.nextCycleIndex());
	}
}
