/*
 * Shows a randomly chosen result line after the fingerprint scan screen opens this screen, and
 * requests a banner ad and an interstitial ad on creation. onCreate picks one of the nine Report
 * strings, applies the shared font to both text views, and routes the back button to
 * onBackPressed, which finishes this screen and reopens Air_MainActivity.
 */
package com.solrelia.apptest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Air_Result_Activity extends Activity {

	ImageButton back;
	TextView result, txt;
	Random random;
	int pos;
	int min = 0;
	int max = 8;
	String[] Report = { "You Have Twin Girl", "You Have Mixed Twin",
			"You Have Twin Boy", "You Are 5 Month Pregnant",
			"You Have Baby Boy", "You Have Little Girl",
			"You Are 6 Month Pregnant", "You Are 7 Month Pregnant",
			"You Are 3 Month pregnant" };

	// the interstitial ad
	private InterstitialAd iad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_result_layout);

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

		random = new Random();

		// With min 0 and max 8 this is nextInt(9) + 0, giving 0 through 8, one index for each of
		// the nine Report entries; raising max without adding entries would index past the array.
		pos = random.nextInt((max - min) + 1) + min;

		back = findViewById(R.id.back);
		result = findViewById(R.id.result);
		txt = findViewById(R.id.r_txt);

		Typeface face = Typeface
				.createFromAsset(getAssets(), "font/Dosis-SemiBold.ttf");
		result.setTypeface(face);
		txt.setTypeface(face);

		result.setText(Report[pos]);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Going through onBackPressed makes the on-screen button behave the same as the
				// system back key.
				onBackPressed();
				// show the full screen ad
				if (iad.isLoaded()) {
					iad.show();
				}
			}
		});

	}

	@Override
	public void onBackPressed() {
		finish();
		Intent newIntent = new Intent(Air_Result_Activity.this,
				Air_MainActivity.class);
		// CLEAR_TOP removes any activities above an existing Air_MainActivity in its task, so the
		// main screen is brought forward rather than stacked again.
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(newIntent);
		// show the full screen ad
		if (iad.isLoaded()) {
			iad.show();
		}
	}
}
