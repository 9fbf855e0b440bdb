/*
 * Receives the render thread's status messages and stores the value in pendingState. The view's
 * current game state then decides whether to show game over and finish or to reset the activity.
 * Nothing further happens without an activity.
 */
package com.velvito.escape.main;

import android.os.Handler;
import android.os.Message;

final class ViewHandler extends Handler {
	
	final AgileBuddyView view;
	
	ViewHandler(AgileBuddyView gameView) {
		super();
		this.view = gameView;
	}
	
	@Override
	public final void handleMessage(Message message) {
		// The render thread sends its status under "gameStatus".
		view.pendingState = message.getData().getInt("gameStatus");
		if (view.activity != null) {
			if (view.game.state == 2) {
				AgileBuddyView.showGameOver(view);
				AgileBuddyView.finishActivity(view);
			} else if (view.game.state == 3) {
				view.activity.reset();
			}
		}
	}		
}
