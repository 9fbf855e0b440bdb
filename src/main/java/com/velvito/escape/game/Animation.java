/*
 * Moves a 65 by 72 pixel sprite frame across equal cells spanning the screen width. reset() starts
 * it at the first cell near the bottom. Each advanceFrame() call counts ticks and alternates a
 * wait state 1 with a move state 2.
 */
package com.velvito.escape.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public final class Animation
{
  private boolean running;
  private int state;
  int cellOffset;
  int cellWidth;
  Rect dst = new Rect();
  int frameCount;
  int frameIndex;
  private int frameDelay;
  private int tickCounter;
  private int x;
  private int y;
  Rect src = new Rect();
  
  public Animation(int frameCount)
  {
    // A frameCount of 0 or less leaves every field at its default, which avoids dividing by zero.
    if (frameCount > 0)
    {
      this.frameCount = frameCount;
      this.tickCounter = 0;
      this.running = false;
      this.frameDelay = 10;
      this.cellWidth = (Screen.screenWidth / this.frameCount);
      // Centers the frame in its cell. screenWidth 480 with 4 frames gives cellWidth 120 and
      // offset (120 - 65) / 2 = 27. Cells narrower than 65 clamp to 0.
      this.cellOffset = ((this.cellWidth - 65) / 2);
      if (this.cellOffset < 0) {
        this.cellOffset = 0;
      }
      this.state = 0;
    }
  }
  
  public final void advanceFrame()
  {
    // Ticks are counted only while running. The post-increment lets a call through once the old
    // count reaches 11, so the state changes every 12 calls and the cell moves every 24.
    if (!this.running || this.tickCounter++ <= this.frameDelay) {
      return;
    }
    this.tickCounter = 0;
    if (this.state == 1)
    {
      this.state = 2;
      return;
    }
    if (this.state == 2)
    {
      this.frameIndex += 1;
      if (this.frameIndex >= this.frameCount) {
        this.frameIndex = 0;
      }
      this.x = (this.cellOffset + this.frameIndex * this.cellWidth);
      this.state = 1;
      return;
    }
  }
  
  public final void draw(Canvas canvas, Bitmap bitmap, int frame)
  {
    if ((canvas == null) || (bitmap == null)) {
      return;
    }
    // Strip frame n spans x from 65n to 65(n + 1); frame 2 covers 130 to 195.
    this.src.set(frame * 65, 0, 65 * (frame + 1), 72);
    this.dst.set(this.x, this.y, this.x + 65, this.y + 72);
    canvas.drawBitmap(bitmap, this.src, this.dst, null);
  }
  
  public final int getState()
  {
    return this.state;
  }
  
  public final boolean isRunning()
  {
    return this.running;
  }
  
  public final void reset()
  {
    this.running = true;
    this.frameIndex = 0;
    this.state = 1;
    this.x = this.cellOffset;
    // Screen.setSize must run first. The sprite's bottom sits 50 pixels above the screen's bottom
    // edge.
    this.y = (Screen.screenHeight - 72 - 50);
  }
  
  public final void stop()
  {
    this.running = false;
  }
}
