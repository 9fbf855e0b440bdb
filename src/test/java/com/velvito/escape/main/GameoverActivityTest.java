/*
 * Robolectric tests of GameoverActivity built from preset preferences, checking the times and
 * level image it shows, the role unlock thresholds, the try again, menu, rate and share actions,
 * and the delayed ad splash.
 */
package com.velvito.escape.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gamead.sdk.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameoverActivityTest {

	@Before
	public void noAd() {
		// Releasing the ad manager before each test keeps the ad splash from starting; only the
		// last test restarts it.
		AdManager.release();
	}

	private static GameoverActivity open(int level, int score, int best, int played) {
		// The level, its score and best, and the play counter are written before the build, since
		// the screen shows them as soon as setup returns.
		Host.prefs().edit().putInt("playLevel", level).putInt("levelScore_" + level, score)
				.putInt("levelHighScore_" + level, best).putInt("playCounter", played).commit();
		return Robolectric.buildActivity(GameoverActivity.class).setup().get();
	}

	private static int shown(GameoverActivity screen, int id) {
		// Reports which drawable resource a view's background was created from, which tells lock
		// images from unlock images.
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void showsTheTimesAndTheLevel() {
		GameoverActivity screen = open(2, 12345, 23456, 1);
		// Times appear with a space on each side and a trailing quote; level 2 shows the genius
		// image and level 1 the normal image.
		assertEquals(" 12.345\" ", ((TextView) screen.findViewById(R.id.tv_cur_score)).getText().toString());
		assertEquals(" 23.456\" ", ((TextView) screen.findViewById(R.id.tv_high_score)).getText().toString());
		assertEquals(R.drawable.go_level_genius, shown(screen, R.id.img_level));
		View menu = screen.findViewById(R.id.btn_menu);
		int[] at = new int[2];
		menu.getLocationOnScreen(at);
		// The menu button must have a height and lie fully within the 800 px tall screen.
		assertTrue(menu.getHeight() > 0 && at[1] + menu.getHeight() <= 800);
		assertEquals(R.drawable.go_level_normal, shown(open(1, 0, 0, 1), R.id.img_level));
	}

	@Test
	public void bestTimeAtTheThresholdUnlocksTheLevelsRole() {
		// At level 2, role 3 unlocks at a best of exactly 70000 but not at 69999; at level 3,
		// 60000 unlocks role 4, the board needs 80000 and also sets isUnlock_board, and role 2
		// stays locked.
		assertEquals(R.drawable.mission_role3_lock, shown(open(2, 0, 69999, 1), R.id.role3_unlock));
		assertEquals(R.drawable.mission_role3_unlock, shown(open(2, 0, 70000, 1), R.id.role3_unlock));
		GameoverActivity screen = open(3, 0, 60000, 1);
		assertEquals(R.drawable.mission_role4_unlock, shown(screen, R.id.role4_unlock));
		assertEquals(R.drawable.mission_block_lock, shown(screen, R.id.board_lock));
		screen = open(3, 0, 80000, 1);
		assertEquals(R.drawable.mission_block_unlock, shown(screen, R.id.board_lock));
		assertEquals(R.drawable.mission_role2_lock, shown(screen, R.id.role2_unlock));
		assertTrue(Host.prefs().getBoolean("isUnlock_board", false));
	}

	@Test
	public void tryAgainOpensTheGame() {
		GameoverActivity screen = open(1, 0, 0, 1);
		screen.findViewById(R.id.btn_tryagain).performClick();
		assertEquals(AgileBuddyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void menuAsksOnceForARatingFromTheSecondGame() {
		// With playCounter at 1, the menu button finishes at once; from 2 it shows the rate popup
		// instead of finishing.
		GameoverActivity first = open(1, 0, 0, 1);
		first.findViewById(R.id.btn_menu).performClick();
		assertTrue(first.isFinishing());

		GameoverActivity screen = open(1, 0, 0, 2);
		screen.findViewById(R.id.btn_menu).performClick();
		assertTrue(screen.ratePopup.isShowing());
		assertFalse(screen.isFinishing());
		// Rating sets isRate, unlocks role 2, opens the store page and closes the popup; a second
		// menu click then finishes without asking again.
		screen.ratePopup.getContentView().findViewById(R.id.btn_rate).performClick();
		assertTrue(Host.prefs().getBoolean("isRate", false));
		assertEquals(R.drawable.mission_role2_unlock, shown(screen, R.id.role2_unlock));
		assertEquals("market://details?id=com.velvito.escape.main", shadowOf(screen).getNextStartedActivity().getDataString());
		assertFalse(screen.ratePopup.isShowing());
		screen.findViewById(R.id.btn_menu).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void cancelClosesTheRatePopup() {
		GameoverActivity screen = open(1, 0, 0, 2);
		screen.findViewById(R.id.btn_menu).performClick();
		// Cancel closes the popup and sets neither isRate nor the role 2 unlock.
		screen.ratePopup.getContentView().findViewById(R.id.btn_cancel).performClick();
		assertFalse(screen.ratePopup.isShowing());
		assertFalse(Host.prefs().getBoolean("isRate", false));
		assertFalse(Host.prefs().getBoolean("isUnlockRole_No2", false));
	}

	@Test
	public void shareOffersTheBestTimeAndTheLevel() {
		GameoverActivity screen = open(3, 0, 23456, 1);
		screen.findViewById(R.id.btn_share).performClick();
		// Share starts a chooser, and the send intent inside it carries the best time 23.456 and
		// the level 3 mode name.
		Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Playing game:'Nobody Escape', my score is 23.456 seconds in ALIEN mode, challenge me now."
				+ " http://market.android.com/details?id=com.velvito.escape.main", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void readyAdOpensTheAdSplashAfterHalfASecond() throws Exception {
		AdManager.restart();
		GameoverActivity screen = open(1, 0, 0, 1);
		// The 800 ms real wait passes the half-second delay, after which the game-over screen must
		// have started AdSplash.
		Thread.sleep(800);
		AdSplash splash = Host.follow(screen, AdSplash.class);
		splash.findViewById(R.id.btn_download).performClick();
		assertEquals("market://search?q=pub:velvito", shadowOf(splash).getNextStartedActivity().getDataString());
		assertTrue(splash.isFinishing());
	}
}
