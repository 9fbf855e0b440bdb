package com.velvito.escape.game;

/**
 * Adds nothing to Stats.
 */
public final class ExtendedStats
  extends Stats
{
}
