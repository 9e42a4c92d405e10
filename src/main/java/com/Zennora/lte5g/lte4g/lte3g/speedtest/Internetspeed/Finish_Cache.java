/*
 * Shows the cache-cleaning finished screen. It plays the animation resource on one image and
 * offers two exits: MainActivity through back or the back icon, and ScanSecurity through button12.
 * It also loads a banner ad that is moved into re_ads once it has loaded, and forwards resume,
 * pause and destroy to that ad view.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.app.app.app.app.app.app.ActivitySetup;

public class Finish_Cache extends AppCompatActivity {

	public AdView adView;

	/**
	 * super is not called, so back opens MainActivity without finishing this screen.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivitySetup.apply(this);
		setContentView(R.layout.activity_finish__cache);

		ImageView imageView31 = findViewById(R.id.imageView31);

		imageView31.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.animation));

		ImageView backButton = (ImageView) findViewById(R.id.imageView26);

		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						MainActivity.class);

				startActivity(intent);

			}

		});

	
		adView = new AdView(this);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The banner width in dp is the screen width in pixels divided by the density.
		adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);
		// The ad view is added only after it loads; removeAllViews first leaves the container
		// holding just this banner.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				View content = findViewById(R.id.re_ads);
				if (content != null) {
					((RelativeLayout) content).removeAllViews();
					((RelativeLayout) content).addView(adView);
				}
			}
		});
		
		// Leads on to ScanSecurity, leaving this screen in place beneath it.
		findViewById(R.id.button12).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						ScanSecurity.class);

				startActivity(intent);

			}

		});
	
	}

	/** Called when the activity is resumed. */
	@Override
	public void onResume() {
		super.onResume();
		// The banner is resumed after the superclass call, while pause and destroy below are
		// forwarded before it.
		if (adView != null) {
			adView.resume();
		}
	}

	/** Called when the activity is paused. */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

}
