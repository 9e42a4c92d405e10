/*
 * AdManager subclass that adds small UI helpers. It formats megabytes through BooterRam, stops an
 * icon's animation and hides the icon, and provides an Animation that drives a ProgressBar between
 * two values.
 */
package com.app.speedtest.cleaner.memory.common.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.BooterRam;

import util.AdManager;

public class CleanerUtils extends AdManager {
    public static String formatMegabytes(long mb) {
        return BooterRam.formatMegabytes(mb);
    }

    public static void stopAnimation(ImageView view) {
        // The animation is cleared first, so a running animation does not keep drawing after the
        // view is hidden.
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    /**
     * Moves a progress bar linearly from one value to another.
     */
    public static class ProgressAnimation extends Animation {
        public final ProgressBar progressBar;
        public final float from;
        public final float to;

        public ProgressAnimation(ProgressBar progressBar, float from, float to) {
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Example: from 20, to 80, interpolatedTime 0.5 gives 20 + 60 × 0.5 = 50. The cast
            // truncates, so 49.9 becomes 49.
            progressBar.setProgress((int) (from + (to - from) * interpolatedTime));
        }
    }
}
