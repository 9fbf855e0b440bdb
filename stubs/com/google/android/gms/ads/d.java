/* Stand-in for Google Play services' ad size: three size constants that AdBanner chooses between. */
package com.google.android.gms.ads;

public final class d
{
  public static final d a = new d();
  public static final d c = new d();
  public static final d e = new d();
  
  private d() {}
}
