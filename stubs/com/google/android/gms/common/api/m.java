/* Stand-in for Google Play services' connection-failed listener; it declares nothing. */
package com.google.android.gms.common.api;

public interface m
{
}
