/*
 * Writes the progress, result or error of Test_Update_connection's speed test into its result view
 * as one text line, always through the UI thread.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

/**
 * Shows the transfer rate of Test_Update_connection's test in Mbps, or the error.
 */
public final class SpeedTestTaskListener implements ISpeedTestListener {
    public final Test_Update_connection activity;

    public SpeedTestTaskListener(Test_Update_connection activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(float percent, SpeedTestReport report) {
        // For example, 42.6 percent and a rate of 1310720 show "43%  10.00 Mbps".
        show(String.format("%.0f%%  %.2f Mbps", percent, report.getTransferRateOctet().floatValue() / 131072));
    }

    @Override
    public final void onCompletion(SpeedTestReport report) {
        show(String.format("%.2f Mbps", report.getTransferRateOctet().floatValue() / 131072));
    }

    @Override
    public final void onError(SpeedTestError error, String message) {
        // The error shows as its enum name, a colon and the library's message.
        show(error + " : " + message);
    }

    public final void show(final String text) {
        // Callbacks may come from a library thread, so the text is posted to the UI thread before
        // the view is touched.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.speedTestResultView.setText(text);
            }
        });
    }
}
