package com.velvito.escape.game;

/**
 * Adds a kind to Stats; kind 0 never expires.
 */
public final class ExtendedStats
  extends Stats
{
  protected int kind;
  
  public final int getKind()
  {
    return this.kind;
  }
}
