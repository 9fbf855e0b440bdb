/* Stand-in for the core library's start-up: there is nothing to start, so init() only logs. */
package com.lib.core;

import android.util.Log;

public final class Bootstrap
{
  private Bootstrap() {}
  
  public static void init()
  {
    Log.v("Bootstrap", "init(): stand-in, nothing to start");
  }
}
