/*
 * Relays each overridden callback to a method on the listener passed to the constructor. The
 * no-argument b() makes two calls in a fixed order: e() and then b().
 */
package com.google.ads.a.a;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.b.d;

final class b
  extends a_2
{
  private final a a;
  private final d b;
  
  public b(a adapter, d listener)
  {
    this.a = adapter;
    this.b = listener;
  }
  
  @Override
  public final void a()
  {
    this.b.a();
  }
  
  @Override
  public final void a(int errorCode)
  {
    this.b.a(errorCode);
  }
  
  @Override
  public final void b()
  {
    this.b.e();
    this.b.b();
  }
  
  @Override
  public final void c()
  {
    this.b.c();
  }
  
  @Override
  public final void d()
  {
    this.b.d();
  }
}
