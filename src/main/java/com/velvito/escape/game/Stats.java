/*
 * Base class for score data, which ExtendedStats extends. Total score is baseScore plus
 * bonusScore, and lives is exposed read-only.
 */
package com.velvito.escape.game;

public class Stats
{
  protected int baseScore;
  protected int bonusScore;
  protected int lives;
  
  public final int getTotalScore()
  {
    return this.baseScore + this.bonusScore;
  }
  
  public final int getLives()
  {
    return this.lives;
  }
}
