/*
 * Shows the best score of each of three levels, read from the same preferences file
 * GameoverActivity uses, together with an ad banner. When created, it starts a user-initiated
 * sign-in through BaseGameActivity. Once sign-in succeeds, each level whose best score is above
 * the last value recorded as submitted is passed to the games API, and the recorded value is
 * raised, so an unchanged score is not sent again. The leaderboard button opens the games screen
 * for a result when signed in, and otherwise shows a dialog; the menu button starts MenuActivity
 * and finishes.
 */
package com.velvito.escape.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.velvito.escape.game.AdBanner;
import com.velvito.escape.game.GameKeys;
import com.velvito.escape.game.SoundManager;

public class HighScoreActivity extends BaseGameActivity implements
		View.OnClickListener {

	private SharedPreferences prefs;
	private Display display;
	private int level1Score, level2Score, level3Score;
	
	/**
	 * Always true, so the sign-in and leaderboard paths guarded by it always run.
	 */
	final boolean serviceEnabled = true;
	
	@SuppressWarnings("unused")
	final String tanKey = "TanC";
	final int REQUEST_ACHIEVEMENTS = 5000;
	/**
	 * REQUEST_LEADERBOARD tags the leaderboard screen started in onClick.
	 */
	final int REQUEST_LEADERBOARD = 5001;
	
	/**
	 * Level 3 maps to idThird, level 2 to idSecond, and any other level to idFirst; the id and
	 * score are then passed with the helper's API client to Games.Leaderboards.a.
	 */
	private void submitScore(int level, long score){
		String id = GameKeys.idFirst;
		if(level == 3){
			id = GameKeys.idThird;
		} else if(level == 2) {
			id = GameKeys.idSecond;
		}
		Games.Leaderboards.a(mHelper.getApiClient(), id, score);
	}
	
	@Override
	public final void onSignInSucceeded() {
		Log.v("Menu", "onSignInSucceeded()...call");
		// The method returns before touching any submitted key when the service check or the
		// signed-in check fails.
		if(!isGoogleServiceRunning()){
			Log.v("score_text", "doSubmitScore(): isGoogleServiceRunning = false, return.");
			return;
		}
		if(!mHelper.isSignedIn()){
			Log.v("score_text", "doSubmitScore(): isSignedIn = false, return.");
			return;					
		}
		
		int score;
		
		// Submitted keys default to 0, so a best score of 0 is never sent. For example, with 5000
		// recorded and a best of 6200, the score is sent and 6200 stored, and a later sign-in with
		// the same best skips it.
		score = prefs.getInt(GameKeys.submittedLevelKey(1), 0);
		if(level1Score > score){
			submitScore(1, level1Score);
			prefs.edit().putInt(GameKeys.submittedLevelKey(1), level1Score).commit();
		}
		score = prefs.getInt(GameKeys.submittedLevelKey(2), 0);
		if(level2Score > score){
			submitScore(2, level2Score);
			prefs.edit().putInt(GameKeys.submittedLevelKey(2), level2Score).commit();
		}
		score = prefs.getInt(GameKeys.submittedLevelKey(3), 0);
		if(level3Score > score){
			submitScore(3, level3Score);
			prefs.edit().putInt(GameKeys.submittedLevelKey(3), level3Score).commit();
		}
	}
	
	@Override
	protected final boolean isSignedIn() {
		// serviceEnabled is a final true, so this always returns mHelper.isSignedIn().
		if(serviceEnabled) return mHelper.isSignedIn();
		return false;
	}
	
	@Override
	public final void onSignInFailed() {
		Log.v("Menu", "onSignInFailed()...call!");
	}

	@Override
	public void onClick(View target) {
		SoundManager.playSound(19);
		
		Intent intent = null;
		// Only the menu button sets this, so the activity finishes after starting the menu.
		boolean clean = false;
		switch (target.getId()) {
		case R.id.btn_menu:
			intent = new Intent(this, MenuActivity.class);
			clean = true;
			break;
		case R.id.btn_leaderboard:
			if(serviceEnabled){
				if(mHelper.isSignedIn()){
					// The intent returned by Games.Leaderboards.a is started for a result tagged
					// REQUEST_LEADERBOARD.
					startActivityForResult(Games.Leaderboards.a(mHelper.getApiClient()), REQUEST_LEADERBOARD);
				} else {
					mHelper.makeSimpleDialog("Please login google+").show();
				}
			}
		default:
			break;
		}
		if(intent != null){
			startActivity(intent);
		}
		if(clean){
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        					 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				 			 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        setContentView(R.layout.highscore_activity);
        
        prefs = getBaseContext().getSharedPreferences("com.gastudio.game.ninja", Context.MODE_PRIVATE);
        // The scores are loaded before sign-in starts at the end of onCreate, because
        // onSignInSucceeded compares these fields.
        level1Score = prefs.getInt(GameKeys.levelHighScoreKey(1), 0);
        level2Score = prefs.getInt(GameKeys.levelHighScoreKey(2), 0);
        level3Score = prefs.getInt(GameKeys.levelHighScoreKey(3), 0);
        
		LinearLayout adLayout = findViewById(R.id.ad_layout);
		new AdBanner(this, adLayout, 2, GameKeys.adUnitId);
		
		findViewById(R.id.btn_menu).setOnClickListener(this);
		findViewById(R.id.btn_leaderboard).setOnClickListener(this);
		
		((TextView)findViewById(R.id.tv_level1_score)).setText(" " + GameKeys.formatScoreQuoted(level1Score) + " ");
		((TextView)findViewById(R.id.tv_level2_score)).setText(" " + GameKeys.formatScoreQuoted(level2Score) + " ");
		((TextView)findViewById(R.id.tv_level3_score)).setText(" " + GameKeys.formatScoreQuoted(level3Score) + " ");
		
		// Sign-in begins only after the scores and views are set up.
		if(serviceEnabled) beginUserInitiatedSignIn();
		Log.v("MenuActivity", "onCreate()...ok!");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Back finishes this activity and consumes the event; every other key falls through to the
		// default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, msg);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
