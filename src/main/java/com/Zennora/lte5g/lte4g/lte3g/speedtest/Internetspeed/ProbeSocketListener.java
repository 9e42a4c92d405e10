/*
 * Handles the mobile upload test's events for the SpeedTest screen. Each report under 100 is added
 * to uploadSamples and shown. On completion or error, finish averages the samples into
 * uploadSpeed, sets the arc to 75, restores the button and then starts MobileDownloadTask.
 * DownloadSocketListener depends on that uploadSpeed value and on progressCounter.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

/**
 * Mobile upload (1 MB): shows each report's rate in Mbps; at the end shows the average, moves the
 * arc to 75, re-enables the button and starts the mobile download.
 */
public final class ProbeSocketListener implements ISpeedTestListener {
    public final SpeedTest activity;

    public ProbeSocketListener(SpeedTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(float percent, final SpeedTestReport report) {
        // The library's callbacks are not assumed to arrive on the UI thread, so view and list
        // updates are posted to it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float rate = report.getTransferRateOctet().floatValue();
                // Rates at or above 100 after dividing by 131072 are left out of the samples and
                // the text. A rate of 13107200 gives exactly 100 and is dropped, while 1310720
                // gives 10.00 and is kept.
                if (rate / 131072 < 100) {
                    activity.uploadSamples.add(rate);
                    activity.uploadSpeedText.setText(String.format("%.2f", rate / 131072));
                }
                // The arc moves one step per report and stops at 75, the point where the download
                // phase takes over.
                if (activity.progressCounter < 75) {
                    activity.progressCounter++;
                    activity.speedArc.setCurrentValues(activity.progressCounter);
                }
            }
        });
    }

    @Override
    public final void onCompletion(SpeedTestReport report) {
        // Completion and error share finish, so the download phase starts even after a failed
        // upload.
        finish();
    }

    @Override
    public final void onError(SpeedTestError error, String message) {
        finish();
    }

    public final void finish() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float speed = 0;
                for (float sample : activity.uploadSamples) {
                    speed += sample;
                }
                // With no kept samples the speed stays 0, which avoids dividing by zero.
                if (activity.uploadSamples.size() > 0) {
                    speed = speed / activity.uploadSamples.size() / 131072;
                }
                // DownloadSocketListener later compares against this value and may raise it.
                activity.uploadSpeed = speed;
                activity.uploadSpeedText.setText(String.format("%.2f", speed));
                activity.uploadSamples.clear();
                activity.uploadProgressBar.setVisibility(android.view.View.INVISIBLE);
                activity.speedArc.setCurrentValues(75.0f);
                activity.startButton.setEnabled(true);
                activity.startButton.setText(activity.getString(R.string.m_test));
                // The counter is pinned at 75 before the download starts, so the arc continues
                // from here toward 98.
                activity.progressCounter = 75;
                activity.new MobileDownloadTask().execute();
            }
        });
    }
}
