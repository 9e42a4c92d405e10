/*
 * Edits two stored settings for automatic trash deletion, an on/off flag and a day count, kept in
 * the "Mypress" preferences. onCreate reads them into a switch, a seek bar and a label; moving the
 * seek bar updates only the label, and nothing is stored until save is pressed. Save writes both
 * keys, shows a toast and returns to the main screen. A banner ad is attached once it loads and
 * follows the activity's pause, resume and destroy calls.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

public class Setting_Auto_DeleteTrash extends AppCompatActivity {
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.setContentView(R.layout.activity_setting__auto__delete_trash);

	// Defaults are auto off and 30 days.
	SharedPreferences prefs =  getSharedPreferences("Mypress", MODE_PRIVATE);
	// The flag is stored as an int; 0 leaves the switch off and any other value turns it on.
	int isAuto = prefs.getInt("Str_is_auto", 0);
	int days= prefs.getInt("Str_daysetting", 30);
	TextView dayView=findViewById(R.id.textView187);
    dayView.setText(days+" day");
    Switch autoSwitch = this.findViewById(R.id.switch4);
	SeekBar daySeekBar=findViewById(R.id.seekBar2);
	// The seek bar's progress is the day count itself, so the saved value is exactly what the bar
	// shows.
	daySeekBar.setProgress(days);
    if(isAuto==0){
		autoSwitch.setChecked(false);
	}else{
		autoSwitch.setChecked(true);
	}
    daySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Updates the label only; the value is read back from the bar at save time.
            dayView.setText(progress+" day");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    });

    TextView save = this.findViewById(R.id.textView188);
	save.setOnClickListener(new View.OnClickListener() {
	    public void onClick(View view) {
	    	SharedPreferences.Editor editor ;
	    	// Both branches open an editor so that the day count below can be written in the same
	    	// edit.
	    	if(autoSwitch.isChecked()){
                editor = prefs.edit();
                editor.putInt("Str_is_auto", 1);
            }else{
				editor = prefs.edit();
				editor.putInt("Str_is_auto", 0);
			}
			// The day count is saved whether the switch is on or off.
			editor.putInt("Str_daysetting", daySeekBar.getProgress());
			// commit writes synchronously, so both values are stored before the main screen is
			// opened.
			editor.commit();
            Toast.makeText(Setting_Auto_DeleteTrash.this, "Save change", Toast.LENGTH_SHORT).show();
            Setting_Auto_DeleteTrash.this.startActivity(new Intent(Setting_Auto_DeleteTrash.this.getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            Setting_Auto_DeleteTrash.this.finish();
	    }
	});

	// Leaving through this icon or back discards unsaved changes. Each way out finishes this screen
	// and goes to the main screen, clearing the screens above it when it is already open.
	this.findViewById(R.id.imageView100).setOnClickListener(new View.OnClickListener() {
	    public void onClick(View view) {
            Setting_Auto_DeleteTrash.this.startActivity(new Intent(Setting_Auto_DeleteTrash.this.getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            Setting_Auto_DeleteTrash.this.finish();
	    }
	});

	this.adView = new AdView(this);
	Display display = this.getWindowManager().getDefaultDisplay();
	DisplayMetrics displayMetrics = new DisplayMetrics();
	display.getMetrics(displayMetrics);
	// Converts the screen width from pixels to dp for the adaptive banner, e.g. 1080 px at density
	// 3.0 gives 360 dp.
	int adWidth = (int)(displayMetrics.widthPixels / displayMetrics.density);
	AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	this.adView.setAdSize(adSize);
    this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	AdRequest adRequest = new AdRequest.Builder().build();
	this.adView.loadAd(adRequest);
	this.adView.setAdListener(new AdListener() {
	    @Override
	    public void onAdLoaded() {
           RelativeLayout adContainer = Setting_Auto_DeleteTrash.this.findViewById(R.id.re_ads);
	       // removeAllViews detaches the banner before adding it, so a later load does not add a
	       // view that already has a parent.
	       if(adContainer != null) {
	           adContainer.removeAllViews();
	           adContainer.addView(Setting_Auto_DeleteTrash.this.adView);
	       }

	    }
	});
    }

    @Override
    public void onBackPressed() {
        // Behaves like the close icon and leaves the stored settings unchanged.
        startActivity(new Intent(this.getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void onDestroy() {
	if(this.adView != null) {
	    this.adView.destroy();
	}

	super.onDestroy();
    }

    @Override
    public void onPause() {
	if(this.adView != null) {
	    // The ad is paused before the activity pauses and resumed after it resumes.
	    this.adView.pause();
	}

	super.onPause();
    }

    @Override
    public void onResume() {
	super.onResume();
	if(this.adView != null) {
	    this.adView.resume();
	}

    }
}
