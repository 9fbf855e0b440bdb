/*
 * Shows the game-over ad splash from the timer's thread, then cancels the activity's timer so it
 * does not repeat.
 */
package com.velvito.escape.main;

import java.util.TimerTask;

final class GameoverTimerTask extends TimerTask {
	
	final GameoverActivity activity;
	
	GameoverTimerTask(GameoverActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		GameoverActivity.showAdSplash(activity);
		activity.timer.cancel();
	}
}
