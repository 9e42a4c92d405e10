/*
 * Static helpers for the connectivity screens: mapping an RSSI value in dBm to an icon, label or
 * strength image, listing nearby Wi-Fi networks, reading the active network's type and connection
 * state, and showing spinning modal dialogs. The signal helpers only read resources and set views.
 * The network helpers query ConnectivityManager or WifiManager on each call and turn failures into
 * a default value instead of throwing. Only the scan helper keeps state: the last scan list and
 * its size, held in static fields shared by every caller.
 */
package project.examp.com.data_conection_clone;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import java.util.ArrayList;
import java.util.List;

import project.examp.com.data_conection_clone.wifi.WifiNetwork;

public class WifiUtils {
    public static String logTag = "ConnectInfo_clone";
    /**
     * These hold the last result list and its size from scanWifiNetworks; they are shared by all
     * callers and overwritten on each call.
     */
    private static List<ScanResult> scanResults = new ArrayList<>();
    private static int scanCount = 0;

    public static Drawable getSignalIcon(int level, Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.i_boxi4);
        // Bands are checked from the strongest down: -45 gives the first icon, -55 the second, -65
        // the third, and -70 or lower the fourth, which is also the starting value.
        if (level > -50) {
            drawable = context.getResources().getDrawable(R.drawable.i_boxi1);
        } else if (level > -60) {
            drawable = context.getResources().getDrawable(R.drawable.i_boxi2);
        } else if (level > -70) {
            drawable = context.getResources().getDrawable(R.drawable.i_boxi3);
        } else if (level <= -70) {
            drawable = context.getResources().getDrawable(R.drawable.i_boxi4);
        }
        return drawable;
    }

    public static ArrayList<WifiNetwork> scanWifiNetworks(Context context) {
        ArrayList<WifiNetwork> list = new ArrayList<>();
        if (scanResults.size() > 0) {
            scanResults.clear();
        }
        scanCount = 0;
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The results of the previous scan are read first, and only then is a new scan requested.
        // Each call therefore returns what the last scan found, and the new scan serves a later
        // call.
        scanResults = wm.getScanResults();
        scanCount = scanResults.size();

        list.clear();
        wm.startScan();

        try {
            // Each result becomes a WifiNetwork of BSSID, capabilities, SSID and level as a
            // decimal string, so -67 becomes "-67". An exception stops the loop and returns the
            // networks built so far.
            for (int i = 0; i < scanCount; i++) {
                WifiNetwork wifiNetwork = new WifiNetwork(
                        scanResults.get(i).BSSID,
                        scanResults.get(i).capabilities,
                        scanResults.get(i).SSID,
                        "" + scanResults.get(i).level);

                list.add(wifiNetwork);
            }
        } catch (Exception ex) {

        }

        return list;
    }

    public static void applySignalLevel(Context context, int level, TextView tvState, ImageView imgLevel) {
        // The bands include the lower end and exclude the upper: [-50, 0) excellent, [-70, -50)
        // good, [-80, -70) weak, [-100, -80) very weak. Values of 0 or above and below -100 fall
        // to no signal, so -75 reads weak and 0 reads no signal.
        if (level < 0 && level >= -50) {
            tvState.setText(context.getResources().getString(R.string.m_excellent));
            imgLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.strength_lv4));
        } else if (level < -50 && level >= -70) {
            tvState.setText(context.getResources().getString(R.string.m_good));
            imgLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.strength_lv3));
        } else if (level < -70 && level >= -80) {
            tvState.setText(context.getResources().getString(R.string.m_weak));
            imgLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.strength_lv2));
        } else if (level < -80 && level >= -100) {
            tvState.setText(context.getResources().getString(R.string.m_very_weak));
            imgLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.strength_lv1));
        } else {
            tvState.setText(context.getResources().getString(R.string.m_no_signal_all));
            imgLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.strength_lv0));
        }
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This can return null when no network is active; callers in this class rely on their own
        // try blocks for that case.
        return connectivityManager.getActiveNetworkInfo();
    }

    public static String getSignalLabel(int level, Context context) {
        String signalText;
        // The cut-offs here are -50, -60 and -70, with no no-signal case, so -65 reads weak here
        // while applySignalLevel calls it good, and -120 reads very weak.
        if (level > -50) {
            signalText = context.getResources().getString(R.string.m_excellent);
        } else if (level > -60) {
            signalText = context.getResources().getString(R.string.m_good);
        } else if (level > -70) {
            signalText = context.getResources().getString(R.string.m_weak);
        } else {
            signalText = context.getResources().getString(R.string.m_very_weak);
        }
        return signalText;
    }

    public static void applySignalBarIcon(Context context, int level, TextView tvState, ImageView imgLevel) {
        // Uses the same bands as applySignalLevel, but sets the bar icons instead of the strength
        // images.
        if (level < 0 && level >= -50) {
            tvState.setText(context.getResources().getString(R.string.m_excellent));
            imgLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.i_s_4));
        } else if (level < -50 && level >= -70) {
            tvState.setText(context.getResources().getString(R.string.m_good));
            imgLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.i_s_3));
        } else if (level < -70 && level >= -80) {
            tvState.setText(context.getResources().getString(R.string.m_weak));
            imgLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.i_s_2));
        } else if (level < -80 && level >= -100) {
            tvState.setText(context.getResources().getString(R.string.m_very_weak));
            imgLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.i_s_1));
        } else {
            tvState.setText(context.getResources().getString(R.string.m_no_signal_all));
            imgLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.i_s_0));
        }
    }

    public static int getNetworkType(Context context) {
        // Returns 1 for Wi-Fi. It returns 0 for mobile, for no active network, for any other
        // network type, and when the lookup throws.
        int networkType = 0;
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo currentNetwork = conn.getActiveNetworkInfo();
            if (currentNetwork != null) {
                if (currentNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = 1;
                } else if (currentNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    networkType = 0;
                }
            }
        } catch (Exception ex) {
            networkType = 0;
        }

        return networkType;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean isNetworkConnected = false;
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo currentNetwork = conn.getActiveNetworkInfo();
            // True only when an active network exists and reports itself connected; a network that
            // is still connecting gives false.
            if (currentNetwork != null && currentNetwork.isConnected())
                isNetworkConnected = true;
        } catch (Exception ex) {
            isNetworkConnected = false;
        }

        return isNetworkConnected;
    }

    public static boolean isNotMobileNetwork(Context context) {
        // False only when the active network is mobile. Wi-Fi, any other type and no active
        // network all give true; in the last case the null info throws inside the try and lands in
        // the catch.
        boolean notMobile = true;

        try {
            if (getActiveNetworkInfo(context).getType() != ConnectivityManager.TYPE_WIFI) {
                if (getActiveNetworkInfo(context).getType() == ConnectivityManager.TYPE_MOBILE) {
                    notMobile = false;
                }
            }
        }catch (Exception ex) {
            notMobile = true;
        }

        return notMobile;
    }

    public static AlertDialog showLoadingDialog(Context context) {
        AlertDialog alert;
        AlertDialog.Builder adb;

        // The caller gets the shown dialog back and must dismiss it; cancelable is left at the
        // builder's default.
        adb = new AlertDialog.Builder(context);
        LayoutInflater in = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = in.inflate(R.layout.popup_loadding, null);
        adb.setView(dialogLayout);
        adb.create();
        alert = adb.show();
        // A transparent window background leaves only the inflated layout visible.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView imgRotation = (ImageView) dialogLayout.findViewById(R.id.imageView9);

        // Spins imageView9 about its centre from 360 to 0 degrees, one full counter-clockwise turn
        // every 1000 ms, repeating with no end.
        RotateAnimation rotate =
                new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(1000);
        imgRotation.setAnimation(rotate);
        imgRotation.startAnimation(rotate);

        return alert;
    }

    public static AlertDialog showWaitDialog(Context context) {
        AlertDialog alert;
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        LayoutInflater in = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = in.inflate(R.layout.popup_wait_connect, null);
        builderSingle.setView(dialogLayout);
        builderSingle.create();
        alert = builderSingle.show();
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is anchored to the bottom of the screen and not cancelable, so it stays until
        // the caller dismisses it; the spinner is the same as in showLoadingDialog.
        alert.getWindow().setGravity(Gravity.BOTTOM);
        alert.setCancelable(false);

        ImageView imgRotation = (ImageView) dialogLayout.findViewById(R.id.imageView9);

        RotateAnimation rotate =
                new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(1000);
        imgRotation.setAnimation(rotate);
        imgRotation.startAnimation(rotate);

        return alert;
    }
}
