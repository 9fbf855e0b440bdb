/*
 * Holds the touch regions of the game's on-screen controls and a few frame counters driven from
 * GameModel. hitTest sorts a touch into the LEFT or DOWN box, each widened by 30 px, and returns
 * UP for everything else. setMode records the level reached, isOffScreen measures a drop that
 * grows each call, and update, advanceAnim and advancePhase each step their own counters.
 */
package com.velvito.escape.game;

import android.graphics.Point;

public final class Hazard {
	static final int EFFECT_LEFT = 1;
	static final int EFFECT_RIGHT = 2;
	static final int EFFECT_UP = 3;
	static final int EFFECT_DOWN = 4;
	private static final int GRID_STEP = 30;
	private static final int AD_BANNER_HEIGHT = 60;
	private static final int EFFECT_W = 60;
	private static final int EFFECT_H = 60;
	private static final int DOWN_W = 185;
	private static final int DOWN_H = 40;
	private static final int UP_H = 40;
	private static final int RIGHT_W = 40;
	private static final int MARGIN_SMALL = 10;

	private Point anchor, target;
	private int hitCount;
	private int deltaX, deltaY;
	private int stepCount;
	private int frameTick;
	private int marginSmall;
	private int pendingChange;
	private int mode;
	private int pendingRoll;
	private int pendingSteps;
	private boolean paused;
	private int animTick;
	private int blinkState;
	private int leftX;
	private int bandTop;
	private int topY;
	private int centerX;
	private int bottomY;
	private final int typeA = 4;
	private final int typeD = 8;
	private final int typeE = 3;
	private final int typeF = 5;
	private int burstTicks;
	private boolean dropped;
	private int holdTime;
	private int fallTicks;
	private boolean landed;
	private int speedLevel;
	private int fallStart;
	private int phaseTick;
	private int phase;
	private Point position;
	private int remaining;

	public Hazard(int x, int y, int z) {
		paused = false;
		holdTime = 0;
		dropped = false;
		speedLevel = 1;
		animTick = 0;
		fallTicks = 0;
		landed = false;
		fallStart = 0;
		phaseTick = 0;
		phase = 0;
		position = new Point();
		remaining = 0;

		// The constructor arguments are used only as point coordinates here; no other shown method
		// reads anchor or target.
		anchor = new Point(GRID_STEP * 6, x);
		target = new Point(y, z);
		hitCount = 0;
		pendingChange = 0;
		mode = 0;
		pendingSteps = 0;
		paused = false;
		burstTicks = 0;
		dropped = false;
		marginSmall = MARGIN_SMALL;
		bandTop = 20;
		leftX = Screen.screenWidth - GRID_STEP - EFFECT_W;
		topY = Screen.screenHeight - EFFECT_H - AD_BANNER_HEIGHT;
		centerX = (Screen.screenWidth - DOWN_W) / 2;
		bottomY = Screen.screenHeight - UP_H - AD_BANNER_HEIGHT;
		pendingRoll = 1;
		blinkState = 0;
	}

	/**
	 * EFFECT_RIGHT shares the LEFT box (x 10 to 50, y 20 to 80); UP sits 30 px from the right edge
	 * above the 60 px banner; DOWN is a 185 px-wide box centred horizontally; any other type gives
	 * 0.
	 */
	private int getLeftBound(int type) {
		int left = 0;
		if (type == EFFECT_LEFT || type == EFFECT_RIGHT)
			left = marginSmall;
		else if (type == EFFECT_UP)
			left = leftX;
		else if (type == EFFECT_DOWN)
			left = centerX;
		return left;
	}

	private int getTopBound(int type) {
		int top = 0;
		if (type == EFFECT_LEFT || type == EFFECT_RIGHT)
			top = bandTop;
		else if (type == EFFECT_UP)
			top = topY;
		else if (type == EFFECT_DOWN)
			top = bottomY;
		return top;
	}

