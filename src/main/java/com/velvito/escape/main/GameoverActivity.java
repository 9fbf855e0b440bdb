/*
 * Shows the result screen after a round. onCreate reads the level just played and that level's
 * last and best scores from the shared preferences file, and shows them. It then sets the role and
 * board unlock flags whose score thresholds the best score reaches, and redraws the lock icons
 * from those flags. Button taps go through onClick: retry starts AgileBuddyActivity, menu may
 * first show a rate popup before finishing, and share sends a text with a title chosen by country.
 * A counter kept in preferences decides whether the timer task is scheduled while GameAd reports
 * an ad ready. The static helpers take the activity as an argument, and setRated and unlockRole2
 * write through its prefs field, so they need onCreate to have run first.
 */
package com.velvito.escape.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gamead.sdk.GameAd;
import com.velvito.escape.game.AdBanner;
import com.velvito.escape.game.GameKeys;
import com.velvito.escape.game.SoundManager;

import java.util.Timer;
import java.util.TimerTask;

public class GameoverActivity extends Activity implements View.OnClickListener{
	/**
	 * Level read from prefs in onCreate, defaulting to 1; the share text maps 1 to NORMAL, 2 to
	 * GENIUS and any other value to ALIEN.
	 */
	private int playLevel = 0;
	private int currentScore = 0;
	private int highScore = 0;
	private ImageView role2Image, role3Image, role4Image;
	private ImageView boardImage;
	
	/**
	 * Set when the rate popup is shown, so a later menu tap in the same activity skips the popup
	 * and finishes.
	 */
	private boolean rateDialogShown = false;

	SharedPreferences prefs;
	PopupWindow ratePopup;
	
	Timer timer = new Timer();
	/**
	 * A single task instance: Timer.schedule throws if the same task is scheduled twice, and
	 * onCreate schedules it at most once.
	 */
	TimerTask timerTask = new GameoverTimerTask(this);
	
	/**
	 * A flag missing from prefs counts as locked; this must run after onCreate has assigned prefs
	 * and the four image fields.
	 */
	final void refreshUnlockIcons(){
		if(prefs.getBoolean("isUnlockRole_No2", false)){
			role2Image.setBackgroundResource(R.drawable.mission_role2_unlock);
		} else {
			role2Image.setBackgroundResource(R.drawable.mission_role2_lock);
		}
		
		if(prefs.getBoolean("isUnlockRole_No3", false)){
			role3Image.setBackgroundResource(R.drawable.mission_role3_unlock);
		} else {
			role3Image.setBackgroundResource(R.drawable.mission_role3_lock);
		}
		
		if(prefs.getBoolean("isUnlockRole_No4", false)){
			role4Image.setBackgroundResource(R.drawable.mission_role4_unlock);
		} else {
			role4Image.setBackgroundResource(R.drawable.mission_role4_lock);
		}
		
		if(prefs.getBoolean("isUnlock_board", false)){
			boardImage.setBackgroundResource(R.drawable.mission_block_unlock);
		} else {
			boardImage.setBackgroundResource(R.drawable.mission_block_lock);
		}
	}
	
	static void showAdSplash(GameoverActivity activity){
		Intent intent = new Intent();
		intent.setClass(activity, AdSplash.class);
		intent.putExtra("Dialog_is_exit", false);
		activity.startActivity(intent);
	}
	
