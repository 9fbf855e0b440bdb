/* Stand-in for Google Play services' client builder: a priority value and a factory for the connected client. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.fc;

public interface h
{
  public abstract int a();
  
  public abstract g a(Context context, Looper looper, fc settings, Object options, l callbacks, m failedListener);
}
