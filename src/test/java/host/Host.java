/*
 * Sets up the device state the tests and the start command rely on, all through Robolectric
 * shadows. prepare makes a fresh external storage with fixed disk stats, routes HTTP through the
 * local services and registers the media index. wifi, mobile and noConnection then pick the
 * network the app sees, allFilesAccess grants storage access, and installLaunchable adds apps.
 * await drives the main looper while background work runs, which is how the tests wait for async
 * screens.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.LocalServices;
import standin.MediaIndex;

/** The host's side, set up by the tests and the start command: what a device would hold. */
public final class Host {
    private Host() {
    }

    /**
     * Local servers as the HTTP proxy, the media index, and a 64 GB external storage with 24 GB free
     * (a plain folder: Robolectric's own ends in "external-cache", which the junk scan would read as cache),
     * holding the public folders (Download, DCIM, Music...) as on a device.
     */
    public static void prepare() throws IOException {
        // A new temp folder per call, used as both the external storage and the public directory,
        // so the public folders end up inside it.
        Path storage = RuntimeEnvironment.getTempDirectory().create("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        LocalServices.useAsProxy();
        // Registered under MediaStore.AUTHORITY, so the app's media queries reach MediaIndex.
        Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
        // With the 4096-byte blocks that ShadowStatFs reports, 16,000,000 blocks is 65,536,000,000
        // bytes, or 61.04 GiB. The 6,000,000 free blocks are 22.89 GiB, which leaves 38.15 GiB
        // used.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16_000_000, 6_000_000, 6_000_000);
    }

    /** Runs the main looper (and lets background work go on) until done holds, or fails after seconds. */
    public static void await(BooleanSupplier done, int seconds) throws InterruptedException {
        // The deadline is worked out as a long so that large second counts cannot overflow.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            // Idling runs whatever background work has posted back to the main thread, then the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached in " + seconds + " s");
            // The short sleep gives background threads time to move on between checks.
            Thread.sleep(50);
        }
    }

    /** All-files access granted (API 30+): Environment.isExternalStorageManager() reads the first external dir. */
    public static void allFilesAccess() {
        // The added external dir is what isExternalStorageManager reads, as the doc comment above
        // says.
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf((Application) context()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** Installs the package with a launcher activity, as an app the user can open. */
    public static void installLaunchable(PackageInfo info) {
        ShadowPackageManager pm = shadowOf(context().getPackageManager());
        pm.installPackage(info);
        // The main activity is named after the package plus ".Main".
        ComponentName main = new ComponentName(info.packageName, info.packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        // The MAIN and LAUNCHER filter is what launcher queries look for, so the app shows up as
        // openable.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Connected to the Wi-Fi network ssid at the given link speed (Mbps). */
    public static void wifi(String ssid, int linkSpeed) {
        // Wi-Fi becomes both the active network and the Wi-Fi entry, with no subtype.
        connect(ConnectivityManager.TYPE_WIFI, 0, "WIFI");
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setLinkSpeed(linkSpeed);
        shadowOf(info).setRssi(-55);
        shadowOf(info).setBSSID("02:00:00:00:01:00");
        try {
            // The address is a literal, so no lookup happens; the checked exception can only be
            // wrapped.
            shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.100"));
        } catch (UnknownHostException e) {
            throw new AssertionError(e);
        }
        WifiManager wifi = (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x6401A8C0;      // 192.168.1.100
        dhcp.gateway = 0x0101A8C0;        // 192.168.1.1
        dhcp.serverAddress = 0x0101A8C0;
        dhcp.netmask = 0x00FFFFFF;
        dhcp.dns1 = 0x0101A8C0;
        dhcp.dns2 = 0x08080808;
        // The lease is 86400 seconds, one day.
        dhcp.leaseDuration = 86400;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // The connected network at -55 plus a weaker neighbour at -82, in a mutable list.
        shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(
                scanResult(ssid, "02:00:00:00:01:00", -55), scanResult("Neighbour", "02:00:00:00:02:00", -82))));
    }

    public static ScanResult scanResult(String ssid, String bssid, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.level = level;
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        // Frequency is given in MHz.
        result.frequency = 2437;
        return result;
    }

    /** Connected to a mobile network of the given TelephonyManager.NETWORK_TYPE_* subtype, Wi-Fi not connected. */
    public static void mobile(int subtype, String subtypeName) {
        connect(ConnectivityManager.TYPE_MOBILE, subtype, subtypeName);
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The Wi-Fi entry is set to DISCONNECTED explicitly, so code that checks Wi-Fi by type
        // does not find it connected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    public static void noConnection() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the active network and the per-network list are cleared, so no lookup path finds a
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).clearAllNetworks();
    }

    private static void connect(int type, int subtype, String subtypeName) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
                NetworkInfo.State.CONNECTED);
        // The subtype is set again with its name, since newInstance takes only the number.
        info.setSubtype(subtype, subtypeName);
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        // The info is stored both as active and under its type, so lookups by either route agree.
        shadowOf(cm).setNetworkInfo(type, info);
    }
}
