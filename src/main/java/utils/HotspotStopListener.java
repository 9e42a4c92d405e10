/*
 * Counterpart of the start handler. When the controller reports the access point disabled, it
 * hides the clicked view, restores the start button and stores 0 as the hotspot flag.
 */
package utils;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Hotspot;

/**
 * Stops the hotspot and swaps back to the start button.
 */
public class HotspotStopListener implements View.OnClickListener {
    public final Hotspot activity;
    public final WifiApController controller;

    public HotspotStopListener(Hotspot activity, WifiApController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.disableHotspot()) {
            // Hides v, the view this listener is attached to, rather than looking one up by id.
            v.setVisibility(View.GONE);
            activity.hotspotButton.setVisibility(View.VISIBLE);
            WifiApSettings.applyDisabled(activity);
        }
    }
}
