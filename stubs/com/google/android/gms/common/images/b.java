/* Stand-in for a Google Play services image cache type, used only as a field type in ImageManager. */
package com.google.android.gms.common.images;

public final class b
{
}
