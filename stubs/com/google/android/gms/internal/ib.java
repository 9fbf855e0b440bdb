/* Stand-in for a Google Play services internal type, used only as a field type in ImageManager. */
package com.google.android.gms.internal;

public final class ib
{
}
