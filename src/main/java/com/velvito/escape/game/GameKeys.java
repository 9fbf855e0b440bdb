/*
 * Static helpers that build score text and per-level preference key names, plus public ad unit and
 * game id strings.
 */
package com.velvito.escape.game;

import java.text.DecimalFormat;

public abstract class GameKeys
{
  public static String adUnitId = "YOUR_AD_UNIT_ID";
  public static String idFirst = "YOUR_GAMES_ID_1";
  public static String idSecond = "YOUR_GAMES_ID_2";
  public static String idThird = "YOUR_GAMES_ID_3";
  
  public static String formatScore(long score)
  {
    // applyPattern replaces the first pattern, so output has exactly three decimals and no
    // grouping. Score 12345 is divided by 1000 and becomes "12.345".
    DecimalFormat format = new DecimalFormat("###,###,###.###");
    format.applyPattern("0.000");
    return format.format(1.0F * score / 1000.0F);
  }
  
  public static String formatScoreQuoted(long score)
  {
    // Appends a double-quote character, so 12345 gives 12.345".
    return formatScore(score) + "\"";
  }
  
  public static String levelHighScoreKey(int level)
  {
    return "levelHighScore_" + level;
  }
  
  public static String levelScoreKey(int level)
  {
    return "levelScore_" + level;
  }
  
  /**
   * A level plays in two more columns than its number, one role each: level 1 has 3.
   */
  public static int roleCount(int level)
  {
    return level + 2;
  }
  
  public static String submittedLevelKey(int level)
  {
    // Stored keys must match this prefix exactly, double underscore included; level 3 gives
    // "levelHighScore__submited_3".
    return "levelHighScore__submited_" + level;
  }
}
