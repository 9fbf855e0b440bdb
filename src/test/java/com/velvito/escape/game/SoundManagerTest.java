/*
 * Robolectric tests checking that SoundManager.playSound vibrates by its own switch, whatever the
 * sound switch says, using the shadow Vibrator to see whether a vibration started.
 */
package com.velvito.escape.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
	private Vibrator vibrator;

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		SoundManager.initialize(context);
		SoundManager.setVibrationEnabled(true);
		// the shadow's vibration record is shared by every Vibrator
		vibrator = context.getSystemService(Vibrator.class);
	}

	@After
	public void tearDown() {
		// SoundManager's switches are set through static calls and outlive a test, so both are
		// turned off afterwards.
		SoundManager.setSoundEnabled(false);
		SoundManager.setVibrationEnabled(false);
	}

	private boolean vibrates(int sound) {
		// Cancelling first clears any earlier vibration, so isVibrating reflects only this
		// playSound call.
		vibrator.cancel();
		SoundManager.playSound(sound);
		return shadowOf(vibrator).isVibrating();
	}

	@Test
	public void vibratesForSoundsWithSoundOnOrOff() {
		// Sounds 1 and 7 must vibrate with sound on and with sound off.
		assertTrue(vibrates(1));
		SoundManager.setSoundEnabled(false);
		assertTrue(vibrates(7));
	}

	@Test
	public void noVibrationForClickZeroOrWhenDisabled() {
		SoundManager.setSoundEnabled(false);
		// Sounds 19 and 0 must not vibrate even with vibration on, and sound 1 must not vibrate
		// once vibration is off.
		assertFalse(vibrates(19));
		assertFalse(vibrates(0));
		SoundManager.setVibrationEnabled(false);
		assertFalse(vibrates(1));
	}
}
