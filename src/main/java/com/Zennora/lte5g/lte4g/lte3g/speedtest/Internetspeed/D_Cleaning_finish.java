/*
 * Shows a cleaning-finished screen with an icon swinging between -30 and 30 degrees, then returns
 * to MainActivity after 4 seconds through a CountDownTimer. The timer is shared state:
 * onBackPressed, goToMainActivity and onDestroy each cancel it, so the delayed start does not fire
 * after the user has left or the screen is gone. A banner ad is loaded and moved into re_ads once
 * it has loaded.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.app.app.app.app.app.app.ActivitySetup;

public class D_Cleaning_finish extends AppCompatActivity {

	public AdView adView;
	/**
	 * Assigned in onCreate; the three cancel calls depend on it having been set there.
	 */
	public CountDownTimer timer;

	@Override
	public void onBackPressed() {
		// Cancelling first keeps the pending finish from starting MainActivity a second time.
		timer.cancel();
		startActivity(new Intent(getApplicationContext(), MainActivity.class));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivitySetup.apply(this);
		setContentView(R.layout.activity_d__cleaning_finish);

		// Rotates about the icon's centre, at half its width and height, from -30 to 30 degrees.
		RotateAnimation anim = new RotateAnimation(-30f, 30f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		anim.setInterpolator(new LinearInterpolator());
		// Repeats forever with constant speed, 1 s per swing; with the default repeat mode, each
		// swing restarts at -30 rather than reversing.
		anim.setRepeatCount(Animation.INFINITE);
		anim.setDuration(1000);

		ImageView cleaningIcon = (ImageView) findViewById(R.id.imageView21);
		
		cleaningIcon.setAnimation(anim);
		
		cleaningIcon.startAnimation(anim);
		

		 // The interval equals the total, so only the finish matters. It opens MainActivity 4
		 // seconds after creation unless back, the back icon or destruction cancels it first.
		 timer = new CountDownTimer(4000, 4000) {
		
		 public void onTick(long millisUntilFinished) {
		
		 }
		
		 public void onFinish() {
		 startActivity(new Intent(getApplicationContext(), MainActivity.class));
		 }
		 }.start();

		ImageView backButton = (ImageView) this.findViewById(R.id.imageView16);

		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				goToMainActivity();
			}

		});


		
		adView = new AdView(this);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The adaptive banner width is the screen width in pixels divided by the density, which
		// gives dp.
		adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);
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
		
	}

	public final void goToMainActivity() {
		// Cancelled here so the 4 second timer does not open MainActivity again after this tap.
		timer.cancel();
		Intent intent = new Intent(this.getApplicationContext(),
				MainActivity.class);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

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
		// Stops the pending start so it cannot open MainActivity after this screen is gone.
		timer.cancel();
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

}
