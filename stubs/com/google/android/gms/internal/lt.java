/* Stand-in for a Google+ service object: the plus.a_2 that com.google.android.gms.plus.d keeps in its field h; it has no members. */
package com.google.android.gms.internal;

public final class lt
  implements com.google.android.gms.plus.a_2
{
}