	// Opens this app's page in the market app; ignored if no market app is installed
	static void openMarketPage(GameoverActivity activity){
		String url = "market://details?id=" + activity.getPackageName();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			activity.startActivity(intent);
		} catch (Exception e) {}
	}
	
	/**
	 * commit writes the flag synchronously before returning.
	 */
	static void setRated(GameoverActivity activity){
		activity.prefs.edit().putBoolean("isRate", true).commit();
	}
	
	static void unlockRole2(GameoverActivity activity){
		activity.prefs.edit().putBoolean("isUnlockRole_No2", true).commit();
	}
	
	@Override
	public void onClick(View target) {
		SoundManager.playSound(19);
		
		switch (target.getId()) {
			case R.id.btn_tryagain: 
				Intent intent = new Intent(GameoverActivity.this, AgileBuddyActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.btn_menu: 
				//Number of games played
				int playCounter = prefs.getInt("playCounter", 1);
				boolean showDialog = false;
				if((playCounter >= 2) && 
					!(prefs.getBoolean("isRate", false)) && 
					!rateDialogShown){
					// The incremented count is stored before the modulo test. The first qualifying
					// tap stores 1, and 1 % 100 == 1 shows the popup; the next popups come at 101,
					// 201 and so on.
					int notRateCounter = prefs.getInt("not_rate_counter", 0);
					prefs.edit().putInt("not_rate_counter", ++notRateCounter).commit();
					
					if(notRateCounter%100 == 1){
						View view = ((LayoutInflater) GameoverActivity.this.getBaseContext()
						   .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						   .inflate(R.layout.rate_dlg, null, false);
						// Fixed size of 320 by 360 pixels; the last argument makes the popup
						// focusable.
						ratePopup = new PopupWindow(view,320, 360, true);
						
						view.findViewById(R.id.rate_bg_text).setBackgroundResource(R.drawable.rate_bg_txt);
						view.findViewById(R.id.btn_cancel).setOnClickListener(new GameoverClickListener(this));
						view.findViewById(R.id.btn_rate).setOnClickListener(new GameoverRestartListener(this));
						
						rateDialogShown = true;
						// The popup is centred over the root layout.
						ratePopup.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
						
						showDialog = true;
					}
				}
				
				// While the popup is up the activity stays open to host it; otherwise finish
				// returns to the previous activity.
				if(!showDialog) GameoverActivity.this.finish();
				break;
			case R.id.btn_share: 
				Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				
				String title = "Share a stickman game testing reaction";
				// The title defaults to English, and any country code not listed below keeps that
				// default.
				String country = App.getCountry();
				if(country.equals("CN")) title = "测试反应速度的火柴人游戏";
				else if(country.equals("ID")) title = "Compartilhar Crupiê Jogos reação teste";
				else if(country.equals("VN")) title = "Chia sẻ Trò chơi người gậy kiểm tra phản ứng";
				else if(country.equals("PT") || country.equals("BR")) title = "Compartilhar Crupiê Jogos reação teste";
				else if(country.equals("MX") || country.equals("ES")) title = "Ibahagi Stickman Laro test reaksyon";
				else if(country.equals("IN")) title = "Ibahagi Stickman Laro test reaksyon";
				else if(country.equals("PH")) title = "Ibahagi Stickman Laro test reaksyon";
				else if(country.equals("RU")) title = "Поделиться Стикмэн тест на реакцию";
				else if(country.equals("JP")) title = "シェアバッターゲームテスト反応";
				else if(country.equals("KR")) title = "공유 스틱맨 게임 테스트 반응";
				else if(country.equals("IT")) title = "Velocità di reazione Test Stickman Giochi";
				
				sendIntent.putExtra(Intent.EXTRA_SUBJECT,title);
				
				String url = "http://market.android.com/details?id=" + getPackageName();
				String appName="Nobody Escape";
				// The shared text uses the best score for the level, not the score of this round.
				String score = GameKeys.formatScore(highScore);
				
				String level = "ALIEN";
				if(playLevel == 1) level = "NORMAL";
				else if(playLevel == 2) level = "GENIUS";
				// The placeholders are replaced next; for example, with playLevel 2, [L] becomes
				// GENIUS and [S] becomes the formatted best score.
				String contents = "Playing game:'" + appName + "', my score is [S] seconds in [L] mode, challenge me now. " + url;
				contents = contents.replace("[S]", score);
				contents = contents.replace("[L]", level);
				sendIntent.putExtra(Intent.EXTRA_TEXT, contents);
				startActivity(Intent.createChooser(sendIntent, ""));
				break;
			default: 
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gameover);
		LinearLayout adLayout = findViewById(R.id.ad_layout);
		if(adLayout != null){
			new AdBanner(this, adLayout, 1, GameKeys.adUnitId);
		}
		
		// The same preferences file name is used by HighScoreActivity, so both screens read the
		// same scores and flags.
		prefs = getBaseContext().getSharedPreferences("com.gastudio.game.ninja", Context.MODE_PRIVATE);
		
		findViewById(R.id.btn_share).setOnClickListener(this);
		findViewById(R.id.btn_tryagain).setOnClickListener(this);
		findViewById(R.id.btn_menu).setOnClickListener(this);
		
		// Level 1 keeps the icon background set by the layout; only levels 2 and 3 replace it.
		playLevel = prefs.getInt("playLevel", 1);	
		ImageView levelIcon = findViewById(R.id.img_level);
		if(playLevel == 2){
			levelIcon.setBackgroundResource(R.drawable.go_level_genius);
		} else if(playLevel == 3){
			levelIcon.setBackgroundResource(R.drawable.go_level_alien);
		} 
		
		// Per-level keys come from GameKeys, so each level keeps its own last and best score.
		String preKey = GameKeys.levelScoreKey(playLevel);
		currentScore = prefs.getInt(preKey, 0);
		
		preKey = GameKeys.levelHighScoreKey(playLevel);
		highScore = prefs.getInt(preKey, 0);
		
		Typeface font = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/front.TTF");    
		
		TextView scoreText = findViewById(R.id.tv_cur_score);
		scoreText.setTypeface(font);
		// The scores are padded with a space on each side.
		scoreText.setText(" " + GameKeys.formatScoreQuoted(currentScore) + " ");
		
		scoreText = findViewById(R.id.tv_high_score);
		scoreText.setTypeface(font);
		scoreText.setText(" " + GameKeys.formatScoreQuoted(highScore) + " ");
		
		role2Image = findViewById(R.id.role2_unlock);
		role3Image = findViewById(R.id.role3_unlock);
		role4Image = findViewById(R.id.role4_unlock);
		boardImage = findViewById(R.id.board_lock);
		
		//unlock
		String unlockKey = "";
		int unlockScore = 0;
		if(playLevel == 1){
			unlockKey = "isUnlockRole_No2";
			unlockScore = 100000;
		} else if(playLevel == 2){
			unlockKey = "isUnlockRole_No3";
			unlockScore = 70000;
		} else {
			unlockKey = "isUnlockRole_No4";
			unlockScore = 60000;
		}
		if(prefs.getBoolean(unlockKey, false) == false){
			if(highScore >= unlockScore){
				prefs.edit().putBoolean(unlockKey, true).commit();
			}
		}
		// Level 3 also unlocks the board at 80000, so a level 3 best of 85000 sets both the role 4
		// flag and the board flag.
		if(playLevel == 3 && 
		   prefs.getBoolean("isUnlock_board" , false) == false){
			if(highScore >= 80000){
				prefs.edit().putBoolean("isUnlock_board", true).commit();
			}
		}
		
		// This runs after the writes above, so unlocks earned in this round show at once.
		refreshUnlockIcons();
		
		//For gamead initialize
		int gameadNotshowCounter = prefs.getInt("gamead_notshow_counter", -1);
		if(gameadNotshowCounter == -1){
			int playCounter = prefs.getInt("playCounter", 0);
			gameadNotshowCounter = (playCounter >= 2 ? 1 : 0);
		}
		// Trace: with no stored counter and playCounter 3, the start is 1 and becomes 2. If an ad
		// is ready, the task runs after 500 ms and then every 300 ms, and 0 is stored; if not, 2
		// is stored.
		gameadNotshowCounter += 1;
		if(gameadNotshowCounter > 0){
			boolean isAdVisible = false;
			if(GameAd.isAdReady()){
				timer.schedule(timerTask, 500, 300);
				isAdVisible = true;
			}
			if(isAdVisible) gameadNotshowCounter = 0;
		}
		prefs.edit().putInt("gamead_notshow_counter", gameadNotshowCounter).commit();
	}

	@Override
	protected void onDestroy() {
		// The popup is dismissed here so it does not outlive the activity's window.
		if (ratePopup != null) ratePopup.dismiss();
		super.onDestroy();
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
