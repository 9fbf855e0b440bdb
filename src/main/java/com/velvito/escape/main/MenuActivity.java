/*
 * Main menu screen. onCreate picks a layout by display height, adds an ad banner on the taller
 * layouts, routes all seven buttons to one click handler, and starts sound and music using the
 * saved sounds flag, which defaults to on. Each click plays the shared click sound and then acts
 * by button id: a level button stores playLevel and opens the game, and the other buttons open
 * high scores, share a localized invite, open more games, or show the ad splash and close the
 * menu.
 */
package com.velvito.escape.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gamead.sdk.GameAd;
import com.velvito.escape.game.AdBanner;
import com.velvito.escape.game.GameKeys;
import com.velvito.escape.game.SoundManager;

/**
 * The activity is its own click listener, so onClick tells the buttons apart by view id and
 * ignores any other id.
 */
public class MenuActivity extends Activity implements View.OnClickListener {

	/**
	 * Assigned in onCreate; clicks are only handled after onCreate returns on the main thread, so
	 * onClick sees it set.
	 */
	private SharedPreferences prefs;
	private MusicController music;
	private ImageView logoView = null;

	/**
	 * Returns null when the inflated layout has no ad_layout view; onCreate ignores the returned
	 * banner.
	 */
	private AdBanner createAdBanner() {
		AdBanner adban = null;
		LinearLayout adl = findViewById(R.id.ad_layout);
		if (adl != null) {
			adban = new AdBanner(this, adl, 1, GameKeys.adUnitId);
		}
		return adban;
	}
	
	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View v) {
		
		// button click sound
		SoundManager.playSound(19);
		
		// Only the level and high score branches set this. The exit, share and more branches start
		// their own activities, so the launch after the switch is skipped for them.
		Intent intent = null;
		switch(v.getId()) {
		case R.id.btn_exit:
			// The ad splash is started and the menu finished in the same click, so leaving always
			// goes through the splash.
			Intent splash = new Intent(this, AdSplash.class);
			this.startActivity(splash);
			finish();
			break;
		case R.id.btn_normal:
			// commit writes synchronously, so the chosen level is stored before the game activity
			// is launched after the switch.
			prefs.edit().putInt("playLevel", 1).commit();
			intent = new Intent(this, AgileBuddyActivity.class);
			break;
		case R.id.btn_genius:
			prefs.edit().putInt("playLevel", 2).commit();
			intent = new Intent(this, AgileBuddyActivity.class);
			break;
		case R.id.btn_alien:
			prefs.edit().putInt("playLevel", 3).commit();
			intent = new Intent(this, AgileBuddyActivity.class);
			break;
		case R.id.btn_highscore:
			intent = new Intent(this, HighScoreActivity.class);
			break;
		case R.id.btn_share:
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			// Subject and body are chosen by comparing the country code from App with equals
			// against upper-case codes; any other code, including a lower-case one, gets English.
			String cc = App.getCountry();
			
			String subject = "";
			if (cc.equals("CN")) subject = "测试反应速度的火柴人游戏";
			else if (cc.equals("BR") || cc.equals("PT")) subject = "Compartilhar Crupiê Jogos reação teste";
			else if (cc.equals("ES") || cc.equals("MX")) subject = "Ibahagi Stickman Laro test reaksyon";
			else if (cc.equals("ID")) subject = "Compartilhar Crupiê Jogos reação teste";
			else if (cc.equals("VN")) subject = "Chia sẻ Trò chơi người gậy kiểm tra phản ứng";
			else if (cc.equals("PH")) subject = "Ibahagi Stickman Laro test reaksyon";
			else if (cc.equals("IN")) subject = "Ibahagi Stickman Laro test reaksyon";
			else if (cc.equals("RU")) subject = "Поделиться Стикмэн тест на реакцию";
			else if (cc.equals("JP")) subject = "シェアバッターゲームテスト反応";
			else if (cc.equals("KR")) subject = "공유 스틱맨 게임 테스트 반응";
			else if (cc.equals("IT")) subject = "Velocità di reazione Test Stickman Giochi";
			else subject = "Share a stickman game testing reaction";
			i.putExtra(Intent.EXTRA_SUBJECT, subject);
			
			cc = App.getCountry();
			String text = "";
			// The store link is built from this app's package name and appended to the body after
			// a space.
			String url = "http://market.android.com/details?id=" + getPackageName();
			if (cc.equals("CN")) text = "天才，还是外星人级别？我在玩'一个都逃不掉', 一款快节奏非常刺激考验你反应的游戏。";
			else if (cc.equals("BR") || cc.equals("PT")) text = "Você gênio, ou nível alienígena? Eu estou jogando 'Ninguém Escape ', um jogo de ritmo acelerado muito emocionante testa sua reação.";
			else if (cc.equals("ES") || cc.equals("MX")) text = "¿Eres un genio, o el nivel extraterrestre? Estoy jugando 'Nadie Escape', un emocionante juego de ritmo rápido a prueba su reacción.";
			else if (cc.equals("ID")) text = "Apakah kau jenius, atau tingkat alien? Aku bermain 'Nobody melarikan diri', permainan cepat sangat menarik tes reaksi Anda.";
			else if (cc.equals("VN")) text = "Bạn có thiên tài, hoặc mức người ngoài hành tinh? Tôi đang chơi 'Không ai thoát', một trò chơi có nhịp độ nhanh rất thú vị kiểm tra phản ứng của bạn.";
			else if (cc.equals("PH")) text = "Sigurado ka henyo, o dayuhan na antas? Ako play 'Walang sinuman ang Escape', isang napaka-kapanapanabik na mabilis bilis ng laro ay sumusubok sa iyong reaksyon.";
			else if (cc.equals("IN")) text = "आप? मैं 'कोई नहीं बच' खेल रहा हूँ प्रतिभा, या विदेशी स्तर के हैं, एक बहुत ही रोमांचक तेजी से पुस्तक खेल अपनी प्रतिक्रिया परीक्षण.";
			else if (cc.equals("RU")) text = "Вы гений, или иностранец уровень? Я играю «Никто побег \", очень интересный быстрый темп игры проверяет вашу реакцию.";
			else if (cc.equals("JP")) text = "あなたは天才か、外国人のレベルはありますか？私は「誰もエスケープ」を遊んでいる、非常にエキサイティングなテンポの速いゲームはあなたの反応をテストします。";
			else if (cc.equals("KR")) text = "당신은? 내가 '아무도 탈출'놀고있어 천재, 또는 외국인 수준이며, 매우 흥미로운 빠르게 진행 게임은 당신의 반응을 테스트합니다.";
			else if (cc.equals("IT")) text = "Sei genio, o livello alieno? Sto giocando 'Nobody Escape', un eccitante gioco veloce alla prova la tua reazione.";
			else text = "Are you genius, or alien level? I'm playing 'Nobody Escape', a very exciting fast-paced game tests your reaction.";
			
			i.putExtra(Intent.EXTRA_TEXT, text + " " +url);

			startActivity(Intent.createChooser(i, ""));
			break;
		case R.id.btn_more:
			Intent j = new Intent();
			// A more-games address accepted by GameAd.isValidUrl gets the package name added as
			// the p query parameter and goes to AdWebMoreGame in the gamead.webview.url extra;
			// otherwise the fallback address opens through ACTION_VIEW.
			String u = GameAd.getMoreGamesUrl();
			if (GameAd.isValidUrl(u)) {
				u = u + "?p=" + getPackageName();
				j.setClass(this, AdWebMoreGame.class);
				Log.v("MenuActivity", "url="+u);
				j.putExtra("gamead.webview.url",  u);
			}
			else j = new Intent(Intent.ACTION_VIEW, Uri.parse(GameAd.getFallbackUrl()));

			startActivity(j);
			break;
		}
		
		if(intent != null) {
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView below, so the title bar is removed
		// before any layout is inflated.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Layout choice by pixel height: up to 480 uses menu_480 with no banner, 481 to 568 uses
		// menu_533, 569 and above uses menu.
		int h_px = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		
		// Example: a 540 pixel tall display fails the first test and passes h_px < 569, so it gets
		// menu_533 and a banner.
		if (h_px <= 480) setContentView(R.layout.menu_480); 
		else if (h_px < 569) {
			setContentView(R.layout.menu_533);
			createAdBanner();
		}
		else {
			setContentView(R.layout.menu);
			createAdBanner();
		}

		logoView = findViewById(R.id.logo);
		
		// All seven buttons must exist in each of the three layouts, because a null result from
		// findViewById here would throw.
		findViewById(R.id.btn_normal).setOnClickListener(this);
        findViewById(R.id.btn_genius).setOnClickListener(this);
        findViewById(R.id.btn_alien).setOnClickListener(this);
		findViewById(R.id.btn_highscore).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);
        
        prefs = getBaseContext().getSharedPreferences("com.gastudio.game.ninja", Context.MODE_PRIVATE);
        boolean value = prefs.getBoolean("sounds", true);
        		
        SoundManager.initialize(getBaseContext());
        music = new MusicController(this);
        music.setMusicEnabled(value);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back skips the default Activity handling and is reported as not handled; every other key
		// goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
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
