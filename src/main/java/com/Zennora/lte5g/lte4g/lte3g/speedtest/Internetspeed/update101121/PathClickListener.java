/*
 * Breadcrumb handler for the folder browsers. It keeps no state of its own: each tap wraps the
 * activity in a new FileScreen and calls jump with the tapped position.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.app.Activity;

import files.FileScreen;

/**
 * Breadcrumb tap on a folder browser: shows that folder and drops the steps after it.
 */
public final class PathClickListener implements FileAdapter.OnPathClickListener {
    public final Activity activity;

    public PathClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPathClick(int position) {
        new FileScreen(activity).jump(position);
    }
}
