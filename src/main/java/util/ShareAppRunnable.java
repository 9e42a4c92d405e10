/*
 * Builds a plain-text send intent with the app name as subject and a store link made from the
 * package name, then offers it through the system chooser.
 */
package util;

import android.content.Intent;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Setting_Noti;

/**
 * Shares the app's store link through the system chooser.
 */
public class ShareAppRunnable implements Runnable {
    public final Setting_Noti activity;

    public ShareAppRunnable(Setting_Noti activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // getPackageName makes the link follow the installed package, so the text needs no change
        // if the application id changes.
        intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser is titled with the app name and lists every app that accepts text/plain
        // sends.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }
}
