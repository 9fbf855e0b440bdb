/*
 * Copies the "requests" entry of a Bundle into a new ArrayList, casting each element to
 * GameRequest. It returns an empty list when the bundle is null or lacks that key.
 */
package com.google.android.gms.games.internal.a;

import android.os.Bundle;

import com.google.android.gms.games.request.GameRequest;

import java.util.ArrayList;

public final class j
  implements com.google.android.gms.games.request.b
{
  @Override
  public final ArrayList a(Bundle bundle)
  {
    ArrayList result = null;
    ArrayList list;
    if ((bundle != null) && (bundle.containsKey("requests")))
    {
      ArrayList requests = (ArrayList)bundle.get("requests");
      list = new ArrayList();
      int size = requests.size();
      int i = 0;
      for (;;)
      {
        // result is set on every pass, including the final one, so an empty requests list still
        // returns the new empty list.
        result = list;
        if (i >= size) {
          break;
        }
        // An element that is not a GameRequest throws ClassCastException here.
        list.add((GameRequest)requests.get(i));
        i += 1;
      }
    }
    if (result == null) {
      result = new ArrayList();
    }
    return result;
  }
}
