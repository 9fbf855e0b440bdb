/* Stand-in for Google+ client session settings: accepts the account, scopes, actions and package names and keeps none of them. */
package com.google.android.gms.plus.internal;

public final class h
{
  public h(String accountName, String[] scopes, String[] visibleActions, String[] requiredFeatures, String packageName, String callingPackageName, PlusCommonExtras extras) {}
}
