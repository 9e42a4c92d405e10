package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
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

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Learning extends AppCompatActivity {

    public AdView adView;
    public CountDownTimer timer;

    public ClearCacheObserver cacheObserver;

    public class ClearCacheObserver extends app.cache.observer.PackageDataObserver.Stub {
        public ClearCacheObserver() {
        }
    }

    public static void openActivity(Learning learning, Intent intent) {
        learning.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity instead of the default behaviour, and this activity is not
        // finished here; the pending Finish_Cache timer is cancelled.
        timer.cancel();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_learning);
        clearSystemCache();
        // Runs from 360 to 0, so it turns counter-clockwise about the view's centre, looping
        // forever at one turn per 2000 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(360.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(2000);
        ImageView imageView = (ImageView) findViewById(R.id.imageView41);
        imageView.setAnimation(rotateAnimation);
        imageView.startAnimation(rotateAnimation);
        // Finish_Cache opens 6000 ms after onCreate, whether or not the cache request has
        // finished, unless back or destruction cancels it first. onTick is empty, so the 1000 ms
        // interval has no effect.
        timer = new CountDownTimer(6000, 1000) {
            @Override
            public void onFinish() {
                Learning.openActivity(Learning.this, new Intent(Learning.this.getApplicationContext(), Finish_Cache.class));
            }

            @Override
            public void onTick(long j) {
            }
        }.start();
        this.adView = new AdView(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width is converted to dp. For example, 1080 px at density 2.75 gives 392.
        this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest request = new AdRequest.Builder().build();
        this.adView.loadAd(request);
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // This replaces whatever re_ads held. It does nothing if the layout has no re_ads.
                RelativeLayout relativeLayout = (RelativeLayout) Learning.this.findViewById(R.id.re_ads);
                if (relativeLayout != null) {
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(Learning.this.adView);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume calls into the view after super, while pause and destroy call before super.
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    /**
     * Asks the package manager, through reflection, to free as much cached storage as it can.
     */
    public void clearSystemCache() {
        try {
            // The observer is created once and reused on later calls.
            if (this.cacheObserver == null) {
                this.cacheObserver = new ClearCacheObserver();
            }
            PackageManager packageManager = getPackageManager();
            // Looked up by name with a (long, IPackageDataObserver) signature, so a PackageManager without
            // this method throws NoSuchMethodException, which is caught below and only printed.
            Method method = packageManager.getClass().getMethod("freeStorageAndNotify", new Class[]{Long.TYPE, android.content.pm.IPackageDataObserver.class});
            try {
                // Long.MAX_VALUE asks for as much free space as the call can give. Anything thrown
                // inside the invoked method arrives wrapped in InvocationTargetException.
                method.invoke(packageManager, new Object[]{Long.valueOf(Long.MAX_VALUE), this.cacheObserver});
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
            }
        } catch (NoSuchMethodException e4) {
            e4.printStackTrace();
        } catch (Exception ignore) {
        }
    }
}
