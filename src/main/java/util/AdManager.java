/*
 * Static helpers shared by every screen. init applies the saved theme slot. The other methods are
 * thin forwards to WifiUtils for connection state, signal display and a loading dialog, and to
 * BooterRam for size text. The class also holds one shared list of Wi-Fi scan results under two
 * field names.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import java.util.ArrayList;
import java.util.List;

import project.examp.com.data_conection_clone.BooterRam;
import project.examp.com.data_conection_clone.WifiUtils;

/**
 * Static helper shared by every screen: the per-screen set-up (applies the theme slot saved by
 * Setting_ThemeColor as MyPREFERENCES/n_theme) and the connection and signal helpers of WifiUtils.
 */
public class AdManager {
    /**
     * Mutable static list shared by every screen. wifiScanResults points to this same object at
     * class load, so an item added through one field shows through the other. Assigning a new list
     * to either field breaks that link.
     */
    public static List<ScanResult> scanResults = new ArrayList<>();
    public static List<ScanResult> wifiScanResults = scanResults;
    /**
     * Slot n maps to THEMES[n - 1], so slot 1 is ThemeColor1 and slot 5 is ThemeColor5.
     */
    public static final int[] THEMES = {R.style.ThemeColor1, R.style.ThemeColor2, R.style.ThemeColor3,
            R.style.ThemeColor4, R.style.ThemeColor5};

    public static void init(Activity activity) {
        // Falls back to slot 1 when no theme has been saved yet.
        int theme = activity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getInt("n_theme", 1);
        // Values outside 1 to 5, such as 0 or 6, leave the activity's own theme. setTheme must run
        // before the content view is inflated to take effect.
        if (theme >= 1 && theme <= THEMES.length) {
            activity.setTheme(THEMES[theme - 1]);
        }
    }

    public static boolean isConnected(Context context) {
        return WifiUtils.isNetworkConnected(context);
    }

    public static int getConnectionType(Context context) {
        return WifiUtils.getNetworkType(context);
    }

    public static boolean isWifiConnected(Context context) {
        // Network type 1 is the value read as Wi-Fi; BoostClickListener checks the same number.
        return WifiUtils.getNetworkType(context) == 1;
    }

    public static void showSignalLevel(Context context, int level, TextView text, ImageView icon) {
        WifiUtils.applySignalLevel(context, level, text, icon);
    }

    public static void showSignalStrength(Context context, int level, TextView text, ImageView icon) {
        WifiUtils.applySignalBarIcon(context, level, text, icon);
    }

    public static AlertDialog createLoadingDialog(Activity activity) {
        return WifiUtils.showLoadingDialog(activity);
    }

    public static String formatSize(long mb) {
        return BooterRam.formatSize(mb);
    }
}
