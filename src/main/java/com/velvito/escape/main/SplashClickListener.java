/*
 * Handles a click on the ad splash: reports the click to GameAd, then finishes the splash
 * activity.
 */
package com.velvito.escape.main;

import android.view.View;

import com.gamead.sdk.GameAd;

final class SplashClickListener implements View.OnClickListener {
	
	final AdSplash splash;
	
	SplashClickListener(AdSplash splash) {
		this.splash = splash;
	}

	@Override
	public final void onClick(View v) {
		GameAd.onSplashClick();
		splash.finish();
	}
}
