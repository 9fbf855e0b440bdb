/* Stand-in for Google Play services' API client: an identity object with no data; the games stand-in keys its state on it. */
package com.google.android.gms.common.api;

public class j
{
  public j() {}
}
