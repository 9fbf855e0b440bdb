/*
 * Stores an origin point and an empty Vector of items, along with fixed sizes of 1500 by 120, row
 * height 20, padding 24, a fill color and a white stroke color.
 */
package com.velvito.escape.game;

import android.graphics.Color;

import java.util.Vector;

public final class Level
{
  private final int defaultHeight;
  private final int defaultWidth;
  private final int rowHeight;
  private final int padding;
  private final int fillColor;
  private final int strokeColor;
  private int x;
  private int y;
  private Vector items;
  
  
  public Level(int x, int y)
  {
    this.defaultHeight = 1500;
    this.defaultWidth = 120;
    this.rowHeight = 20;
    this.padding = 24;
    this.fillColor = Color.rgb(34, 138, 34);
    this.strokeColor = Color.rgb(255, 255, 255);
    this.items = new Vector();
    this.x = x;
    this.y = y;
  }
}
