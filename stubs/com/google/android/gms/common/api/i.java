/* Stand-in for Google Play services' client key: an identity object with no data. */
package com.google.android.gms.common.api;

public final class i
{
  public i() {}
}
