/*
 * Holds six public Bitmap fields and has no loading logic of its own.
 */
package com.velvito.escape.game;

import android.graphics.Bitmap;

public final class Assets
{
  public Bitmap background;
  public Bitmap foreground;
  public Bitmap icon;
  public Bitmap button;
  public Bitmap overlay;
  public Bitmap sprite;
}
