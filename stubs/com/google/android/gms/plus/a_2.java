/* Stand-in for a Google+ service interface (the type of com.google.android.gms.plus.d.h); it declares nothing. */
package com.google.android.gms.plus;

public interface a_2
{
}
