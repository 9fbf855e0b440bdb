/*
 * Re-exports one string constant through a class that cannot be instantiated.
 */
package com.google.ads;

import com.google.android.gms.ads.b_2;

public final class AdRequest {

  private AdRequest() { }

  public static final String a = b_2.a;
}
