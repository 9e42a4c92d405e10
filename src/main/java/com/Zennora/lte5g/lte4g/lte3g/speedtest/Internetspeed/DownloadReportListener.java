/*
 * Repeat listener attached to the download run. Both callbacks are empty, so reports reach the
 * screen only through DownloadSocketListener.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.IRepeatListener;

/**
 * Repeat-download reports: the socket listener already shows every figure, so these do nothing.
 */
public final class DownloadReportListener implements IRepeatListener {
    @Override
    public final void onCompletion(SpeedTestReport report) {
    }

    @Override
    public final void onReport(SpeedTestReport report) {
    }
}
