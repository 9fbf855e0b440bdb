/*
 * Sensor listener tied to the game activity; accuracy changes are ignored and each sensor reading
 * is checked against the activity's started flag.
 */
package com.velvito.escape.main;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class GameSensorListener implements SensorEventListener {
	
	final AgileBuddyActivity activity;
	
	GameSensorListener(AgileBuddyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		if (!activity.started) {
		}
	}

}
