/*
 * Holds the menu's music-enabled flag and a media player reference that starts out null, for the
 * menu activity it is built with.
 */
package com.velvito.escape.main;

import android.media.MediaPlayer;

final class MusicController {
	
	private boolean musicEnabled;
	private MediaPlayer mediaPlayer;
	
	final MenuActivity activity;

	public MusicController(MenuActivity activity) {
		this.activity = activity;
		this.mediaPlayer = null;
	}
	
	public final void setMusicEnabled(boolean enabled){
		this.musicEnabled = enabled;
	}
	

}
