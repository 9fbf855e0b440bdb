/*
 * Robolectric tests of the Progress ceiling, ticked by hand with advance, covering its start rule,
 * its rise in steps of 3, its hold and its fall back to the idle value.
 */
package com.velvito.escape.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
	private final Progress ceiling = new Progress();

	private void advance(int times) {
		for (int i = 0; i < times; i++)
			ceiling.advance();
	}

	@Test
	public void startBelowCurrentValueIsIgnored() {
		// The idle value is 19, so a start at 18 is ignored and the phase stays 0.
		ceiling.start(18);
		assertEquals(0, ceiling.getPhase());
		ceiling.start(41);
		// 5 ticks of delay and 8 steps of 3 ticks take 19 up through 22, 25 and so on to 40, and
		// then to 41.
		advance(5 + 8 * 3);
		assertEquals(41, ceiling.getValue());
		ceiling.start(40);
		assertEquals(41, ceiling.getValue());
		assertEquals(3, ceiling.getPhase());
	}

	@Test
	public void risesHoldsAndFallsBackToIdle() {
		ceiling.start(41);
		advance(5);
		// Each step lasts 3 ticks: the old value holds for two ticks and changes on the third.
		for (int value = 22; value <= 40; value += 3) {
			advance(2);
			assertEquals(value - 3, ceiling.getValue());
			advance(1);
			assertEquals(value, ceiling.getValue());
		}
		advance(3);
		assertEquals(41, ceiling.getValue());
		// After 69 ticks at 41 the phase becomes 3; after 1 + 5 more ticks the value drops 1 every
		// 3 ticks to 19, where the phase is 0 again and 30 more ticks change nothing.
		advance(69);
		assertEquals(3, ceiling.getPhase());
		advance(1 + 5);
		assertEquals(41, ceiling.getValue());
		for (int value = 40; value >= 19; value--) {
			advance(2);
			assertEquals(value + 1, ceiling.getValue());
			advance(1);
			assertEquals(value, ceiling.getValue());
		}
		assertEquals(0, ceiling.getPhase());
		advance(30);
		assertEquals(19, ceiling.getValue());
	}
}
