/*
 * A full-screen splash activity that shows a downloaded ad image, or a fallback layout when none
 * decodes, and sends taps to an external URL or a web page before closing. onCreate reads the
 * "Dialog_is_exit" extra, sets hasAd from whether the image decodes, sizes the layout with margins
 * derived from the screen size, and schedules countdownTask after 20, 30 or 40 seconds. Handled
 * taps and the back key end in finish(), which cancels the timer, calls AdManager.release(), and
 * then either kills the process or calls AdManager.restart().
 */
package com.velvito.escape.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.gamead.sdk.AdManager;

import java.util.Timer;
import java.util.TimerTask;

public class AdSplash extends Activity implements View.OnClickListener {
    boolean paused = false;
    private int screenWidth;

    private int screenHeight;

    /**
     * Set in onCreate and true when the launching intent carries no extras; it picks the 40 s or
     * 30 s delay and decides whether finish() kills the process or restarts AdManager.
     */
    private boolean dialogIsExit;

    /**
     * True only when the splash image decodes to a non-null bitmap; it decides which ids onClick
     * reacts to and which URL they open.
     */
    private boolean hasAd = false;

    /**
     * Set to null in finish(), so a second finish() call skips the cancel.
     */
    Timer timer = new Timer();

    TimerTask countdownTask = new SplashTimerTask(this);

    Handler handler = new SplashHandler(this);

    @Override
    public void finish() {
        // Cancelling stops any further countdownTask runs before the activity goes away.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        Log.v("AdSplash", "finish()....is call!");

        super.finish();

        // AdManager.release() runs on both branches, always before the process kill or the
        // restart.
        if (dialogIsExit) {

            AdManager.release();

            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            AdManager.release();

            AdManager.restart();
        }
    }

    @Override
    public void onClick(View arg0) {

        int id = arg0.getId();

        // With an ad, the background, the layout and the download button open the ad URL, and
        // btn_more2 opens the more-games page; both record a click first. Without an ad, only the
        // first three ids react, opening the market URL; any other id returns without finishing.
        if (hasAd) {
            if (id == R.id.ad_splash_bg || id == R.id.ad_splash_layout
                    || id == R.id.btn_download) {

                AdManager.recordClick();

                // If no activity can handle the view intent, the exception is swallowed so
                // finish() still runs.
                try {
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri

                    .parse(AdManager.getAdUrl())));
                } catch (Exception e) {

                }

                finish();
            } else if (id == R.id.btn_more2) {

                AdManager.recordClick();

                Intent intent = new Intent();

                String gowebpage = AdManager.getMoreGamesUrl();

                // 当前平台为webview更多页面，点击更多

                if (AdManager.isWebPage(gowebpage)) {
                    // The page receives this app's package name as the "p" query parameter,
                    // appended after "?p=".
                    String url = gowebpage + "?p=" + this.getPackageName();

                    intent.setClass(this, AdWebMoreGame.class);

                    Log.v("MenuActivity", "url=" + url);

                    // AdWebMoreGame reads its URL back under this same key.
                    intent.putExtra("gamead.webview.url", url);

                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri

                    .parse(AdManager.getMarketUrl()));
                }

                this.startActivity(intent);

