/*
 * Runs the Wi-Fi boost of Boost_Wifi_v1. It checks the connection type first. When the device is
 * on Wi-Fi, it starts a Wi-Fi scan, spins the pressed button, and reveals the finish view when the
 * spin ends.
 */
package helper;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Boost_Wifi_v1;

/**
 * Boost button: without Wi-Fi shows the no-recover dialog; else rescans Wi-Fi while the button
 * spins for 3 s, then shows the finish image.
 */
public class BoostClickListener implements View.OnClickListener {
    public final Boost_Wifi_v1 activity;
    public final ImageView finish;

    public BoostClickListener(Boost_Wifi_v1 activity, ImageView finish) {
        this.activity = activity;
        this.finish = finish;
    }

    @Override
    public void onClick(final View v) {
        // Any connection type other than 1 ends here with the dialog; 1 is the value
        // util.AdManager.isWifiConnected treats as Wi-Fi.
        if (AdManager.getConnectionType(activity.getApplicationContext()) != 1) {
            activity.showRecoverDialog(activity);
            return;
        }
        // The button stays disabled until the end action runs, so repeat taps cannot start a
        // second scan or animation.
        v.setEnabled(false);
        ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).startScan();
        // 1080 degrees over 3000 ms is three full turns in three seconds.
        v.animate().rotationBy(1080f).setDuration(3000).withEndAction(new Runnable() {
            @Override
            public void run() {
                finish.setVisibility(View.VISIBLE);
                v.setEnabled(true);
            }
        });
    }
}
