/* Stand-in for Google Play services' connected API client; it declares nothing. */
package com.google.android.gms.common.api;

public interface g
{
}
