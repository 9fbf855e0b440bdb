/* Stand-in for Google Play services' ad request builder: a() gives a new, empty request. */
package com.google.android.gms.ads;

public final class c_2
{
  public c_2() {}
  
  public final b_2 a()
  {
    return new b_2();
  }
}
