/*
 * Holds counters and a flag at fixed starting values. Only score and enabled are exposed, each
 * through a getter.
 */
package com.velvito.escape.game;

public final class Flags
{
  private int hits = 0;
  private boolean enabled = false;
  private int limit = 715;
  private int multiplier = 1;
  private int lives = 3;
  private int misses = 0;
  private int score = 0;
  
  
  public final int getScore()
  {
    return this.score;
  }
  
  public final boolean isEnabled()
  {
    return this.enabled;
  }
}
