/* Stand-in for Google+ client options: only the list of extra scope strings that the builder e reads. */
package com.google.android.gms.plus;

import java.util.ArrayList;
import java.util.List;

public final class f
{
  final List<String> b = new ArrayList<String>();
  
  f(byte unused) {}
}
