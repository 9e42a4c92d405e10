/*
 * Final screen of the cooling flow. It shows a temperature passed in by the caller, lowered by a
 * random 4 to 6 degrees, together with the size of that drop. Leaving by the back key or the back
 * icon starts MainActivity and shows an interstitial if one has loaded by then. A banner ad is
 * attached once loaded and follows the activity's pause, resume and destroy.
 */
package project.examp.com.data_conection_clone;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

// Màn hình cuối cùng của phân hệ quản lý nhiệt
// có Banner quảng cáo
public class Cooler_finish extends AppCompatActivity {
    // ads
    InterstitialAd interstitialAd;

    /**
     * Starts the target first, then shows the interstitial only if it has finished loading;
     * otherwise navigation goes ahead without an ad.
     */
    private void launchWithAd(Intent intent) {
        startActivity(intent);
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Used by both the back key and the back icon; this activity itself is not finished.
     */
    private void goToMain() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        launchWithAd(intent);
    }
    private AdView adView;
    /**
     * Banner width in dp is screen pixels over density, e.g. 1080 px at 2.625 gives 411 dp.
     */
    private AdSize createAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    @Override
    public void onBackPressed() {
        goToMain();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooler_finish);

        // Comes from the tempsend extra; with no extras it stays 0.
        long tempSend=0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tempSend = extras.getLong("tempsend");
        }
        final Random rand = new Random();
        // tempDrop is 4, 5 or 6.
        int tempDrop = rand.nextInt(3) + 4;
        // Only readings above 5 are lowered; e.g. 42 with 5 shows 37. The release line shows
        // tempDrop either way.
        if(tempSend>5){
            tempSend = tempSend-tempDrop;
        }



        // Shows the possibly lowered reading with a Celsius suffix.
        TextView temperatureText = (TextView) findViewById(R.id.textView15);
        temperatureText.setText(tempSend + " "+"\u00baC");

        TextView releaseText = (TextView) findViewById(R.id.textView54);
        releaseText.setText(getResources().getString(R.string.m_release) + " - "+tempDrop + " "+"\u00baC");

        findViewById(R.id.imageView55).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMain();
            }
        });


        // The interstitial starts loading here so it may be ready by the time the user leaves the
        // screen.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        loadInterstitial();


        // The banner is attached to re_ads only after it loads, replacing that container's
        // children.
        adView = new AdView(this);
        adView.setAdSize(createAdSize());
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout adContainerView = (RelativeLayout) findViewById(R.id.re_ads);
                if (adContainerView!=null) {
                    adContainerView.removeAllViews();
                    adContainerView.addView(adView);
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
