/*
 * The constructor builds an AdView and adds it to the given LinearLayout. It chooses a size from
 * sizeType, then hands the view that size, the unit id and the object from new c_2().a(). The view
 * is then enabled and made visible.
 */
package com.velvito.escape.game;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d;

public final class AdBanner
{
  private AdView adView;
  private boolean adLoaded;
  private int adIndex;
  private String countryCode = "US";
  
  public AdBanner(Activity activity, LinearLayout layout, int sizeType, String adUnitId)
  {
    this.countryCode = "US";
    this.adLoaded = true;
    if (this.countryCode.equalsIgnoreCase("CN")) {
      return;
    }
    // sizeType 2 selects d.e and 3 selects d.c. Every other value, such as 0 or 1, keeps d.a.
    d adSize = d.a;
    if (sizeType == 2) {
      adSize = d.e;
    } else if (sizeType == 3) {
      adSize = d.c;
    }
    this.adView = new AdView(activity);
    this.adView.a(adSize);
    this.adView.a(adUnitId);
    this.adView.a(new c_2().a());
    this.adIndex = 0;
    this.adView.setEnabled(true);
    this.adView.setVisibility(View.VISIBLE);
    // The view is added before its background is made transparent.
    layout.addView(this.adView);
    this.adView.setBackgroundColor(Color.TRANSPARENT);
    Log.v("MyAd", "MyAd():create new admob object ....ok!");
  }
}
