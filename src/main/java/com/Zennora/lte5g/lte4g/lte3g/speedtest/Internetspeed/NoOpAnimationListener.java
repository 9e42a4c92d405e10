/*
 * Supplies an Animation.AnimationListener with empty bodies for start, end and repeat, for callers
 * that must pass a listener but need no reaction.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.view.animation.Animation;

/**
 * Animation listener that ignores every callback.
 */
public final class NoOpAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
