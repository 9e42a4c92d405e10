/*
 * Click handler for the test button on the SpeedTest screen. It locks the button and clears the
 * gauges, then either starts the ping, upload and download chain or only refreshes the network
 * panel.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.view.View;

import util.AdManager;

/**
 * Test button: disables itself, resets the gauges and runs the test again; offline it only
 * refreshes the network panel, which re-enables the button.
 */
public final class StartButtonListener implements View.OnClickListener {
    public final SpeedTest activity;

    public StartButtonListener(SpeedTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The button is disabled first so a second tap cannot start another run.
        // ProbeSocketListener.finish turns it back on after the upload phase.
        activity.startButton.setEnabled(false);
        activity.startButton.setText(activity.getString(R.string.m_testting));
        // The gauges are reset before either branch runs, so old figures never stay on screen
        // during the new run.
        activity.resetViews();
        // Without a connection no test starts, and updateNetworkInfo alone is relied on to
        // re-enable the button.
        if (AdManager.isConnected(activity.getApplicationContext())) {
            activity.new PingProgressTask().execute();
        } else {
            activity.updateNetworkInfo();
        }
    }
}
