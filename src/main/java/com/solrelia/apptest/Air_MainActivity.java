package com.solrelia.apptest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Hold-to-scan screen. Pressing the thumb starts vibration, sound and the scan animation. The
 * result screen opens after 2000 ms unless the finger lifts first.
 */
public class Air_MainActivity extends Activity {

	Vibrator vibrator;
	ImageButton thumb;
	ImageView scan;
	TextView txt;
	Handler handler;
	MediaPlayer mPlayer;
	Animation bottomUp;
	Runnable run;

	// the interstitial ad
	private InterstitialAd iad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_activity_main);

		// initialise the interstitial ad
		iad = new InterstitialAd(this);
		// getting id from string.xml
		iad.setAdUnitId(getString(R.string.admob_interstitial_id));

		// send a request to load ad
		AdRequest adRequest = new AdRequest.Builder().build();
		// load request into custom class
		iad.loadAd(adRequest);
		// load request for banner ad
		AdView adView = findViewById(R.id.adView);
		adView.loadAd(adRequest);
		// show the full screen ad
		if (iad.isLoaded()) {
			iad.show();
		}

		handler = new Handler();
		mPlayer = new MediaPlayer();
		txt = findViewById(R.id.txt);
		thumb = findViewById(R.id.thumb);
		scan = findViewById(R.id.scan);

		bottomUp = AnimationUtils.loadAnimation(this, R.anim.botom_down);

		Typeface face = Typeface
				.createFromAsset(getAssets(), "font/Dosis-SemiBold.ttf");
		txt.setTypeface(face);

		thumb.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					thumb.setBackgroundResource(R.drawable.fingerprint_pressed);
					vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					// Asks for 6000 ms of vibration, but vibrator.cancel() stops it when the 2000 ms
					// timer fires or the finger lifts.
					vibrator.vibrate(6000);
					mPlayer.release();
					mPlayer = MediaPlayer.create(Air_MainActivity.this,
							R.raw.air_sound);
					mPlayer.start();
					scan.setVisibility(View.VISIBLE);
					scan.startAnimation(bottomUp);
					// A new Runnable is made on each press, and only the latest one is kept in run
					// for ACTION_UP to remove.
					run = new Runnable() {

						@Override
						public void run() {
							vibrator.cancel();
							mPlayer.stop();

							Intent i = new Intent(Air_MainActivity.this,
									Air_Result_Activity.class);
							startActivity(i);
						}
					};
					// The result screen opens only if the press is held for the full 2000 ms (2
					// seconds).
					handler.postDelayed(run, 2000);

					return true;
				}
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					thumb.setBackgroundResource(R.drawable.fingerprint);
					// Lifting early removes the pending run, so a short tap never reaches the
					// result screen.
					handler.removeCallbacks(run);
					vibrator.cancel();
					mPlayer.stop();
					scan.setVisibility(View.GONE);
					scan.clearAnimation();

					return true;
				}
				}
				// Other actions, such as ACTION_MOVE, are not consumed here.
				return false;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Back sends the user to the home screen instead of finishing this activity, so it stays in
	 * the task.
	 */
	@Override
		public void onBackPressed() {
		
		Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);

	}

}
