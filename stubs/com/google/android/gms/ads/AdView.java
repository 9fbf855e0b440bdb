/* Stand-in for Google Play services' ad view: a plain view that keeps the size, unit id and request it is given, measures to that size as an unfilled banner slot and shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView
  extends View
{
  private d a;
  private String b;
  private b_2 c;
  
  public AdView(Context context)
  {
    super(context);
  }
  
  public final void a(d size)
  {
    this.a = size;
  }
  
  public final void a(String unitId)
  {
    this.b = unitId;
  }
  
  public final void a(b_2 request)
  {
    this.c = request;
  }
  
  @Override
  protected void onMeasure(int widthSpec, int heightSpec)
  {
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension(resolveSize(Math.round(this.a.width * density), widthSpec),
        resolveSize(Math.round(this.a.height * density), heightSpec));
  }
}
