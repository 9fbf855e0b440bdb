/* Stand-in for Google Play games' client: one per API client, keeping the best score per leaderboard locally. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.j;

import java.util.HashMap;
import java.util.Map;

public final class c
{
  /** Action of the intent that f() gives; no app handles it unless one declares it. */
  public static final String a = "com.velvito.escape.stub.SHOW_LEADERBOARDS";
  
  private static final Map<j, c> b = new HashMap<j, c>();
  
  /** Best score submitted so far, by leaderboard id. */
  private final Map<String, Long> c = new HashMap<String, Long>();
  
  private c() {}
  
  public static c a(j apiClient)
  {
    c client = b.get(apiClient);
    if (client == null)
    {
      client = new c();
      b.put(apiClient, client);
    }
    return client;
  }
  
  public final void a(String leaderboardId, long score)
  {
    Long best = this.c.get(leaderboardId);
    // A lower later score leaves the kept one in place.
    if ((best == null) || (score > best.longValue())) {
      this.c.put(leaderboardId, Long.valueOf(score));
    }
  }
  
  public final Intent f()
  {
    Intent intent = new Intent(a);
    // One long extra per leaderboard id, holding its best score.
    for (Map.Entry<String, Long> entry : this.c.entrySet()) {
      intent.putExtra(entry.getKey(), entry.getValue().longValue());
    }
    return intent;
  }
}
