/*
 * Two methods that take a j client: one returns an Intent, the other takes an id and a long value.
 */
package com.google.android.gms.games.b;

import android.content.Intent;

import com.google.android.gms.common.api.j;

public interface a
{
	public abstract Intent a(j apiClient);

	public abstract void a(j apiClient, String id, long value);
}
