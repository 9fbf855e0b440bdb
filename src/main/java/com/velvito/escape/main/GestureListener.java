/*
 * Gesture callbacks for the game activity. Every gesture is reported as consumed, but only a
 * single tap does any work: its coordinates are truncated to whole pixels and passed to the
 * activity's touch handler.
 */
package com.velvito.escape.main;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final AgileBuddyActivity activity;
	
	GestureListener(AgileBuddyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onDoubleTap(MotionEvent e) { return true; }

	@Override
	public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
		return true;
	}

	/**
	 * Returning true from onDown is what lets the detector go on to report later events such as
	 * the single tap.
	 */
	@Override
	public final boolean onDown(MotionEvent arg0) { return true; }

	@Override
	public final void onShowPress(MotionEvent e) { }
	@Override
	public final void onLongPress(MotionEvent arg0) { }

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) { return true; }

	@Override
	public final boolean onSingleTapUp(MotionEvent arg0) {
		activity.onTouchPoint((int)arg0.getX(), (int)arg0.getY());
		return true;
	};
}
