/* Stand-in for the ads mediation adapter base interface, the parent of com.google.ads.a.c; it declares nothing. */
package com.google.ads.a;

public interface b
{
}
