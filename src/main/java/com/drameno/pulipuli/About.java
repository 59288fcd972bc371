/*
 * Shows the about screen and sets its back-button and title texts in English when the static
 * MainActivity.Lingua equals "INGLESE", otherwise in Italian. A SoundPool is built in onCreate and
 * released in onDestroy. The back button plays the loaded click sample through SuonAudio, then
 * starts MainActivity and finishes this activity.
 */
package com.drameno.pulipuli;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

public class About extends Activity {
    SoundPool soundPool;
    HashMap<Integer, Integer> soundPoolMap;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        // Up to 4 streams on the music stream; key 1 in soundPoolMap keeps the sample id that load
        // returns for R.raw.premuto.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<Integer, Integer>();
        soundPoolMap.put(1, soundPool.load(this, R.raw.premuto, 1));

        new Banner(this, (RelativeLayout)findViewById(R.id.adMobFox2));

        Button indietro = (Button) findViewById(R.id.cmdIndietroA);
        indietro.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SuonAudio s = new SuonAudio();
                s.SuonaAudio(1, soundPool);

                // finish() after starting MainActivity removes this screen from the back stack, so
                // returning later opens a fresh instance.
                Intent Menu = new Intent(About.this, MainActivity.class);
                startActivity(Menu);
                finish();
            }
        });

        TextView titolo = (TextView) findViewById(R.id.txtTitoloAppl);
        if (MainActivity.Lingua.equals("INGLESE")) {
            indietro.setText("Back");
	        titolo.setText("Same files cleaner");
        } else {
            indietro.setText("Indietro");
            titolo.setText("PuliPuli");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }

    /**
     * Back key presses stop here and are not handed to the superclass; every other key follows the
     * default Activity handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
