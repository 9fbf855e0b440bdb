/* Stand-in for the house-ad SDK's game-facing calls; the state lives in AdManager and these delegate to it. */
package com.gamead.sdk;

public final class GameAd
{
  private GameAd() {}
  
  public static boolean isAdReady()
  {
    return !AdManager.released;
  }
  
  public static void onSplashClick()
  {
    AdManager.recordClick();
  }
  
  public static String getMoreGamesUrl()
  {
    return AdManager.getMoreGamesUrl();
  }
  
  public static boolean isValidUrl(String url)
  {
    return AdManager.isWebPage(url);
  }
  
  public static String getFallbackUrl()
  {
    return AdManager.getMarketUrl();
  }
}
