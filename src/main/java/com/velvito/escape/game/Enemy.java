package com.velvito.escape.game;

/**
 * A board: posY is kept at ten times pixel precision, so the top is posY / 10.
 */
public final class Enemy
{
  private int width;
  private int type;
  private int countdown;
  private int cycleIndex;
  private int cycleSize;
  private int cycleStep;
  private int delay;
  private int x;
  private int thickness;
  private int posY;
  private int column;
  private int spawnRate;
  
  public Enemy(int x, int y, int width, int type, int column)
  {
    this.x = x;
    // In tenths of a pixel, so getTop() returns y again.
    this.posY = (y * 10);
    this.width = width;
    this.thickness = 12;
    this.type = type;
    this.cycleSize = 1;
    this.cycleStep = 1;
    this.countdown = 40;
    this.delay = 5;
    this.cycleIndex = 0;
    this.column = column;
    this.spawnRate = 1;
  }
  
  public final void moveY(int amount)
  {
    this.posY += amount;
  }
  
  /**
   * Adds the amount to x; callers must pass a negative number to move left.
   */
  public final void moveX(int amount)
  {
    this.x += amount;
  }
  
  public final void decrementDelay()
  {
    this.delay -= 1;
  }
  
  public final int getType()
  {
    return this.type;
  }
  
  public final int getBottom()
  {
    // The top plus the 12-pixel thickness, e.g. a posY of 30 gives 15.
    return this.posY / 10 + this.thickness;
  }
  
  public final int getX()
  {
    return this.x;
  }
  
  public final int getTop()
  {
    return this.posY / 10;
  }
  
  public final int getPosY()
  {
    return this.posY;
  }
  
  public final int getColumn()
  {
    return this.column;
  }
  
  public final int getRight()
  {
    return this.x + this.width;
  }
  
  public final boolean isCountingDown()
  {
    // True once the countdown has left its starting value of 40.
    return this.countdown != 40;
  }
  
  /**
   * Returns cycleIndex / cycleStep, then advances the index in finally and wraps it at cycleSize *
   * cycleStep. With the defaults 1 and 1 this always returns 0.
   */
  public final int nextCycleIndex()
  {
    try
    {
      return this.cycleIndex / this.cycleStep;
    }
    finally
    {
      this.cycleIndex += 1;
      if (this.cycleIndex == this.cycleSize * this.cycleStep) {
        this.cycleIndex = 0;
      }
    }
  }
  
  public final boolean tickCountdown()
  {
    // Only returns true at exactly 0; more ticks go negative and never report again.
    this.countdown -= 1;
    return this.countdown == 0;
  }
  
  /**
   * A delay of exactly 5 is idle and never counts down here; decrementDelay must start it.
   */
  public final boolean tickDelay()
  {
    if (this.delay == 5) {
      return false;
    }
    // Reaching zero or below resets the delay to 5 and returns false.
    if (this.delay <= 0)
    {
      this.delay = 5;
      return false;
    }
    this.delay -= 1;
    return this.delay < 5;
  }
}
