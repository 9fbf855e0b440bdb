/* Stand-in for Google Play services' app-state client: a connected client that does nothing with its arguments. */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.l;
import com.google.android.gms.common.api.m;

public final class gx
  implements g
{
  public gx(Context context, Looper looper, l callbacks, m failedListener, String accountName, String[] scopes) {}
}
