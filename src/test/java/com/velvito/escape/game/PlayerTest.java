/*
 * Robolectric tests of Player's frame sequence for each state and of the circle radius shown once
 * the role is dead.
 */
package com.velvito.escape.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	/**
	 * nextFrame is expected to show each frame for two calls, so every check first expects the
	 * previous frame and then the next one; returning to state 0 must give frame 0 again.
	 */
	private static void assertFrames(int state, int... frames) {
		Player role = new Player(0, 0);
		role.setState(state);
		int shown = 0;
		for (int frame : frames) {
			assertEquals(shown, role.nextFrame());
			assertEquals(frame, role.nextFrame());
			shown = frame;
		}
		role.setState(0);
		assertEquals(0, role.nextFrame());
	}

	@Test
	public void nextFrameLoopsPerState() {
		// State 3 loops frames 1 to 4, states 2 and 5 share 9 to 12, states 1 and 4 share 5 to 8,
		// and state 6 stays on 13.
		assertFrames(3, 1, 2, 3, 4, 1);
		assertFrames(2, 9, 10, 11, 12, 9);
		assertFrames(5, 9, 10, 11, 12, 9);
		assertFrames(6, 13, 13);
		assertFrames(1, 5, 6, 7, 8, 5);
		assertFrames(4, 5, 6, 7, 8, 5);
	}

	@Test
	public void nextCircleRadiusSettlesAtThirtyOnlyWhenDead() {
		Player role = new Player(0, 0);
		assertEquals(0, role.nextCircleRadius());
		role.setState(6);
		int last = 60;
		for (int i = 0; i < 20; i++) {
			int radius = role.nextCircleRadius();
			// When dead, the radius starts at 60 or 55, then either holds or drops by 5, never
			// below 30, and must reach 30 within 20 calls.
			assertTrue(radius == last || radius == last - 5 && radius >= 30);
			last = radius;
		}
		assertEquals(30, last);
	}
}
