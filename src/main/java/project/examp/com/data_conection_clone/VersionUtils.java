/*
 * Gives a readable Android release name for a few API levels. The nested HotspotManager queries,
 * starts and stops the Wi-Fi hotspot by calling WifiManager methods looked up by reflection at run
 * time. Its methods print the stack trace and return false on failure instead of throwing, so a
 * device whose WifiManager lacks these methods just yields false.
 */
package project.examp.com.data_conection_clone;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public class VersionUtils {
    public static String getAndroidVersionName() {
        String androidOs = "";
        // Only API levels 26 through 29 are mapped; any other level, older or newer, returns the
        // empty string.
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.O:
                androidOs = "Android 8.0 Oreo";
                break;
            case Build.VERSION_CODES.O_MR1:
                androidOs = "Android 8.1 Oreo";
                break;
            case Build.VERSION_CODES.P:
                androidOs = "Android 9.0 Pie";
                break;
            case Build.VERSION_CODES.Q:
                androidOs = "Android Q";
                break;
        }
        return androidOs;
    }

    public static class HotspotManager {
        private Context context;
        private final WifiManager wifiManager;

        public HotspotManager(Context context) {
            this.context = context;
            this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        }

        public boolean isHotspotEnabled() {
            try {
                // getDeclaredMethod searches only the runtime class itself, and setAccessible lets
                // the call go through even if the method is not public; any lookup or invoke
                // failure ends in false.
                Method method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
                method.setAccessible(true);
                return (Boolean) method.invoke(wifiManager);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            return false;
        }

        public boolean enableHotspot(String name, String password) {
            // Wi-Fi is switched off first and any running hotspot is stopped before the new
            // configuration is applied. The result is the Boolean returned by setWifiApEnabled, or
            // false if the reflective call fails.
            wifiManager.setWifiEnabled(false);
            if (isHotspotEnabled()) {
                disableHotspot();
            } else {
                Log.e("ApManager", "WifiAp is turned off");
            }

            // Access point secured with WPA2-PSK (key management index 4)
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = name;
            config.preSharedKey = password;
            config.allowedKeyManagement.set(4);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);

            try {
                Class[] classArray = new Class[2];
                classArray[0] = WifiConfiguration.class;
                classArray[1] = boolean.class;
                Method method = wifiManager.getClass().getMethod("setWifiApEnabled", classArray);
                Object[] objArray = new Object[2];
                objArray[0] = config;
                objArray[1] = true;
                return (Boolean) method.invoke(wifiManager, objArray);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return false;
        }

        public boolean disableHotspot() {
            try {
                Class[] classArray = new Class[2];
                classArray[0] = WifiConfiguration.class;
                classArray[1] = boolean.class;
                Method method = wifiManager.getClass().getMethod("setWifiApEnabled", classArray);
                Object[] objArray = new Object[2];
                // A null configuration with false turns the hotspot off; true is returned once
                // invoke completes, whatever value the method itself returned.
                objArray[0] = null;
                objArray[1] = false;
                method.invoke(wifiManager, objArray);
                return true;
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            return false;
        }
    }
}
