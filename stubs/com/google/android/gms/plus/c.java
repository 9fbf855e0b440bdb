/* Stand-in for a Google+ service interface (the type of com.google.android.gms.plus.d.g); it declares nothing. */
package com.google.android.gms.plus;

public interface c
{
}
