/* Stand-in for Google Play games' game request; it declares nothing. */
package com.google.android.gms.games.request;

public interface GameRequest
{
}
