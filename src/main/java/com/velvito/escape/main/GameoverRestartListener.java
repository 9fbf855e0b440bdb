package com.velvito.escape.main;

import android.view.View;

import com.velvito.escape.game.SoundManager;

/**
 * The order matters: mark the game rated, open its market page, unlock role 2, then refresh the
 * unlock icons, and only then close the popup.
 */
final class GameoverRestartListener implements View.OnClickListener {

	final GameoverActivity activity;
	
	GameoverRestartListener(GameoverActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// button click sound
		SoundManager.playSound(19);
		GameoverActivity.setRated(activity);
		GameoverActivity.openMarketPage(activity);
		GameoverActivity.unlockRole2(activity);
		activity.refreshUnlockIcons();
		activity.ratePopup.dismiss();
	}
}
