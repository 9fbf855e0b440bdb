/*
 * Extends interface b with a method returning a View and a no-argument d().
 */
package com.google.ads.a;

import android.view.View;

public abstract interface c
  extends b
{
  public abstract View e();
  
  public abstract void d();
}
