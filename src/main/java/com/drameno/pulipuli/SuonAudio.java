/*
 * Plays a loaded SoundPool sound once, only while MainActivity's audio flag is set, at the music
 * stream's current level.
 */
package com.drameno.pulipuli;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

public class SuonAudio extends Activity {
	public void SuonaAudio(int QualeSuono,SoundPool arr) { 
		if (MainActivity.SuonaAudio) {
			float actualVolume = MainActivity.audioManager
			.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = MainActivity.audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// This gives a ratio from 0 to 1, used for both channels, so level 5 of 15 gives about
			// 0.33.
			float volume = actualVolume / maxVolume;       
			int priority = 1;  
			int no_loop = 0;        // 0 = don't loop        
			float normal_playback_rate = 1f;   
	
			if (arr!=null) {
				arr.play(QualeSuono,volume, volume, priority, no_loop,normal_playback_rate);
			}
		}
	}	
}
