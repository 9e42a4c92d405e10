package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.devicetest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.l1_2;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.d30;
import com.google.android.gms.internal.ads.rm;
import com.google.android.gms.internal.ads.tw;

import h5.j_2;

import java.util.Random;

/**
 * Flashlight test screen. Tapping torchButton switches the torch of the first id from
 * getCameraIdList. Leaving through the back key or imageButton8 always goes through exitToMain.
 */
public class Test_Flash extends AppCompatActivity {
    public boolean torchOn = false;
    public ImageView torchButton;
    public CameraManager cameraManager;
    public Intent mainIntent;
    public int interstitialAttempt = 1;
    public int nativeAdAttempt = 1;
    public q5.a_2 interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test__flash);
        ImageButton imgbtn = findViewById(R.id.imageButton8);
        imgbtn.setOnClickListener(v -> {
            exitToMain();
        });

        // Returning here also skips the ad setup below. On a device without a camera no ads load,
        // and torchButton and cameraManager stay null.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getApplicationContext(), "Device has no camera!", Toast.LENGTH_LONG).show();
            return;
        }
        torchButton = (ImageView) findViewById(R.id.imageView32);
        torchButton.setOnClickListener(view -> {
            if (torchOn) {
                // Any exception, including one from an empty camera id list, is caught here, and
                // the state change below runs either way.
                try {
                    // cameraManager is only assigned in the switch-on branch, so this check covers
                    // a case where it was never set.
                    if (cameraManager != null) {
                        String cameraId = cameraManager.getCameraIdList()[0];
                        cameraManager.setTorchMode(cameraId, false);
                    }
                } catch (Exception e) {
                }
                torchOn = false;
                torchButton.setImageDrawable(getResources().getDrawable(R.drawable.i_cam_off));

            } else {
                try {
                    // The manager is fetched on every switch-on and kept in the field, where the
                    // off branch and exitToMain read it.
                    cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                    if (cameraManager != null) {
                        String cameraId = cameraManager.getCameraIdList()[0];
                        cameraManager.setTorchMode(cameraId, true);
                    }
                } catch (Exception e) {
                }
                torchOn = true;
                torchButton.setImageDrawable(getResources().getDrawable(R.drawable.i_cam_on));
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        int PremiumCheck = sharedPreferences.getInt("Premium", 0);

        // Ads load only when Premium is 0 and isRemoveAd is false. These are also the values read
        // when neither key has been stored.
        if (PremiumCheck == 0) {
            boolean isRemoveAd = sharedPreferences.getBoolean("isRemoveAd", false);
            if (!isRemoveAd) {
                loadInterstitialAd();
                loadNativeAd();
            } else {
                Log.d("RemoveAds", "Remove ads On");
                TemplateView template = findViewById(R.id.my_template);
                template.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
    }


    // Loading Native
    public final void loadNativeAd() {
        String adUnitId;

        // nativeAdAttempt picks the unit: 1 uses the first, 2 the second, and anything else the
        // third.
        if (nativeAdAttempt == 1) {

            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_1";

        } else if (nativeAdAttempt == 2) {

            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_2";

        } else {

            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_3";

        }


        MobileAds.a(this);
        h5.d_2.a_2 builder = new h5.d_2.a_2(this, adUnitId);

        builder.b(new u5.b_2.c_2() {
            @Override
            public void a(tw unifiedNativeAd) {
                s4.a_2 styles = new s4.a_2();
                styles.a = new ColorDrawable(Color.parseColor("#f1f1f1"));
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);

            }
        });

        builder.c(new h5.c_2() {
            @Override
            public void b(j_2 loadAdError) {
                // Retry with the next ad unit, up to three attempts.
                nativeAdAttempt++;
                if (nativeAdAttempt < 4) {
                    loadNativeAd();
                }
            }
        });

        // If setting these options throws, the error is logged and the loader is still built and
        // loaded without them.
        try {
            builder.b.w0(new rm(4, false, -1, false, 1, null,
                    true, 0, 0, false));
        } catch (RemoteException e) {
            d30.h("Failed to specify native ad options", e);
        }
        h5.d_2 adLoader = builder.a();
        // Load the native ad with a new ad request.
        l1_2.e(new h5.e_2.a_2(), adLoader);

    }

    // Loading Interstiail
    public final void loadInterstitialAd() {
        String adUnitId;
        // interstitialAttempt starts at 1 and only grows. Units are tried in order 1, 2, 3, and a
        // failed third load ends retries for this activity instance.
        if (interstitialAttempt == 1) {

            adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";

        } else if (interstitialAttempt == 2) {

            adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";

        } else {

            adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_3";

        }

        h5.e_2.a_2 builder = new h5.e_2.a_2();
        h5.e_2 adReq = new h5.e_2(builder);
        q5.a_2.b(this, adUnitId, adReq, new q5.b_2() {
            @Override
            public void x(j_2 adError) {
                // Handle the error
                interstitialAd = null;
                interstitialAttempt++;
                if (interstitialAttempt < 4) {

                    loadInterstitialAd();

                }
            }

            @Override
            public void z(Object loadedAd) {
                q5.a_2 interstitialAd = (q5.a_2) loadedAd;
                Test_Flash.this.interstitialAd = interstitialAd;
                interstitialAd.c(new FlashInterstitialCallback(Test_Flash.this));
            }
        });

    }

    public final void exitToMain() {
        try {
            // The torch is switched off before leaving so it does not stay lit. Failures are
            // ignored so that navigation still happens.
            if (torchOn) {
                if (cameraManager != null) {
                    String cameraId = cameraManager.getCameraIdList()[0];
                    cameraManager.setTorchMode(cameraId, false);
                }
            }
        } catch (Exception e) {
        }

        Random random = new Random();
        // nextInt(2) returns 0 or 1, so about half of all exits take the interstitialAd path.
        if (random.nextInt(2) == 1) {

            // The intent is kept in a field rather than a local so it outlives this call.
            mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            if (interstitialAd != null) {
                interstitialAd.e(Test_Flash.this);

            } else {
                startActivity(mainIntent);
            }
        } else {

            mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(mainIntent);
        }
    }

    @Override
    public final void onBackPressed() {
        exitToMain();
    }

}
