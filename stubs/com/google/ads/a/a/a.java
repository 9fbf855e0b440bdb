/* Stand-in for the ads mediation adapter that the bridges b and c hold; it has no members. */
package com.google.ads.a.a;

public class a
{
}
