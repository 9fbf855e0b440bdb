/*
 * Public mutable game settings: a 24 by 24 grid limit, state 0, and score, bonus, level and lives
 * starting at 0.
 */
package com.velvito.escape.game;

public final class Settings
{
  public int maxCols;
  public int maxRows;
  public int score = 0;
  public int bonus = 0;
  public int level = 0;
  public int lives = 0;
  
  public int state;
  
  public Settings()
  {
    this.maxRows = 24;
    this.maxCols = 24;
    this.state = 0;
  }
}
