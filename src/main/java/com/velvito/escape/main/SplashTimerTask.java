/*
 * Posts a what 1 message from the timer thread to the splash's handler, which decides on its own
 * thread whether to finish.
 */
package com.velvito.escape.main;

import android.os.Message;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {
	
	final AdSplash splash;
	
	SplashTimerTask(AdSplash splash) {
		super();
		this.splash = splash;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		msg.what = 1;
		splash.handler.sendMessage(msg);
	}
}
