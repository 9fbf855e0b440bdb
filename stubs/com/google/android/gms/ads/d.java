/* Stand-in for Google Play services' ad size: three fixed sizes, each a width and height in dp. */
package com.google.android.gms.ads;

public final class d
{
  public static final d a = new d(320, 50);
  public static final d c = new d(468, 60);
  public static final d e = new d(728, 90);
  
  /** Width in dp. */
  final int f;
  /** Height in dp. */
  final int g;
  
  private d(int width, int height)
  {
    this.f = width;
    this.g = height;
  }
}
