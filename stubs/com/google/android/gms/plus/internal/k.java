/* Stand-in for the Google+ client: a connected client that does nothing with its arguments. */
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.l;
import com.google.android.gms.common.api.m;

public final class k
  implements g
{
  public k(Context context, Looper looper, l callbacks, m failedListener, h session) {}
}