                finish();
            }
        } else {
            // The close button never reaches this listener, because it gets its own
            // SplashClickListener in onCreate.
            if (id != R.id.ad_splash_bg && id != R.id.ad_splash_layout
                    && id != R.id.btn_download) {
                return;
            } else {

                try {
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri

                    .parse(AdManager.getMarketUrl())));
                } catch (Exception e) {

                }

                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // no title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // full screen & Keep screen on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,

        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        Bundle extras = this.getIntent().getExtras();

        if (extras != null) {
            // A missing key also gives false, so only an explicit true makes the splash an exit
            // dialog.
            dialogIsExit = extras.getBoolean("Dialog_is_exit", false);
        } else {
            dialogIsExit = true;
        }

        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        setContentView(R.layout.ad_splash);

        RelativeLayout adSplashLayout = findViewById(R.id.ad_splash_layout);
        RelativeLayout adSplashBorder = findViewById(R.id.ad_splash_border);

        Button btnOK = findViewById(R.id.btn_download);
        Button btnMore2 = findViewById(R.id.btn_more2);
        Button btnCancel = findViewById(R.id.btn_close);

        // The close button is wired in every case, while the download button and layout only get
        // this listener once an ad or the fallback is chosen below.
        btnCancel.setOnClickListener(new SplashClickListener(this));

        // landscape margins are used unless a portrait ad image is shown
        boolean isLandscape = true;

        // Placeholder value; it is always replaced by 40000 or 30000 here and by 20000 when no ad
        // decodes.
        int showSplashTime = 40000;

        if (dialogIsExit) {

            showSplashTime = 40000;
        } else {

            showSplashTime = 30000;
        }

        if (AdManager.hasSplashImage()) {

            String imgFilePath = AdManager.getImageFilePath(AdManager.getSplashImage());

            Log.v("AdSplash", "show adsplash...imgFile=" + imgFilePath);

            try {
                Bitmap adImage = BitmapFactory.decodeFile(imgFilePath);

                if (adImage != null) {

                    hasAd = true;

                    // A square image, where width equals height, is treated as portrait.
                    if (adImage.getWidth() > adImage.getHeight()) {
                        isLandscape = true;

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        isLandscape = false;

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    adSplashLayout.setBackgroundDrawable(new BitmapDrawable(adImage));

                    btnOK.setVisibility(View.VISIBLE);
                    btnMore2.setVisibility(View.GONE);

                    btnOK.setOnClickListener(this);

                    adSplashLayout.setOnClickListener(this);

                }
            } catch (Exception e) {
                // An exception leaves the ad listeners unset, and the !hasAd block below wires the
                // fallback instead.
                hasAd = false;
            }

        }

        int top = 0;
        int left = 0;
        int right = 0;
        int bottom = 0;

        // Top and bottom are fixed pixel margins, while left and right scale by the
        // width-to-height ratio; on an 800x480 screen in landscape, left = right = 45 / 480 * 800
        // = 75, and in portrait 60 / 480 * 800 = 100.
        if (isLandscape) {
            top = 35;
            left = (int) (45 * 1.0f / screenHeight * screenWidth);
            right = (int) (45 * 1.0f / screenHeight * screenWidth);
            bottom = 55;
        } else {
            top = 60;
            left = (int) (60 * 1.0f / screenHeight * screenWidth);
            right = (int) (60 * 1.0f / screenHeight * screenWidth);
            bottom = 60;
        }

        // 设置边框
        RelativeLayout.LayoutParams rl = new LayoutParams(

        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        // The border gets margins 3 px smaller on each side, so it shows as a 3 px frame around
        // the ad layout, e.g. left 72 against 75.
        rl.setMargins(left - 3, top - 3, right - 3, bottom - 3);

        adSplashBorder.setLayoutParams(rl);

        RelativeLayout.LayoutParams rl2 = new LayoutParams(

        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        rl2.setMargins(left, top, right, bottom);

        adSplashLayout.setLayoutParams(rl2);

        // Without an ad, the 20 s delay overrides the 40 s or 30 s chosen earlier, and the
        // fallback layout and download button become the tap targets.
        if (!hasAd) {

            showSplashTime = 20000;

            btnOK.setVisibility(View.VISIBLE);
            btnMore2.setVisibility(View.GONE);

            adSplashLayout.setOnClickListener(this);

            btnOK.setOnClickListener(this);
        }

        // The task first runs after showSplashTime milliseconds and then every 100 ms until
        // finish() cancels the timer.
        timer.schedule(countdownTask, showSplashTime, 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean res = false;

        // 按后退键
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back records a click and finishes like an ad tap, so it also leads to the process
            // kill or the restart.
            AdManager.recordClick();

            finish();

            res = true;
        } else {
            res = super.onKeyDown(keyCode, event);
        }

        return res;
    }

    @Override
    protected void onPause() {
        super.onPause();

        paused = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        paused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        paused = true;
    }

}
