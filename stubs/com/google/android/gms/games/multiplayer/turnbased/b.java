/* Stand-in for Google Play games' turn-based multiplayer service interface; it declares nothing. */
package com.google.android.gms.games.multiplayer.turnbased;

public interface b
{
}
