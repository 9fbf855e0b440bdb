/*
 * Static entries are built once, at class load, in the order written in the static block. First
 * comes a, then b as an e, then c from those two. Two objects follow, each made from a googleapis
 * auth URL, and finally four internal instances.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.a;
import com.google.android.gms.internal.lt;
import com.google.android.gms.internal.lu;
import com.google.android.gms.internal.lw;
import com.google.android.gms.internal.lx;

public final class d
{
  public static final a c;
  static final com.google.android.gms.common.api.h b;
  public static final c g;
  public static final b f;
  public static final com.google.android.gms.common.api.i a;
  public static final com.google.android.gms.common.api.n d;
  public static final com.google.android.gms.common.api.n e;
  public static final a_2 h;
  public static final n i;
  
  static
  {
    a = new com.google.android.gms.common.api.i();
    b = new e();
    // c needs a and b already assigned, and the two lines above do that. Moving this line earlier
    // would pass null for both.
    c = new a(b, a, new com.google.android.gms.common.api.n[0]);
    d = new com.google.android.gms.common.api.n("https://www.googleapis.com/auth/plus.login");
    e = new com.google.android.gms.common.api.n("https://www.googleapis.com/auth/plus.me");
    f = new lw();
    g = new lx();
    h = new lt();
    i = new lu();
  }
}
