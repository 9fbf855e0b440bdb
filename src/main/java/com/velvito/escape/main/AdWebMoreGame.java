/*
 * Shows a WebView loading the URL passed under the "gamead.webview.url" extra, the key AdSplash
 * writes, and attaches an AdBanner to the ad_layout container when the layout has one; the back
 * key simply closes the activity.
 */
package com.velvito.escape.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.velvito.escape.game.AdBanner;
import com.velvito.escape.game.GameKeys;

public class AdWebMoreGame extends Activity {

    WebView webView;

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ad_web_moregame);

        webView = findViewById(R.id.ad_webview);

        String url = "";

        Bundle extras = this.getIntent().getExtras();

        // 将URL传入页面

        if (extras != null) {

            url = extras.getString("gamead.webview.url");

            webView.loadUrl(url);
        }

        LinearLayout adLayout = findViewById(R.id.ad_layout);

        if (adLayout != null) {

            // The banner object is not kept; only its constructor runs, with this activity and the
            // container.
            new AdBanner(this, adLayout, 1, GameKeys.adUnitId);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean res = false;

        // 按后退键

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();

            res = true;
        } else {

            res = super.onKeyDown(keyCode, event);
        }

        return res;

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

}
