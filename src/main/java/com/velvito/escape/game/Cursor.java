/*
 * Keeps the cursor index given at construction, plus position, frame, press and repeat fields that
 * start at fixed defaults.
 */
package com.velvito.escape.game;

public final class Cursor
{
  private int cursorIndex;
  private int cursorX = 0;
  private int cursorY = 0;
  private int frame = 0;
  private boolean pressed = false;
  private int repeatDelay = 5;
  private int repeatStep = 1;
  
  public Cursor(int cursorIndex)
  {
    this.cursorIndex = cursorIndex;
  }
}
