/*
 * Opens the private SharedPreferences file named by the app_name string, so every AppPrefs
 * instance reads and writes one file.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

/**
 * The preferences file every screen reads "isRemoveAd" and "Premium" from.
 */
public class AppPrefs {
    public SharedPreferences preferences;

    public AppPrefs(Context context) {
        this.preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }
}
