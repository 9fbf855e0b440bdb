/*
 * Implements h. a() returns Integer.MAX_VALUE. The factory method returns a new gx built from the
 * context, looper, both callback objects and two values read from settings.
 */
package com.google.android.gms.a;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.l;
import com.google.android.gms.common.api.m;
import com.google.android.gms.internal.fc;
import com.google.android.gms.internal.gx;

final class b
  implements h
{
  @Override
  public final int a()
  {
    return Integer.MAX_VALUE;
  }
  
  @Override
  public final g a(Context context, Looper looper, fc settings, Object options, l callbacks, m failedListener)
  {
    // settings.c() is turned into a String array and passed to gx after settings.a().
    return new gx(context, looper, callbacks, failedListener, settings.a(), (String[])settings.c().toArray(new String[0]));
  }
}
