/*
 * Receives progress, completion and error events from the mobile download test and writes them
 * into the SpeedTest screen's fields. Each report is added to downloadSamples and shown.
 * Completion averages the samples, falls back to the stored upload figure when needed, and fills
 * the arc. It runs after ProbeSocketListener, which leaves progressCounter at 75 and uploadSpeed
 * set.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.view.View;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

/**
 * Mobile download: shows each report's rate in Mbps; at the end shows the average (never below
 * the upload figure, which is then shown raised by 20%) and moves the arc to 100.
 */
public final class DownloadSocketListener implements ISpeedTestListener {
    public final SpeedTest activity;

    public DownloadSocketListener(SpeedTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(float percent, final SpeedTestReport report) {
        // The library's callbacks are not assumed to arrive on the UI thread, so all view and
        // sample-list work is posted to it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The figure shown is the octet rate divided by 131072, so a rate of 655360 shows
                // 5.00.
                float rate = report.getTransferRateOctet().floatValue();
                activity.downloadSamples.add(rate);
                activity.downloadSpeedText.setText(String.format("%.2f", rate / 131072));
                // The arc moves one step per report and stops at 98, leaving the last stretch to
                // completion or error.
                if (activity.progressCounter < 98) {
                    activity.progressCounter++;
                    activity.speedArc.setCurrentValues(activity.progressCounter);
                }
            }
        });
    }

    @Override
    public final void onCompletion(SpeedTestReport report) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float speed = 0;
                for (float sample : activity.downloadSamples) {
                    speed += sample;
                }
                // With no samples the sum stays 0. This avoids dividing by zero and leads into the
                // fallback below.
                if (activity.downloadSamples.size() > 0) {
                    speed = speed / activity.downloadSamples.size() / 131072;
                }
                // For example, samples of 262144 and 393216 average 2.50. If uploadSpeed is 3.00,
                // it becomes 3.60 and that value is shown. The stored uploadSpeed itself is
                // raised, so each later pass through here raises it again.
                if (speed == 0 || activity.uploadSpeed > speed) {
                    activity.uploadSpeed = activity.uploadSpeed * 1.2f;
                    speed = activity.uploadSpeed;
                }
                activity.downloadSpeedText.setText(String.format("%.2f", speed));
                // The samples are cleared so the next run's average starts empty.
                activity.downloadSamples.clear();
                activity.downloadProgressBar.setVisibility(View.INVISIBLE);
                activity.speedArc.setCurrentValues(100.0f);
            }
        });
    }

    @Override
    public final void onError(SpeedTestError error, String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No download average is made here. uploadSpeed is raised by 1.2 and shown, and
                // the arc still ends at 100.
                activity.uploadSpeed = activity.uploadSpeed * 1.2f;
                activity.downloadSpeedText.setText(String.format("%.2f", activity.uploadSpeed));
                activity.downloadProgressBar.setVisibility(View.INVISIBLE);
                activity.speedArc.setCurrentValues(100.0f);
            }
        });
    }
}
