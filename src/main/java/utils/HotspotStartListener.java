/*
 * Handles the start button of the Hotspot screen. It reads the typed name and password, asks the
 * controller to enable the access point and, only when that reports success, hides the start
 * button, shows button1 and stores the enabled flag through WifiApSettings.
 */
package utils;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Hotspot;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

/**
 * Starts the hotspot with the typed name and password; on success swaps to the stop button.
 */
public class HotspotStartListener implements View.OnClickListener {
    public final Hotspot activity;
    public final WifiApController controller;

    public HotspotStartListener(Hotspot activity, WifiApController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Both fields are read at click time, so edits made after construction are used; on a
        // false result nothing on screen or in preferences changes.
        if (controller.enableHotspot(activity.ssidField.getText().toString(), activity.passwordField.getText().toString())) {
            activity.hotspotButton.setVisibility(View.GONE);
            activity.findViewById(R.id.button1).setVisibility(View.VISIBLE);
            WifiApSettings.applyEnabled(activity);
        }
    }
}
