/*
 * An empty implementation of games.a.a, which declares no methods to override.
 */
package com.google.android.gms.games.internal.a;

public final class a
  implements com.google.android.gms.games.a.a
{
}
