/*
 * Shows this app's own name, package, version and install and update times in the shared detail
 * list.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Details of this app: name, package, version and install and update dates.
 */
public class Detail_app extends DetailScreen {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addRow("Name", getString(R.string.app_name));
        addRow("Package", getPackageName());
        // If the package lookup throws, the version and date rows are skipped, and only the name
        // and package rows show.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The pattern prints a short month name, the day, the year and 24-hour time, using the
            // device's default locale.
            SimpleDateFormat format = new SimpleDateFormat("MMM d yyyy HH:mm");
            // The version row joins the name and code, for example 2.1 (21).
            addRow("Version", info.versionName + " (" + info.versionCode + ")");
            addRow("Installed", format.format(new Date(info.firstInstallTime)));
            addRow("Updated", format.format(new Date(info.lastUpdateTime)));
        } catch (Exception e) {
        }
        showRows(getString(R.string.app_name));
    }
}
