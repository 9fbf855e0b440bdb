/*
 * Robolectric tests that drive MenuActivity's buttons and back key, checking which activity each
 * click starts, the level written to preferences, the share text in two locales and the address
 * the more-games page loads. Each test gets a fresh menu from open(), and click() turns a button
 * press into the intent it started.
 */
package com.velvito.escape.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	private MenuActivity menu;

	@Before
	public void open() {
		menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	/**
	 * Returns the next intent recorded on the activity's shadow, or null if the click started
	 * nothing; callers dereference it at once, so a button that starts nothing fails the test with
	 * a NullPointerException.
	 */
	private Intent click(int id) {
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void levelButtonsStoreTheLevelAndOpenTheGame() {
		int[] buttons = { R.id.btn_normal, R.id.btn_genius, R.id.btn_alien };
		// level runs 1 to 3 and picks buttons[level - 1], so normal must store 1, genius 2 and
		// alien 3; getInt's default of 0 would show "playLevel" was never written.
		for (int level = 1; level <= 3; level++) {
			Intent intent = click(buttons[level - 1]);
			assertEquals(level, Host.prefs().getInt("playLevel", 0));
			assertEquals(AgileBuddyActivity.class.getName(), intent.getComponent().getClassName());
		}
		assertEquals(HighScoreActivity.class.getName(), click(R.id.btn_highscore).getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "w320dp-h400dp")
	public void smallScreenGetsTheSmallMenu() {
		assertEquals(HighScoreActivity.class.getName(), click(R.id.btn_highscore).getComponent().getClassName());
	}

	@Test
	public void shareOffersEnglishWhereTheCountryHasNoText() {
		// The share click's intent carries the actual send intent in EXTRA_INTENT, so subject and
		// text are read from that inner intent.
		Intent send = click(R.id.btn_share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Share a stickman game testing reaction", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Are you genius, or alien level? I'm playing 'Nobody Escape', a very exciting fast-paced game tests your reaction."
				+ " http://market.android.com/details?id=com.velvito.escape.main", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	@Config(qualifiers = "ru-rRU-w480dp-h800dp")
	public void shareOffersTheCountrysText() {
		Intent send = click(R.id.btn_share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Поделиться Стикмэн тест на реакцию", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Вы гений"));
	}

	@Test
	public void moreOpensTheMoreGamesPage() {
		menu.findViewById(R.id.btn_more).performClick();
		AdWebMoreGame page = Host.follow(menu, AdWebMoreGame.class);
		assertEquals("http://localhost/moregames?p=com.velvito.escape.main", shadowOf(page.webView).getLastLoadedUrl());
		// A back key-down alone is enough for the page to start finishing.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
	}

	@Test
	public void exitOpensTheExitAdAndBackDoesNotClose() {
		// Both key-down and key-up of back are sent; the menu must stay open, and only btn_exit
		// finishes it, after starting AdSplash with no extras.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(menu.isFinishing());
		Intent splash = click(R.id.btn_exit);
		assertEquals(AdSplash.class.getName(), splash.getComponent().getClassName());
		assertNull(splash.getExtras());
		assertTrue(menu.isFinishing());
	}
}
