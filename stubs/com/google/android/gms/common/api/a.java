/* Stand-in for Google Play services' API descriptor: built from a client builder, a client key and scopes, none of which is read here. */
package com.google.android.gms.common.api;

public final class a
{
  public a(h builder, i key, n[] scopes) {}
}