	private int getRightBound(int type) {
		int right = 0;
		if (type == EFFECT_LEFT || type == EFFECT_RIGHT)
			right = marginSmall + RIGHT_W;
		else if (type == EFFECT_UP)
			right = leftX + EFFECT_W;
		else if (type == EFFECT_DOWN)
			right = centerX + DOWN_W;
		return right;
	}

	private int getBottomBound(int type) {
		int bottom = 0;
		if (type == EFFECT_LEFT || type == EFFECT_RIGHT)
			bottom = bandTop + EFFECT_H;
		else if (type == EFFECT_UP)
			bottom = topY + EFFECT_H;
		else if (type == EFFECT_DOWN)
			bottom = bottomY + DOWN_H;
		return bottom;
	}

	/**
	 * While phase is nonzero, every fourth call moves it from 1 to 2 and from 2 to 0; the returned
	 * value is the phase after that step, or 0 when idle.
	 */
	public final int advancePhase() {
		int type = 0;

		if (phase != 0) {
			phaseTick++;
			if (phaseTick == 4) {
				phaseTick = 0;
				switch (phase) {
					case 1:
						phase = EFFECT_RIGHT;
						break;
					case EFFECT_RIGHT:
						phase = 0;
						break;
					default:
						phase = 0;
						break;
				}
			}
			type = phase;
		}
		return type;
	}

	/**
	 * The LEFT box is tested first, so it wins where the widened boxes overlap. Example with width
	 * 480: DOWN covers x 117 to 362 after widening. Any point outside both boxes, including the UP
	 * box itself, returns EFFECT_UP.
	 */
	public final int hitTest(int x, int y) {
		if (x < getLeftBound(EFFECT_LEFT) - GRID_STEP
				|| x > getRightBound(EFFECT_LEFT) + GRID_STEP
				|| y < getTopBound(EFFECT_LEFT) - GRID_STEP
				|| y > getBottomBound(EFFECT_LEFT) + GRID_STEP) {
			if (x < getLeftBound(EFFECT_DOWN) - GRID_STEP
					|| x > getRightBound(EFFECT_DOWN) + GRID_STEP
					|| y < getTopBound(EFFECT_DOWN) - GRID_STEP
					|| y > getBottomBound(EFFECT_DOWN) + GRID_STEP) {
				return EFFECT_UP;
			} else {
				return EFFECT_DOWN;
			}
		} else {
			return EFFECT_LEFT;
		}
	}

	public final void setMode(int new_type) {
		mode = new_type;
		// EFFECT_LEFT is reused here as a flag value marking that the mode changed.
		pendingChange = EFFECT_LEFT;
	}

	public final boolean isActive() {
		return remaining != 0;
	}

	/**
	 * While active, every third call is a step: the first eight steps (stepCount 0 to 7) move
	 * position back by the deltas, and the ninth clears remaining to end the run.
	 */
	public final void update() {
		if (isActive()) {
			frameTick++;
			if (frameTick >= 3) {
				frameTick = 0;
				if (stepCount++ == 8) {
					remaining = 0;
				} else {
					position.y -= deltaY;
					position.x -= deltaX;
				}
			}
		}
	}

	public final int getMode() {
		return mode;
	}

	/**
	 * Every sixth call swaps blinkState between 1 and 2; at 0 it stays 0.
	 */
	public final void advanceAnim() {
		animTick++;
		if (animTick >= 6) {
			animTick = 0;
			if (blinkState == EFFECT_LEFT)
				blinkState = EFFECT_RIGHT;
			else if (blinkState == EFFECT_RIGHT)
				blinkState = EFFECT_LEFT;
		}
	}

	/**
	 * Each call adds one tick; after fallStart the drop grows by 30 every three ticks. Example:
	 * height 800 and fallStart 0 need 30 * (1 + e / 3) >= 900, which first holds at e = 87.
	 */
	public final boolean isOffScreen() {
		int dy = 0;
		fallTicks++;
		if (fallTicks < fallStart) {
			dy = 0;
		} else {
			int elapsed = fallTicks - fallStart;
			dy = 30 * (1 + (elapsed / 3));
		}
		return dy >= Screen.screenHeight + EFFECT_W + 40;
	}
}
