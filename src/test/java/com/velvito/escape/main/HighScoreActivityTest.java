/*
 * Robolectric tests of HighScoreActivity, checking the best time it shows per level, the one-time
 * copy of each best to its submitted key, and the extras passed to the leaderboard screen.
 */
package com.velvito.escape.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.velvito.escape.game.GameKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighScoreActivityTest {

	private static Intent leaderboards(HighScoreActivity screen) {
		screen.findViewById(R.id.btn_leaderboard).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void showsBestTimesAndSubmitsEachOnceOnSignIn() {
		// Level 1 has a best that was never submitted, level 2 has no best, and level 3 has a best
		// below its submitted value.
		Host.prefs().edit().putInt("levelHighScore_1", 12345).putInt("levelHighScore_3", 30000)
				.putInt("levelHighScore__submited_3", 40000).commit();
		HighScoreActivity screen = Robolectric.buildActivity(HighScoreActivity.class).setup().get();
		assertEquals(" 12.345\" ", ((TextView) screen.findViewById(R.id.tv_level1_score)).getText().toString());
		assertEquals(" 0.000\" ", ((TextView) screen.findViewById(R.id.tv_level2_score)).getText().toString());
		assertEquals(" 30.000\" ", ((TextView) screen.findViewById(R.id.tv_level3_score)).getText().toString());
		// Opening copies the level 1 best to its submitted key, while level 3 keeps 40000 because
		// the new best of 30000 is lower.
		assertEquals(12345, Host.prefs().getInt("levelHighScore__submited_1", 0));
		assertEquals(40000, Host.prefs().getInt("levelHighScore__submited_3", 0));

		// The leaderboard intent carries only the level 1 score, under idFirst, as its single
		// extra.
		Intent intent = leaderboards(screen);
		assertEquals(12345, intent.getLongExtra(GameKeys.idFirst, -1));
		assertEquals(1, intent.getExtras().size());

		HighScoreActivity again = Robolectric.buildActivity(HighScoreActivity.class).setup().get();
		// A second screen finds nothing left to submit, so its intent has no extras at all.
		assertNull(leaderboards(again).getExtras());
	}

	@Test
	public void menuOpensTheMenuAndBackCloses() {
		HighScoreActivity screen = Robolectric.buildActivity(HighScoreActivity.class).setup().get();
		// The menu button starts MenuActivity and finishes this screen.
		screen.findViewById(R.id.btn_menu).performClick();
		assertEquals(MenuActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());

		screen = Robolectric.buildActivity(HighScoreActivity.class).setup().get();
		// Pressing back also finishes the screen.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}
}
