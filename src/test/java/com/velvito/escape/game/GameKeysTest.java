/*
 * JUnit tests of GameKeys' score text and the preference key names built from a level number.
 */
package com.velvito.escape.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameKeysTest {

	@Test
	public void scoresShowSecondsToThreeDecimals() {
		// Scores are milliseconds held as ints: 12345 shows as 12.345, and 5 is padded to 0.005.
		assertEquals("12.345", GameKeys.formatScore(12345));
		assertEquals("0.005", GameKeys.formatScore(5));
		assertEquals("12.345\"", GameKeys.formatScoreQuoted(12345));
	}

	@Test
	public void keysAndRoleCount() {
		assertEquals("levelScore_1", GameKeys.levelScoreKey(1));
		assertEquals("levelHighScore_1", GameKeys.levelHighScoreKey(1));
		// The misspelled key is checked exactly as written, because stored preferences are read
		// back only under this name.
		assertEquals("levelHighScore__submited_1", GameKeys.submittedLevelKey(1));
		assertEquals(2, GameKeys.roleCount(0));
	}
}
