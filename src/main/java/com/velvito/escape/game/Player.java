/*
 * Tracks a sprite's box and animation. x is kept in pixels and y in tenths of a pixel, so small
 * moveY steps add up. The getters convert y back to pixels. nextFrame maps the state to a frame
 * cycle, and nextCircleRadius shrinks a radius in state 6.
 */
package com.velvito.escape.game;

import android.graphics.Point;

public final class Player
{
  /**
   * This field is static, so the five warm-up calls of nextCircleRadius are counted across every
   * Player and are never reset.
   */
  private static int warmupCount = 1;
  private int ammo;
  private int circleRadius = 60;
  public int roleType;
  private int frame;
  private int frameCounter = 0;
  private int frameInterval;
  private int height;
  private int posX;
  private int posY;
  private int reserved = 0;
  private int state;
  private int width;
  public int speedX;
  public int speedY = 100;
  /**
   * getCenterPoint and getTopPoint both return this one object. A later call overwrites what an
   * earlier one returned, so callers must copy x and y first.
   */
  Point anchor = new Point();
  
  public Player() {}
  
  public Player(int x, int y)
  {
    this.posX = x;
    // Stored in tenths: y 30 becomes 300, and getTop() gives back 30.
    this.posY = (y * 10);
    this.width = 42;
    this.height = 55;
    this.frameInterval = 2;
    this.state = 0;
    this.frame = 0;
    this.ammo = 0;
    this.roleType = 0;
  }
  
  public final int getBottom()
  {
    return this.posY / 10 + this.height;
  }
  
  public final Point getCenterPoint()
  {
    this.anchor.x = this.posX + this.width / 2;
    // With posX 100, top 30, width 42 and height 55, the center is (121, 57) by integer division.
    this.anchor.y = this.posY / 10 + this.height / 2;
    return this.anchor;
  }
  
  public final int getTop()
  {
    return this.posY / 10;
  }
  
  public final int getRoleType()
  {
    return this.roleType;
  }
  
  public final int getHeight()
  {
    return this.height;
  }
  
  public final int getRight()
  {
    return this.posX + this.width;
  }
  
  public final int getState()
  {
    return this.state;
  }
  
  public final Point getTopPoint()
  {
    this.anchor.x = this.posX + this.width / 2;
    // Points 20 pixels below the top edge rather than at it.
    this.anchor.y = this.posY / 10 + 20;
    return this.anchor;
  }
  public final int getWidth()
  {
    return this.width;
  }
  
  public final int getX()
  {
    return this.posX;
  }
  
  /**
   * Only state 6 gives a circle radius. The first five calls return 60; after that each call cuts 5
   * while it is above 30, so it settles at 30.
   */
  public final int nextCircleRadius()
  {
    int result;
    if (this.state != 6) {
      result = 0;
    } else if (warmupCount++ <= 5) {
      result = this.circleRadius;
    } else if (this.circleRadius <= 30) {
      result = this.circleRadius;
    } else {
      this.circleRadius -= 5;
      result = this.circleRadius;
    }
    return result;
  }
  
  public final int nextFrame()
  {
    if (this.state == 0)
    {
      // State 0 pins the frame to 0 and leaves frameCounter untouched.
      this.frame = 0;
      return this.frame;
    }
    this.frameCounter += 1;
    // With frameInterval 2, the frame changes on every second call.
    if (this.frameCounter == this.frameInterval)
    {
      this.frameCounter = 0;
      // A frame outside the current cycle restarts that cycle. So after a state switch, frame 4 in
      // state 2 becomes 9, and frame 9 in state 3 becomes 1.
      if (this.state == 3)
      {
        if (this.frame == 1) {
          this.frame = 2;
        } else if (this.frame == 2) {
          this.frame = 3;
        } else if (this.frame == 3) {
          this.frame = 4;
        } else {
          this.frame = 1;
        }
      }
      else if ((this.state == 5) || (this.state == 2))
      {
        if (this.frame == 9) {
          this.frame = 10;
        } else if (this.frame == 10) {
          this.frame = 11;
        } else if (this.frame == 11) {
          this.frame = 12;
        } else {
          this.frame = 9;
        }
      }
      else if (this.state == 6)
      {
        this.frame = 13;
      }
      else if (this.frame == 5)
      {
        this.frame = 6;
      }
      else if (this.frame == 6)
      {
        this.frame = 7;
      }
      else if (this.frame == 7)
      {
        this.frame = 8;
      }
      else
      {
        this.frame = 5;
      }
    }
    return this.frame;
  }
  
  public final void moveX(int dx)
  {
    this.posX += dx;
    if (this.posX < 0) {
      this.posX = 0;
    }
    // This check runs after the left clamp. With screenWidth 480 and width 42, the largest x is
    // 438.
    if (this.posX + this.width > Screen.screenWidth) {
      this.posX = (Screen.screenWidth - this.width);
    }
  }
  
  public final void moveY(int dy)
  {
    // dy is in tenths, so moveY(5) shifts the top by half a pixel. The shift shows up once the
    // steps add up.
    this.posY += dy;
  }
  
  public final void setRoleType(int roleType)
  {
    // Clamps to the range 0 to 3: -1 becomes 0 and 7 becomes 3.
    if (roleType < 0) {
      roleType = 0;
    } else if (roleType >= 4) {
      roleType = 3;
    }
    this.roleType = roleType;
  }
  
  public final void setState(int state)
  {
    this.state = state;
  }
  
  public final void setX(int x)
  {
    this.posX = x;
  }
  
  public final void setY(int y)
  {
    // Takes tenths of a pixel, unlike the constructor: setY(300) puts the top at 30.
    this.posY = y;
  }
}
