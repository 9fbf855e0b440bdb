/*
 * Launcher activity that shows the splash layout full screen without a title bar, then starts a
 * SplashTimer bound to itself, which does the waiting and the switch to the next screen.
 */
package com.velvito.escape.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Launcher: shows the splash image, then SplashTimer opens the menu.
 */
public class SplashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts window features requested before setContentView and throws
		// otherwise, so this call and the fullscreen flags must come before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		new SplashTimer(this).start();
	}
}
