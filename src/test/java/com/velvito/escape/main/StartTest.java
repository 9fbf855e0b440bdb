/*
 * Follows the app's launch path in one test: the application class and its country, the launcher
 * intent's target, the splash screen's timing and the menu it opens.
 */
package com.velvito.escape.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsSplashThenMenu() {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof App);
		// Robolectric's default locale is en-US, which is why "US" is expected here.
		assertEquals("US", App.getCountry());
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// The splash is still open after 2400 ms and finishing by 2600 ms, so its delay lies
		// between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(splash.isFinishing());

		MenuActivity menu = Host.follow(splash, MenuActivity.class);
		// The "Exit" label shows the menu loaded its English text.
		assertEquals("Exit", ((Button) menu.findViewById(R.id.btn_exit)).getText().toString());
	}
}
