package com.velvito.escape.main;

import android.view.View;

import com.velvito.escape.game.SoundManager;

/**
 * The order matters: reset, then update the scores, then save them, then refresh the unlock icons,
 * and only then close the popup.
 */
final class GameoverRestartListener implements View.OnClickListener {

	final GameoverActivity activity;
	
	GameoverRestartListener(GameoverActivity content) {
		this.activity = content;
	}
	
	@Override
	public final void onClick(View v) {
		// button click sound
		SoundManager.playSound(19);
		activity.resetState();
		activity.updateScores();
		activity.saveState();
		activity.refreshUnlockIcons();
		activity.ratePopup.dismiss();
	}
}
