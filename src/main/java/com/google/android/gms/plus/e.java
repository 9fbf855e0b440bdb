/*
 * Implements h for this package: a() returns 2. The factory builds a plus.internal.k around a
 * plus.internal.h holding two settings values, the option list, an empty array and the app package
 * name twice.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.fc;
import com.google.android.gms.plus.internal.PlusCommonExtras;

final class e
  implements com.google.android.gms.common.api.h
{
  @Override
  public final int a()
  {
    return 2;
  }
  
  @Override
  public final com.google.android.gms.common.api.g a(Context context, Looper looper, fc settings, Object options, com.google.android.gms.common.api.l callbacks, com.google.android.gms.common.api.m failedListener)
  {
    // options must be an f or null. Any other type throws ClassCastException here, and null falls
    // back to a default f.
    f plusOptions = (f)options;
    if (plusOptions == null) {
      plusOptions = new f((byte)0);
    }
    return new com.google.android.gms.plus.internal.k(context, looper, callbacks, failedListener, new com.google.android.gms.plus.internal.h(settings.a(), settings.d(), (String[])plusOptions.b.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), new PlusCommonExtras()));
  }
}
