package com.velvito.escape.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part in tests: an activity that another one started is built as Android would.
 */
final class Host {

	static SharedPreferences prefs() {
		// The app's screens keep their settings and times in this file, so cases seed and check it
		// here.
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.gastudio.game.ninja", 0);
	}

	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Built from the started intent itself so its extras reach the new activity.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}
}
