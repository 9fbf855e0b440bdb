/* Stand-in for Google Play services' OAuth scope; nothing reads the scope string, so it is not kept. */
package com.google.android.gms.common.api;

public final class n
{
  public n(String scope) {}
}
