/*
 * Static sound and vibration helper. initialize loads the clips into a SoundPool keyed by small
 * game codes, fetches the vibrator and turns sound on. playSound maps a code to a clip, picking
 * random variants for some codes, and vibrates briefly. initialize must run before sound is turned
 * on, because playSound uses the pool and the random source.
 */
package com.velvito.escape.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.Log;

import com.velvito.escape.main.R;

import java.util.HashMap;
import java.util.Random;

public abstract class SoundManager {
	private static SoundPool soundPool;
	private static HashMap<Integer, Integer> sounds;
	private static Vibrator vibrator;
	private static boolean vibrateOn;
	private static boolean soundOn;
	private static Random random;

	/**
	 * Code 0 plays nothing and never vibrates. Code 5 becomes 9 one time in three, and code 20
	 * becomes one of 20 to 24 at random. A play failure, such as a code with no loaded clip, is
	 * only logged.
	 */
	public static void playSound(int sound) {
		if (sound != 0) {
			if (SoundManager.soundOn) {
				if (sound == 5) {
					if (random.nextInt(3) == 1) {
						sound = 9;
					}
				} else if (sound == 20) {
					switch (random.nextInt(5)) {
						case 0:
							sound = 20;
							break;
						case 1:
							sound = 21;
							break;
						case 2:
							sound = 22;
							break;
						case 3:
							sound = 23;
							break;
						default:
							sound = 24;
							break;
					}
				}
				try {
					soundPool.play(sounds.get(sound), 1.0F, 1.0F, 1, 0, 1.0F);
				} catch (Exception ex) {
					Log.d("PlaySounds", ex.toString());
				}
			}
			// Every other nonzero code vibrates for 25 ms whether or not sound is on; only code 19
			// skips it.
			if (sound != 19 && SoundManager.vibrateOn && SoundManager.vibrator != null) {
				SoundManager.vibrator.vibrate(25L);
			}
		}
	}

	public static void initialize(Context context) {
		random = new Random();
		// Up to 10 streams at once; the map turns game codes into the ids returned by load.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
		sounds = new HashMap<Integer, Integer>();
		sounds.put(1, soundPool.load(context, R.raw.normal, 1));
		sounds.put(2, soundPool.load(context, R.raw.unstable, 1));
		sounds.put(3, soundPool.load(context, R.raw.spring, 1));
		sounds.put(4, soundPool.load(context, R.raw.role_spiked, 1));
		sounds.put(5, soundPool.load(context, R.raw.moving, 1));
		sounds.put(6, soundPool.load(context, R.raw.tools, 1));
		sounds.put(7, soundPool.load(context, R.raw.role_fall, 1));
		sounds.put(8, soundPool.load(context, R.raw.nextlevel, 1));
		sounds.put(9, soundPool.load(context, R.raw.moving2, 1));
		sounds.put(10, soundPool.load(context, R.raw.power, 1));
		sounds.put(19, soundPool.load(context, R.raw.click, 1));
		sounds.put(12, soundPool.load(context, R.raw.power_on, 1));
		sounds.put(13, soundPool.load(context, R.raw.power_off, 1));
		sounds.put(14, soundPool.load(context, R.raw.drop, 1));
		sounds.put(16, soundPool.load(context, R.raw.drop_disappear, 1));
		sounds.put(17, soundPool.load(context, R.raw.roof, 1));
		sounds.put(18, soundPool.load(context, R.raw.scene_change, 1));
		sounds.put(11, soundPool.load(context, R.raw.pause, 1));
		sounds.put(20, soundPool.load(context, R.raw.coin_0, 1));
		sounds.put(21, soundPool.load(context, R.raw.coin_1, 1));
		sounds.put(22, soundPool.load(context, R.raw.coin_2, 1));
		sounds.put(23, soundPool.load(context, R.raw.coin_3, 1));
		sounds.put(24, soundPool.load(context, R.raw.coin_4, 1));
		// The vibrator is fetched only on the first call, so a repeated initialize keeps it.
		if (vibrator == null)
			vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		soundOn = true;
	}

	public static void setSoundEnabled(boolean enabled) {
		soundOn = enabled;
	}

	public static void setVibrationEnabled(boolean enabled) {
		vibrateOn = enabled;
	}
}
