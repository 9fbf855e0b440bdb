/* Stand-in for Google Play services' ad size: three size constants that AdBanner chooses between, each a width and height in dp. */
package com.google.android.gms.ads;

public final class d
{
  public static final d a = new d(320, 50);
  public static final d c = new d(468, 60);
  public static final d e = new d(300, 250);
  
  final int width;
  final int height;
  
  private d(int width, int height)
  {
    this.width = width;
    this.height = height;
  }
}
