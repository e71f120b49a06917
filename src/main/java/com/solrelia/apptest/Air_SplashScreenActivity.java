/*
 * Holds a splash layout for 4000 ms with the screen kept on, then opens Air_MainActivity and
 * finishes itself. The delayed Runnable is posted on this activity's own Handler so that onDestroy
 * can drop it if the splash closes early. The keep-screen-on flag is cleared in both onStop and
 * onDestroy.
 */
package com.solrelia.apptest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class Air_SplashScreenActivity extends Activity {

	/**
	 * Delay in milliseconds before the main screen opens.
	 */
	private static int SPLASH_TIME_OUT = 4000;

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_splash_xml);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				Intent i = new Intent(Air_SplashScreenActivity.this,
						Air_MainActivity.class);
				startActivity(i);

				finish();
			}
		}, SPLASH_TIME_OUT);
	}

	
	@Override
	protected void onStop() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// A splash left before its time (e.g. by back) must not open the main screen.
		handler.removeCallbacksAndMessages(null);
		System.gc();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		
	}
}
