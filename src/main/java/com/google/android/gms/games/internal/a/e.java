/*
 * Implements games.b.a. Each call looks up an object through games.c.a(apiClient) and delegates to
 * it: f() supplies the Intent, and a(id, value) receives both arguments unchanged.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

public final class e
  implements com.google.android.gms.games.b.a
{
  @Override
  public final Intent a(com.google.android.gms.common.api.j apiClient)
  {
    return com.google.android.gms.games.c.a(apiClient).f();
  }
  
  @Override
  public final void a(com.google.android.gms.common.api.j apiClient, String id, long value)
  {
    com.google.android.gms.games.c.a(apiClient).a(id, value);
  }
}
