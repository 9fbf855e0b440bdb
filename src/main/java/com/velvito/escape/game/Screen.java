/*
 * Holds screen dimensions as statics that setSize fills. width and height are reset to 0 there,
 * while screenWidth and screenHeight take the given size. Animation and Player read those two.
 */
package com.velvito.escape.game;

import android.graphics.Point;
import android.graphics.Rect;

public abstract class Screen
{
  public static int width = 0;
  public static int height = 0;
  
  
  public static int screenWidth;
  public static int screenHeight;
  
  private static Point tempPoint = new Point();
  private static Rect tempRect = new Rect();
  private static Point tempPoint2 = new Point();
  
  public static void setSize(int screenWidth, int screenHeight)
  {
    width = 0;
    height = 0;
    Screen.screenWidth = screenWidth;
    Screen.screenHeight = screenHeight;
  }
}
