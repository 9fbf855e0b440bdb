/* Stand-in for Google Play games' entry point: only the leaderboards service, backed by the first commit's internal.a.e. */
package com.google.android.gms.games;

public final class Games
{
  public static final com.google.android.gms.games.b.a Leaderboards = new com.google.android.gms.games.internal.a.e();
  
  private Games() {}
}
