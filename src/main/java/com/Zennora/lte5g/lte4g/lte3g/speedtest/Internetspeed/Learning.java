package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f;
import c.d.b.a.a.g;
import c.d.b.a.a.i;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Learning extends AppCompatActivity {

    public g adView;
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
        // Runs from 360 to 0, so it turns counter-clockwise. Type 1 with 0.5/0.5 pivots at the
        // view's centre. A repeat count of -1 loops forever, one turn per 2000 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(360.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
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
        this.adView = new g(this);
        i baseAdView = this.adView;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width is converted to dp. For example, 1080 px at density 2.75 gives 392.
        baseAdView.setAdSize(f.a(this, (int) (((float) metrics.widthPixels) / metrics.density)));
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        e_2.a_2 requestBuilder = new e_2.a_2();
        e_2 request = new e_2(requestBuilder);
        this.adView.a(request);
        this.adView.setAdListener(new c_2() {
            @Override
            public void f() {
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
        i baseAdView = this.adView;
        if (baseAdView != null) {
            baseAdView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        i baseAdView = this.adView;
        if (baseAdView != null) {
            baseAdView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume calls into the view after super, while pause and destroy call before super.
        super.onResume();
        i baseAdView = this.adView;
        if (baseAdView != null) {
            baseAdView.c();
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
