/* Stand-in for Google Play services' connection callbacks; it declares nothing. */
package com.google.android.gms.common.api;

public interface l
{
}
