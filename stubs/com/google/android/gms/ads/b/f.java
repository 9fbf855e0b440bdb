/* Stand-in for Google Play services' interstitial mediation listener: the events com.google.ads.a.a.c forwards. */
package com.google.android.gms.ads.b;

public interface f
{
  public abstract void f();
  
  public abstract void b(int errorCode);
  
  public abstract void g();
  
  public abstract void h();
  
  public abstract void i();
}
