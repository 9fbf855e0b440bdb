/* Stand-in for Google Play games' real-time multiplayer service interface; it declares nothing. */
package com.google.android.gms.games.multiplayer.realtime;

public interface b
{
}
