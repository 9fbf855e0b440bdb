/*
 * Stores a ball's size and bounds. The constructor places the ball at the origin, fixes limits of
 * 320 by 713, and derives right and bottom from width and height. Progress can only be read, and
 * speed can only be set.
 */
package com.velvito.escape.game;

public final class Ball
{
  private int bottom;
  private int elapsed;
  private int height;
  private int maxX;
  private int maxY;
  private int progress = 0;
  private int right;
  private int speed = 0;
  private int startX = 0;
  private int startY = 0;
  private int stride = 0;
  private int width;
  private int x;
  private int y;
  
  public Ball(int width, int height)
  {
    this.maxX = 320;
    this.maxY = 713;
    this.height = height;
    this.width = width;
    this.x = 0;
    this.right = (this.x + this.width);
    this.y = 0;
    this.bottom = (this.y + height);
    this.progress = 0;
    this.elapsed = 0;
  }
  
  public final int getProgress()
  {
    return this.progress;
  }
  
  public final void setSpeed(int speed)
  {
    this.speed = speed;
  }
}
