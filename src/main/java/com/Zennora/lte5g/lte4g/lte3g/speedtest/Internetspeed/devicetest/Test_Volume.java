/*
 * Lets the user set the ring-stream volume with a vertical seek bar and try it out by toggling the
 * default ringtone, then returns to MainActivity. onCreate reads the ring stream's current and
 * maximum volume into the seek bar, and VolumeSeekListener writes each new position back to the
 * stream. For non-premium users without the remove-ads flag it also starts an interstitial load
 * and an adaptive banner. Leaving through back or the header button stops the ringtone and, on a
 * coin flip, shows a loaded interstitial in place of starting MainActivity directly.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.devicetest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

import androidx.appcompat.app.AppCompatActivity;

public class Test_Volume extends AppCompatActivity {
    /**
     * Set to a MainActivity intent on every exit before either branch runs, so it is already in
     * place while an interstitial is showing.
     */
    public Intent nextIntent;
    /**
     * Picks which of the three interstitial units loadInterstitialAd requests: 1, 2, then 3 or
     * above. Each failed load increments it, and retries stop once it reaches 4.
     */
    public int adAttempt = 1;

    @Override
    public final void onBackPressed() {
        // Back does not simply finish this screen. It takes the same exit path as the header
        // button, which stops the ringtone and may show an interstitial.
        openMainActivity();
    }

    /**
     * Stops the ringtone first so it does not keep sounding after the screen is left. nextInt(2)
     * returns 0 or 1 with equal odds, so about half of exits try the interstitial. If no ad has
     * loaded yet, or all three units failed, MainActivity starts at once.
     */
    public final void openMainActivity() {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        Random rand = new Random();
        if (rand.nextInt(2) == 1) {
            nextIntent = new Intent(getApplicationContext(), MainActivity.class);
            if (mInterstitialAd != null) {
                // Only the ad is shown on this branch; startActivity is not called here.
                mInterstitialAd.show(this);
            } else {

               startActivity(nextIntent);
            }
        } else {
            nextIntent = new Intent(getApplicationContext(), MainActivity.class);

            startActivity(nextIntent);
        }
    }

    /**
     * 1 while the ringtone is playing and 0 while it is stopped; the icon click toggles between
     * the two.
     */
    public int playing=0;
    /**
     * Null when no default ringtone can be resolved; the icon click then returns early and playing
     * never changes.
     */
    public Ringtone ringtone;
    public ImageView volumeIcon;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test__volume);

        findViewById(R.id.imageButton8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);

        VerticalSeekBar volumeSeekBar = findViewById(R.id.mySeekBar);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(currentVolume);
        // The listener is attached after setMax and setProgress, so seeding the slider with the
        // current level does not write the volume back to the stream.
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(audioManager));
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), ringtoneUri);
        volumeIcon = findViewById(R.id.imageView32);
        volumeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // playing flips only when a ringtone exists. The icon shows i_speaker_o while it
                // plays and i_speaker_off once it is stopped.
                if (ringtone == null) return;
                if (playing==0) {
                    playing=1;
                    volumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_speaker_o));
                    ringtone.play();
                } else {
                    playing=0;
                    volumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_speaker_off));
                    ringtone.stop();
                }
            }
        });
        SharedPreferences sh = getSharedPreferences(this.getString(R.string.app_name),MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        // Ads load only when Premium is 0 and isRemoveAd is false. Premium users get neither the
        // interstitial nor the banner, and nothing is logged for them.
        int check_premium = sh.getInt("Premium", 0);
        if (check_premium == 0) {
            if (!sh.getBoolean("isRemoveAd", false)) {
                loadInterstitialAd();
                adView = new AdView(this);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // Adaptive banners take their width in dp: pixels divided by density. For example,
                // 1080 px at density 2.75 gives 392 dp after the int cast.
                int adWidth = (int) (widthPixels / density);

                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adSize);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                // Thực hiện request
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // The banner joins re_ads only once it has loaded, replacing anything already
                // there. If no ad arrives, the container stays as laid out.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        ViewGroup adContainerView = findViewById(R.id.re_ads);
                        if (adContainerView != null) {
                            adContainerView.removeAllViews();
                            adContainerView.addView(adView);
                        }

                    }
                });
            } else {
                Log.d("RemoveAds", "" + "Remove ads On");
            }
        }
    }
    public AdView adView;
    @Override
    public final void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // adView stays null when ads were skipped, which is why destroy, pause and resume each
            // check it first.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Pause the AdView.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Loads from the unit chosen by adAttempt. On success the ad is kept in mInterstitialAd with
     * an InterstitialCallback bound to this activity. On failure the field is cleared and the next
     * unit is tried. At most three requests are made: attempts 1, 2 and 3, after which adAttempt
     * reaches 4 and retries stop.
     */
    public final void loadInterstitialAd() {

        String adUnitId = "";
        if (adAttempt == 1) {
            adUnitId = "ca-app-pub-0000000000000000/0000000001";
        } else if (adAttempt == 2) {
            adUnitId = "ca-app-pub-0000000000000000/0000000002";
        } else {
            adUnitId = "ca-app-pub-0000000000000000/0000000003";
        }
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new InterstitialCallback(Test_Volume.this));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                        if (++adAttempt < 4) loadInterstitialAd();
                    }
                });
    }



    /**
     * Null until a load succeeds, and null again after a failure. While it is null,
     * openMainActivity navigates directly.
     */
    public InterstitialAd mInterstitialAd;


}
