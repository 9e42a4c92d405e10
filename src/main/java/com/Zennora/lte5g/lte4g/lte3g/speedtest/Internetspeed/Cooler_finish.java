/*
 * Shows the cooling result: it reads the battery temperature from the long extra tempsend,
 * subtracts a random drop of 4 to 6 degrees when the reading is above 5, and displays both the
 * lowered temperature and the drop. It also loads a banner ad, moves it into re_ads once it has
 * loaded, and sends back navigation to MainActivity.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.app.app.app.app.app.app.ActivitySetup;

import java.util.Random;

public class Cooler_finish extends AppCompatActivity {
	public AdView adView;

	/**
	 * super is not called, so back opens MainActivity instead of finishing this screen.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), MainActivity.class));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivitySetup.apply(this);
		setContentView(R.layout.activity_cooler_finish);
		TextView temperatureText;
		Bundle bundle = getIntent().getExtras();

		// Stays 0 when the activity is started without extras.
		long temperature = 0;
		if (bundle != null) {
			temperature = bundle.getLong("tempsend");
			
		}
		
		Random random = new Random();
		// nextInt(3) returns 0, 1 or 2, so the drop is 4, 5 or 6.
		int temperatureDrop = random.nextInt(3) + 4; 
		
		
		// Readings of 5 or below, including the default of 0, are shown unchanged; 38 with a drop
		// of 5 shows 33.
		if (temperature > 5) {
			temperature = (long) (temperature - temperatureDrop);
		}
		
	
		temperatureText = findViewById(R.id.textView15);
		temperatureText.setText(temperature + " ºC");

		temperatureText = (TextView) findViewById(R.id.textView54);
		// The drop is shown even when the temperature was not lowered.
		temperatureText.setText(getResources().getString(R.string.m_release) + " - " + temperatureDrop + " ºC");

		ImageView backButton = (ImageView) findViewById(R.id.imageView55);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				goToMainActivity();
			}

		});
	
		adView = new AdView(this);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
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
	
		
	}
	
	/**
	 * Opens MainActivity without finishing this screen.
	 */
	public final void goToMainActivity() {
		Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
		startActivity(intent);

	}

	/** Called when the activity is resumed. */
	@Override
	public void onResume() {
		super.onResume();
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
