/* Stand-in for Google Play services' API descriptor: holds the client builder, the client key and the default scopes. */
package com.google.android.gms.common.api;

public final class a
{
  private final h a;
  private final i b;
  private final n[] c;
  
  public a(h builder, i key, n[] scopes)
  {
    this.a = builder;
    this.b = key;
    this.c = scopes;
  }
}
