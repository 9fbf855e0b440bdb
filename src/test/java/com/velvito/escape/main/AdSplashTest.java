/*
 * Robolectric tests of AdSplash's buttons and back key, opened with or without the exit extra,
 * checking whether the activity finishes and whether GameAd is ready afterwards.
 */
package com.velvito.escape.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.gamead.sdk.AdManager;
import com.gamead.sdk.GameAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSplashTest {

	/**
	 * restart resets the ad state before each build; the exit case leaves Dialog_is_exit out
	 * instead of setting it to true.
	 */
	private static AdSplash open(boolean exit) {
		AdManager.restart();
		Intent intent = new Intent();
		if (!exit) {
			intent.putExtra("Dialog_is_exit", false);
		}
		return Robolectric.buildActivity(AdSplash.class, intent).setup().get();
	}

	@Test
	public void withoutAdTheBoardOpensTheMarketAndTheAdRestarts() {
		AdSplash splash = open(false);
		// With no ad loaded, this button is hidden and clicking it does not finish the activity.
		assertEquals(View.GONE, splash.findViewById(R.id.btn_more2).getVisibility());
		splash.findViewById(R.id.btn_more2).performClick();
		assertFalse(splash.isFinishing());
		// A click on the whole layout opens the market search, finishes the activity and leaves
		// GameAd ready again.
		splash.findViewById(R.id.ad_splash_layout).performClick();
		assertEquals("market://search?q=pub:velvito", shadowOf(splash).getNextStartedActivity().getDataString());
		assertTrue(splash.isFinishing());
		assertTrue(GameAd.isAdReady());
	}

	@Test
	public void closeAndBackCloseIt() {
		AdSplash splash = open(false);
		splash.findViewById(R.id.btn_close).performClick();
		assertTrue(splash.isFinishing());
		splash = open(false);
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void exitCaseReleasesTheAds() {
		AdSplash splash = open(true);
		splash.findViewById(R.id.btn_close).performClick();
		assertTrue(splash.isFinishing());
		// In the exit case, closing must leave GameAd not ready.
		assertFalse(GameAd.isAdReady());
	}
}
