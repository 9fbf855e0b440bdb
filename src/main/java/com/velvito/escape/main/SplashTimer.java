/*
 * Waits 2.5 seconds for the splash activity, then opens the menu activity with a fade and finishes
 * the splash so Back does not return to it.
 */
package com.velvito.escape.main;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;

final class SplashTimer extends CountDownTimer {
    final SplashActivity activity;

    SplashTimer(SplashActivity splashActivity) {
        // Ticks fire every 1000 ms but do nothing, so only onFinish matters.
        super(2500L, 1000L);
        this.activity = splashActivity;
    }

    public final void onFinish() {
        Intent intent = new Intent();
        intent.setClass(this.activity, MenuActivity.class);
        this.activity.startActivity(intent);
        // The SDK string is parsed to an int because overridePendingTransition only exists from
        // API level 5.
        if (Integer.parseInt(Build.VERSION.SDK) >= 5)
            this.activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        this.activity.finish();
    }

    public final void onTick(long millisUntilFinished) {
    }
}
