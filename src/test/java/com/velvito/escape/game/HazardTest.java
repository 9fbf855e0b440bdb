/*
 * Robolectric tests of Hazard.hitTest on a 480 by 800 screen, checking each tap box edge by edge:
 * one pixel inside is a hit, one pixel past is a miss.
 */
package com.velvito.escape.game;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HazardTest {
	private Hazard hazard;

	@Before
	public void setUp() {
		Screen.setSize(480, 800);
		hazard = new Hazard(800 - 27, 480 - 6, 800 - 12);
	}

	@Test
	public void topLeftBoxWithSlack() {
		// Hits span x -20 to 80 and y -10 to 110 inclusive; one pixel beyond either edge falls
		// back to EFFECT_UP.
		assertEquals(Hazard.EFFECT_LEFT, hazard.hitTest(-20, -10));
		assertEquals(Hazard.EFFECT_LEFT, hazard.hitTest(80, 110));
		assertEquals(Hazard.EFFECT_UP, hazard.hitTest(-21, 50));
		assertEquals(Hazard.EFFECT_UP, hazard.hitTest(81, 50));
		assertEquals(Hazard.EFFECT_UP, hazard.hitTest(30, -11));
		assertEquals(Hazard.EFFECT_UP, hazard.hitTest(30, 111));
	}

	@Test
	public void bottomCentreBoxWithSlack() {
		// box 147..332 x 700..740, centred above the 60 px banner
		assertEquals(Hazard.EFFECT_DOWN, hazard.hitTest(117, 670));
		// The bottom box takes x 117 to 362 and y 670 to 770, which is 30 px of slack on each
		// side; each miss lies one pixel outside, and x 420 is outside too.
		assertEquals(Hazard.EFFECT_DOWN, hazard.hitTest(362, 770));
		assertEquals(Hazard.EFFECT_UP, hazard.hitTest(116, 720));
		assertEquals(Hazard.EFFECT_UP, hazard.hitTest(363, 720));
		assertEquals(Hazard.EFFECT_UP, hazard.hitTest(240, 669));
		assertEquals(Hazard.EFFECT_UP, hazard.hitTest(240, 771));
		assertEquals(Hazard.EFFECT_UP, hazard.hitTest(420, 700));
	}
}
