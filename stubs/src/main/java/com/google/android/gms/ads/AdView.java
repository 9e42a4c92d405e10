// Stand-in for the ads SDK's AdView: an empty view; a load (a or loadAd) ends in the listener's no-fill failure on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import h5.j_2;

public class AdView extends FrameLayout {
    public AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.b(new j_2());
            }
        });
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
