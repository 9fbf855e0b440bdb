/* Stand-in for a Google+ service object: the plus.n that com.google.android.gms.plus.d keeps in its field i; it has no members. */
package com.google.android.gms.internal;

public final class lu
  implements com.google.android.gms.plus.n
{
}
