/*
 * Shows a full-screen splash image, then opens MainActivity and finishes itself, either when a
 * five-second timer fires or when the image is tapped. The handler and runnable are kept as fields
 * so the tap and onDestroy can cancel the pending timer.
 */
package com.drameno.pulipuli;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Splash extends Activity {
	Handler handler;
	Runnable r;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int DimeSfondoX = metrics.widthPixels; 
		int DimeSfondoY = metrics.heightPixels; 

		// The image is sized to the display minus 5 pixels on each axis, so a 1080x1920 screen
		// gives 1075x1915.
		DimeSfondoX=DimeSfondoX-5;
		DimeSfondoY=DimeSfondoY-5;

		ImageView iSplash=(ImageView)findViewById(R.id.imageSplash);
		LinearLayout.LayoutParams LParams=new LinearLayout.LayoutParams(DimeSfondoX,DimeSfondoY);                            	
		iSplash.setLayoutParams(LParams);
		
		handler = new Handler();
		r=new Runnable() {
			@Override 
			public void run() { 				
				Chiude(); 
			} 
		}; 

		handler.postDelayed(r, 5000);
		
		ImageView cmdChiudeSplash=(ImageView)findViewById(R.id.imageSplash);
    	cmdChiudeSplash.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		    	// Cancelling first stops the timer from calling Chiude a second time and opening
		    	// MainActivity again.
		    	handler.removeCallbacks(r);
		    	
				Chiude();
			}
    		
    	});
	}

	private void Chiude() {
		Intent Splash1=new Intent(Splash.this,MainActivity.class);
		startActivity(Splash1);
		
		finish();		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A splash made again, as when the screen turns, posts a timer of its own.
		handler.removeCallbacks(r);
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent kVent) { 
	    // For the back key this returns false without calling super, so the activity's own
	    // handling does not run for it.
	    switch(keyCode) { 
	        case KeyEvent.KEYCODE_BACK:
	            return false; 
	    } 
	  
	    return super.onKeyDown(keyCode, kVent);		
	}	
}
