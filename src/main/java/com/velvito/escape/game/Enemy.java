package com.velvito.escape.game;

/**
 * Points double as the level: level = points / 10.
 */
public final class Enemy
{
  private int bonusHp;
  private int cap;
  private int countdown;
  private int cycleIndex;
  private int cycleSize;
  private int cycleStep;
  private int delay;
  private int hp;
  private int levelOffset;
  private int points;
  private int seed;
  private int spawnRate;
  
  public Enemy(int hp, int level, int bonusHp, int cap, int seed)
  {
    this.hp = hp;
    // Level 3 starts at 30 points, so getLevel() returns 3 again.
    this.points = (level * 10);
    this.bonusHp = bonusHp;
    this.levelOffset = 12;
    this.cap = cap;
    this.cycleSize = 1;
    this.cycleStep = 1;
    this.countdown = 40;
    this.delay = 5;
    this.cycleIndex = 0;
    this.seed = seed;
    this.spawnRate = 1;
  }
  
  public final void addPoints(int amount)
  {
    this.points += amount;
  }
  
  /**
   * Adds the amount to hp; callers must pass a negative number to lower it.
   */
  public final void damage(int amount)
  {
    this.hp += amount;
  }
  
  public final void decrementDelay()
  {
    this.delay -= 1;
  }
  
  public final int getCap()
  {
    return this.cap;
  }
  
  public final int getDisplayLevel()
  {
    // Level plus 12, e.g. 30 points gives 15.
    return this.points / 10 + this.levelOffset;
  }
  
  public final int getHp()
  {
    return this.hp;
  }
  
  public final int getLevel()
  {
    return this.points / 10;
  }
  
  public final int getPoints()
  {
    return this.points;
  }
  
  public final int getSeed()
  {
    return this.seed;
  }
  
  public final int getTotalHp()
  {
    return this.hp + this.bonusHp;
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
      int index = this.cycleIndex / this.cycleStep;
      return index;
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
