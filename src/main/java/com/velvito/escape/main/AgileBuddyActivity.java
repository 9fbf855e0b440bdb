/*
 * Hosts the game view full-screen, counts launches in shared preferences, listens to the
 * accelerometer and forwards touches to the view. onCreate sets the sensor fields that finish()
 * later unregisters, and onPause always calls finish(), so any interruption ends the session.
 * Touches reach onTouchPoint, which asks view.queryGame about the point and then either plays
 * sound 19 or hands the point to view.handleTouch.
 */
package com.velvito.escape.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AsyncPlayer;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.velvito.escape.game.Screen;
import com.velvito.escape.game.SoundManager;

public class AgileBuddyActivity extends Activity {
	private MediaPlayer music = null;
	private AsyncPlayer sound = null;

	private SharedPreferences prefs;
	private AgileBuddyView view;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private SensorEventListener sensorListener;

	private GestureDetector gestureDetector = null;

	public static void reset() {
	}

	/**
	 * A queryGame result of 2 only plays sound 19 and the view never sees the touch; any other
	 * result passes the point to handleTouch.
	 */
	final void onTouchPoint(int x, int y) {

		switch (view.queryGame(x, y)) {
		case 2:
			SoundManager.playSound(19);
			break;

		default:
			Point pt = new Point(x, y);
			view.handleTouch(pt);
			break;
		}
	}

	@Override
	public void finish() {
		if (sound != null) {
			try {
				if (sound != null) {
					sound.stop();
				}
			} catch (Exception e) {
				// When stop() throws, the reference is dropped so a later finish() skips the
				// player.
				sound = null;
			}
		}

		// Runs on every finish, including the one onPause triggers, so the listener never outlives
		// the activity.
		sensorManager.unregisterListener(sensorListener, accelerometer);

		super.finish();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// the window feature must be requested before setContentView
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Keep screen on
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Screen.setSize(getWindowManager().getDefaultDisplay().getWidth(),
				getWindowManager().getDefaultDisplay().getHeight());

		prefs = this.getBaseContext().getSharedPreferences(
				"com.gastudio.game.ninja", MODE_PRIVATE);

		setContentView(R.layout.main);
		view = findViewById(R.id.agile_buddy);

		// how many times has this game been played?
		int numPlayed = prefs.getInt("playCounter", 0);
		numPlayed++;
		prefs.edit().putInt("playCounter", numPlayed).commit();

		// now ready to start game
		view.setActivity(this);

		started = false;

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorListener = new GameSensorListener(this);
		sensorManager.registerListener(sensorListener, accelerometer,
				SensorManager.SENSOR_DELAY_GAME);

		gestureDetector = new GestureDetector(this, new GestureListener(this));

		// Both settings default to true when the keys are absent.
		boolean soundEnabled = prefs.getBoolean("sounds", true);
		boolean vibrationEnabled = prefs.getBoolean("vibrate", true);

		SoundManager.setSoundEnabled(soundEnabled);
		SoundManager.setVibrationEnabled(vibrationEnabled);

	}

	boolean started;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;

		// Handle the user pressing the "back" key
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (view.isPlaying()) {
			}
		} else {

			// Keys other than back go to the default handling.
			res = super.onKeyDown(keyCode, event);

		}
		return res;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/** Called when the activity is paused */
	@Override
	protected void onPause() {

		super.onPause();

		// Pausing always finishes the activity, so onResume never resumes a game in progress.
		this.finish();

	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		super.onTouchEvent(event);

		int maxPointers = 1;

		// Build.VERSION.SDK is a string and is parsed here; from API level 5 the pointer count is
		// read and capped at 2.
		if (Integer.parseInt(Build.VERSION.SDK) >= 5) {
			maxPointers = event.getPointerCount();
			if (maxPointers > 2) {
				maxPointers = 2;
			}
		}

		// Process simple touches (one or two fingers)
		if (maxPointers == 1) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				onTouchPoint((int) event.getX(), (int) event.getY());
			}
		} else {
			for (int i = 0; i < maxPointers; i++) {
				onTouchPoint((int) event.getX(i), (int) event.getY(i));
			}
		}

		// Every touch event is reported as consumed.
		return true;
	}

}
