/*
 * Holds per-run settings. The constructor copies level into startLevel and initialLevel. It sets a
 * 13 by 25 field, three lives with a maximum of three, multiplier 1 and speed scale 1.0.
 */
package com.velvito.escape.game;

public final class Config
{
  private int bonusCount;
  private int fieldHeight;
  private int fieldWidth;
  private int initialLevel;
  private int lifeCount;
  private int maxLives;
  private int multiplier;
  public int startLevel;
  private float speedScale;
  public int stars;
  public int coins;
  
  public Config(int level)
  {
    this.startLevel = level;
    this.initialLevel = level;
    this.fieldWidth = 13;
    this.fieldHeight = 25;
    this.coins = 0;
    this.stars = 0;
    this.lifeCount = 3;
    this.bonusCount = 0;
    this.multiplier = 1;
    this.speedScale = 1.0F;
    this.maxLives = 3;
  }
}
