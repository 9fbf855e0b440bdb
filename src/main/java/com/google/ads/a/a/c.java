/*
 * Relays each overridden callback to one method on the listener passed to the constructor, and
 * passes the error code unchanged to b(int).
 */
package com.google.ads.a.a;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.b.f;

final class c
  extends a_2
{
  private final a a;
  private final f b;
  
  public c(a adapter, f listener)
  {
    this.a = adapter;
    this.b = listener;
  }
  
  @Override
  public final void a()
  {
    this.b.f();
  }
  
  @Override
  public final void a(int errorCode)
  {
    this.b.b(errorCode);
  }
  
  @Override
  public final void b()
  {
    this.b.g();
  }
  
  @Override
  public final void c()
  {
    this.b.h();
  }
  
  @Override
  public final void d()
  {
    this.b.i();
  }
}
