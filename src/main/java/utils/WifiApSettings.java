/*
 * Writes the hotspot flag as an int, 1 for on and 0 for off, under std_a in the private
 * ConnectInfo_clone preferences.
 */
package utils;

import android.content.Context;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Hotspot;

/**
 * Stores the hotspot state shown by the switch (ConnectInfo_clone/std_a, read by the home screen).
 */
public class WifiApSettings {
    public static void applyEnabled(Hotspot activity) {
        // commit writes synchronously before returning, so a reader right after this call sees the
        // new value.
        activity.getSharedPreferences("ConnectInfo_clone", Context.MODE_PRIVATE).edit().putInt("std_a", 1).commit();
    }

    public static void applyDisabled(Hotspot activity) {
        activity.getSharedPreferences("ConnectInfo_clone", Context.MODE_PRIVATE).edit().putInt("std_a", 0).commit();
    }
}
