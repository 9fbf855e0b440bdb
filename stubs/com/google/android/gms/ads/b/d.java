/* Stand-in for Google Play services' banner mediation listener: the events com.google.ads.a.a.b forwards. */
package com.google.android.gms.ads.b;

public interface d
{
  public abstract void a();
  
  public abstract void a(int errorCode);
  
  public abstract void b();
  
  public abstract void c();
  
  public abstract void d();
  
  public abstract void e();
}
