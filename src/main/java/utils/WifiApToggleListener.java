/*
 * Drives the hotspot switch. Each change stores the flag through WifiApSettings, colours the icon
 * green or grey, and shows or hides the panel. It then opens the system wireless settings, where
 * the access point itself is changed. The stored flag follows the switch position and not the
 * actual access point state.
 */
package utils;

import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Hotspot;

/**
 * Hotspot switch (API 26+): apps cannot switch the access point there, so it records the state,
 * shows it and opens the system's wireless settings.
 */
public class WifiApToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Hotspot activity;
    public final ImageView icon;
    public final RelativeLayout panel;

    public WifiApToggleListener(Hotspot activity, ImageView icon, RelativeLayout panel) {
        this.activity = activity;
        this.icon = icon;
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            WifiApSettings.applyEnabled(activity);
            // Green for on and grey for off; the same two branches decide the panel visibility.
            icon.setColorFilter(Color.parseColor("#00ff00"));
            panel.setVisibility(View.VISIBLE);
        } else {
            WifiApSettings.applyDisabled(activity);
            icon.setColorFilter(Color.parseColor("#ababab"));
            panel.setVisibility(View.GONE);
        }
        // Runs after both branches, so turning the switch off also leaves the app for the settings
        // screen.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
