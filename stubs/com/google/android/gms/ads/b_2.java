/* Stand-in for Google Play services' ad request: carries no data; a is the emulator test-device id constant read by com.google.ads.AdRequest. */
package com.google.android.gms.ads;

public final class b_2
{
  public static final String a = "STAND_IN_EMULATOR";
  
  b_2() {}
}
