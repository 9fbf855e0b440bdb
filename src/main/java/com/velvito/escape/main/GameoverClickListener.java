/*
 * Click handler for the game-over activity's rating popup: it plays the shared click sound and
 * then closes the popup.
 */
package com.velvito.escape.main;

import android.view.View;

import com.velvito.escape.game.SoundManager;

final class GameoverClickListener implements View.OnClickListener {

	final GameoverActivity activity;
	
	GameoverClickListener(GameoverActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// button click sound
		SoundManager.playSound(19);
		activity.ratePopup.dismiss();
	}
}
