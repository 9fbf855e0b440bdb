/* Stand-in for Google+ common extras: carries no data. */
package com.google.android.gms.plus.internal;

public class PlusCommonExtras
{
  public PlusCommonExtras() {}
}
