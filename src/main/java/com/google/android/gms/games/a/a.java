/*
 * An empty interface with no methods, which games.internal.a.a implements.
 */
package com.google.android.gms.games.a;

public interface a
{
}
