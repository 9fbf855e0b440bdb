/*
 * Animates a value that rises from 19 to a target and falls back, driven by one advance() call per
 * tick. start() arms it. Phases 1 to 5 pause, climb by 3, hold, play sound 17 and pause again. The
 * value then drops by 1 until it reaches 19, where phase 0 leaves it idle.
 */
package com.velvito.escape.game;

public final class Progress
{
  private int target;
  private int value = 19;
  private int counter = 0;
  private int threshold = 250;
  private int phase = 0;
  
  
  public final int getValue()
  {
    return this.value;
  }
  
  public final void start(int target)
  {
    // Ignored while the value exceeds target; start(20) during a climb at 25 changes nothing.
    if (this.value > target) {
      return;
    }
    this.value = 19;
    this.target = target;
    this.counter = 0;
    this.threshold = 5;
    this.phase = 1;
  }
  
  public final void advance() {
	// counter grows even while idle, so start() zeroes it before the first threshold check.
	this.counter += 1;
    if ((this.phase == 0) || (this.counter < this.threshold)) {
      return;
    }
    this.counter = 0;
    if (this.phase == 1)
    {
      this.phase = 2;
      this.threshold = 3;
      return;
    }
    if (this.phase == 2)
    {
      this.value += 3;
      // Overshoot is clamped: with target 30, the climb 19, 22, 25, 28 would reach 31 but stops at
      // 30.
      if (this.value >= this.target)
      {
        this.value = this.target;
        this.phase = 3;
        this.threshold = 70;
        return;
      }
    }
    else
    {
      if (this.phase == 3)
      {
        this.phase = 4;
        this.threshold = 5;
        SoundManager.playSound(17);
        return;
      }
      if (this.phase == 4)
      {
        this.phase = 5;
        this.threshold = 3;
        return;
      }
      if (this.phase != 5) {
        return;
      }
      this.value -= 1;
      if (this.value <= 19)
      {
        this.value = 19;
        this.phase = 0;
        this.threshold = 5;
        return;
      }
    }
  }
  
  public final void reset()
  {
    this.counter = 0;
  }
  
  public final int getCounter()
  {
    return this.counter;
  }
  
  public final int getPhase()
  {
    return this.phase;
  }
}
