/* Stand-in for Google Play games' requests service interface: reading game requests out of a Bundle. */
package com.google.android.gms.games.request;

import android.os.Bundle;

import java.util.ArrayList;

public interface b
{
  public abstract ArrayList a(Bundle bundle);
}
