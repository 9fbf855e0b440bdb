/* Stand-in for a Google+ service object: the plus.c that com.google.android.gms.plus.d keeps in its field g; it has no members. */
package com.google.android.gms.internal;

public final class lx
  implements com.google.android.gms.plus.c
{
}
