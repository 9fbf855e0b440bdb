/* Stand-in for Google Play services' ad listener base class: every event method does nothing unless overridden. */
package com.google.android.gms.ads;

public abstract class a_2
{
  public void a() {}
  
  public void a(int errorCode) {}
  
  public void b() {}
  
  public void c() {}
  
  public void d() {}
}
