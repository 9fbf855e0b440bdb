/* Stand-in for Google Play services' client settings: the account name, the scope collection and a string array. */
package com.google.android.gms.internal;

import java.util.Collection;

public final class fc
{
  private final String a;
  private final Collection<String> b;
  private final String[] c;
  
  public fc(String accountName, Collection<String> scopes, String[] extra)
  {
    this.a = accountName;
    this.b = scopes;
    this.c = extra;
  }
  
  public final String a()
  {
    return this.a;
  }
  
  public final Collection<String> c()
  {
    return this.b;
  }
  
  public final String[] d()
  {
    return this.c;
  }
}
