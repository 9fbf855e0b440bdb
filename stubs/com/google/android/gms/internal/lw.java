/* Stand-in for a Google+ service object: the plus.b that com.google.android.gms.plus.d keeps in its field f; it has no members. */
package com.google.android.gms.internal;

public final class lw
  implements com.google.android.gms.plus.b
{
}
