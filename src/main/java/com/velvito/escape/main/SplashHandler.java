/*
 * Closes the splash on any message it receives, but only while the splash's paused flag is set.
 */
package com.velvito.escape.main;

import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
	
	final AdSplash splash;
	
	SplashHandler(AdSplash splash) {
		super();
		this.splash = splash;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (splash.paused) splash.finish(); 
	}
}
