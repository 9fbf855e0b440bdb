/*
 * Implements multiplayer.turnbased.b without declaring any members.
 */
package com.google.android.gms.games.internal.a;

public final class k
  implements com.google.android.gms.games.multiplayer.turnbased.b
{
}
