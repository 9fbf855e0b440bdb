/* Stand-in for the house-ad SDK's manager: no splash image, an ad that is ready until released, a click count and fixed addresses. */
package com.gamead.sdk;

public final class AdManager
{
  static final String MORE_GAMES_URL = "http://localhost/moregames";
  static final String MARKET_URL = "market://search?q=pub:velvito";
  /** Folder that splash image names are resolved against. */
  static final String IMAGE_DIR = "/sdcard/gamead/";
  
  /** Ad state shared with GameAd. */
  static boolean released;
  static int clicks;
  
  private AdManager() {}
  
  public static void release()
  {
    released = true;
  }
  
  public static void restart()
  {
    released = false;
  }
  
  public static void recordClick()
  {
    clicks += 1;
  }
  
  public static boolean hasSplashImage()
  {
    return false;
  }
  
  public static String getSplashImage()
  {
    return null;
  }
  
  public static String getImageFilePath(String name)
  {
    if (name == null) {
      return null;
    }
    return IMAGE_DIR + name;
  }
  
  public static boolean isWebPage(String url)
  {
    return (url != null) && (url.startsWith("http://") || url.startsWith("https://"));
  }
  
  /** There is no ad to point at, so this is the market address. */
  public static String getAdUrl()
  {
    return MARKET_URL;
  }
  
  public static String getMarketUrl()
  {
    return MARKET_URL;
  }
  
  public static String getMoreGamesUrl()
  {
    return MORE_GAMES_URL;
  }
}
