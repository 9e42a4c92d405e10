package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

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

/**
 * Completion screen after junk cleaning. It only offers a way back to MainActivity and an optional
 * native ad.
 */
public class A_JunkFile_Finish extends AppCompatActivity {

    public static final int START_INDEX = 0;
    public int adRetryCount = 1;

    /**
     * Starts MainActivity and finishes this screen, so it does not stay on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a__junk_file__finish);

        ImageView imageView = findViewById(R.id.imageView26);
        imageView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();

            }


        });

        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        sharedPref.edit();
        int valuePro = sharedPref.getInt("Premium", 0);
        // Ads load only when Premium is 0 and isRemoveAd is unset. Any other Premium value leaves
        // the template untouched.
        if(valuePro == 0) {
            if (!sharedPref.getBoolean("isRemoveAd", false)) {
                loadNativeAd();
            } else {
                Log.d("RemoveAds", "Remove ads On");
                TemplateView templateView = findViewById(R.id.my_template);
                templateView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Always uses the same ad unit, so each retry repeats the same request.
     */
    public void loadNativeAd() {

        String adUnitId = "YOUR_NATIVE_AD_UNIT_ID_3";
        MobileAds.a(this);


        h5.d_2.a_2 builder = new h5.d_2.a_2(this, adUnitId);

        builder.b(new u5.b_2.c_2() {
            @Override
            public final void a(tw nativeAd) {
                final s4.a_2 styles = new s4.a_2();
                styles.a = (new ColorDrawable(Color.parseColor("#f1f1f1")));
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        });
        h5.c_2 adListener = new h5.c_2() {
            @Override
            public void b(final j_2 loadAdError) {

                // Allows at most three attempts in total (counter 1, 2, 3), after which failures
                // are ignored.
                adRetryCount++;
                if (adRetryCount < 4) {
                    loadNativeAd();
                }
            }
        };

        builder.c(adListener);
        try {
            builder.b.w0(new rm(4, false, -1, false, 1, null, true, 0, 0, false));
        } catch (RemoteException e) {
            d30.h("Failed to specify native ad options", e);
        }

        h5.d_2 adLoader = builder.a();

        l1_2.e(new h5.e_2.a_2(), adLoader);
    }

}
