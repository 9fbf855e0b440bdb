/*
 * Java runs static initializers in text order, so d and b are set before the static block. That
 * block then builds c from d, a and a one-element array holding b.
 */
package com.google.android.gms.a;

import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.n;

public final class a
{
  private static final h d = new b();
  static final i a;
  public static final com.google.android.gms.common.api.a c;
  public static final n b = new n("https://www.googleapis.com/auth/appstate");
  
  static
  {
    a = new i();
    c = new com.google.android.gms.common.api.a(d, a, new n[] { b });
  }
}
