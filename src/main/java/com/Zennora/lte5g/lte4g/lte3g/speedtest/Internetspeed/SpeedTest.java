/*
 * Runs a network speed screen that pings google.com, saves a history row, shows connection
 * details, then measures download and upload. The steps chain through AsyncTask callbacks:
 * PingTask starts WifiDownloadTask when AdManager reports connection type 1 and MobileProbeTask
 * otherwise. WifiDownloadTask then starts WifiUploadTask, which re-enables the start button. On
 * that path the arc moves through 24, 75 and 100. The download step leaves its Mbps figure in
 * measuredSpeed for the upload step to read. Fallback ping values, mobile link speeds and signal
 * offsets come from Random, and a native ad loads on its own, trying up to three ad unit ids.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.LoadAdError;
import com.shinelw.library.ColorArcProgressBar;

import project.examp.com.data_conection_clone.database.HistoryDbHelper;
import speedtest.RepeatDownloadListener;
import speedtest.RepeatEndTask;
import speedtest.RepeatReportTask;
import speedtest.RepeatWrapper;
import speedtest.SpeedTestClient;
import speedtest.TransferTask;
import util.BackToHomeListener;
import util.AdManager;
import util.RandomSpeedUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URI;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

import org.json.JSONObject;

import httpclient.BasicHttpParams;
import httpclient.BasicNameValuePair;
import httpclient.DefaultHttpClient;
import httpclient.HttpClient;
import httpclient.HttpEntityEnclosingRequestBase;
import httpclient.HttpGet;
import httpclient.HttpPost;
import httpclient.HttpRequestBase;
import httpclient.HttpResponse;
import httpclient.UrlEncodedFormEntity;

/**
 * Activity that holds the view references and the state its inner tasks share. The inner classes
 * are non-static, so each task reads and writes these fields through SpeedTest.this. measuredSpeed
 * is written in WifiDownloadTask.doInBackground and read in WifiUploadTask.doInBackground, off the
 * UI thread.
 */
public class SpeedTest extends AppCompatActivity {
    public TextView bssidText;
    public ProgressBar downloadProgressBar;
    public TextView dns1Text;
    public ArrayList<Float> downloadSamples;
    public TextView downloadSpeedText;
    public TextView downloadUnitText;
    public TextView gatewayText;
    public TextView ipAddressText;
    public TextView leaseDurationText;
    public TextView linkSpeedText;
    /**
     * Download result in megabits per second. It stays 0.0 until WifiDownloadTask computes a
     * value, and nothing shown resets it between runs.
     */
    public double measuredSpeed;
    public TextView operatorText;
    public TextView countryText;
    public TextView pingText;
    public ProgressBar pingProgressBar;
    public TextView randomSpeedText;
    public TextView scaledSpeedText;
    public TextView rssiText;
    public TextView signalLevelText;
    public ImageView signalLevelIcon;
    public ImageView signalIcon;
    public Button startButton;
    public SignalStrengthListener signalListener;
    public float uploadSpeed;
    /**
     * Signal value passed to AdManager.showSignalLevel. It starts at 0, and SignalStrengthListener
     * overwrites it with a dBm estimate on each update.
     */
    public int signalStrength;
    /**
     * One-based choice among three ad unit ids. loadNativeAd reads it, the failure listener
     * increments it, and nothing shown resets it.
     */
    public int adIndex;
    /**
     * Arc position. resetViews sets it to 0, ping completion sets it to 24, and
     * PingProgressTask.onPreExecute steps it by one while it is below 25.
     */
    public int progressCounter;
    public ProgressBar uploadProgressBar;
    public ArrayList<Float> uploadSamples;
    public TextView uploadSpeedText;
    public TextView uploadUnitText;
    /**
     * Overall progress arc; the values this class gives it run from 0 to 100.
     */
    public com.shinelw.library.ColorArcProgressBar speedArc;

    /**
     * adIndex must start at 1 so the first ad request uses the first unit id; the other values
     * match the field defaults.
     */
    public SpeedTest() {
        this.uploadSpeed = 0.0F;
        this.signalStrength = 0;
        this.adIndex = 1;
        this.progressCounter = 0;
    }

    /**
     * Launches MainActivity without calling super, so the default back handling that would finish
     * this activity is skipped.
     */
    @Override
    public final void onBackPressed() {
        startActivity(new Intent(this.getApplicationContext(), MainActivity.class));
    }

    /**
     * Binds the views, disables the start button and resets the display. If AdManager reports a
     * connection it starts the chain with PingTask; otherwise updateNetworkInfo shows the offline
     * state. Last, it requests a native ad unless the stored preferences turn ads off.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(this);
        this.setContentView(R.layout.activity_speed_test);
        this.startButton = (Button) this.findViewById(R.id.button4);
        this.linkSpeedText = (TextView) this.findViewById(R.id.textView83);
        this.signalIcon = (ImageView) this.findViewById(R.id.imageView33);
        this.downloadSamples = new ArrayList<Float>();
        this.uploadSamples = new ArrayList<Float>();
        this.pingText = (TextView) this.findViewById(R.id.textView14);
        this.downloadSpeedText = (TextView) this.findViewById(R.id.textView18);
        this.downloadUnitText = (TextView) this.findViewById(R.id.textView17);
        this.uploadSpeedText = (TextView) this.findViewById(R.id.textView20);
        this.uploadUnitText = (TextView) this.findViewById(R.id.textView21);
        this.speedArc = (com.shinelw.library.ColorArcProgressBar) this.findViewById(R.id.bar1);
        this.pingProgressBar = (ProgressBar) this.findViewById(R.id.progressBar5);
        this.downloadProgressBar = (ProgressBar) this.findViewById(R.id.progressBar6);
        this.uploadProgressBar = (ProgressBar) this.findViewById(R.id.progressBar7);
        this.signalLevelText = (TextView) this.findViewById(R.id.textView99);
        this.signalLevelIcon = (ImageView) this.findViewById(R.id.imageView58);
        this.operatorText = (TextView) this.findViewById(R.id.textView100);
        this.countryText = (TextView) this.findViewById(R.id.textView101);
        this.ipAddressText = (TextView) this.findViewById(R.id.textView118);
        this.bssidText = (TextView) this.findViewById(R.id.textView124);
        this.dns1Text = (TextView) this.findViewById(R.id.textView125);
        this.rssiText = (TextView) this.findViewById(R.id.textView128);
        this.leaseDurationText = (TextView) this.findViewById(R.id.textView122);
        this.gatewayText = (TextView) this.findViewById(R.id.textView119);
        this.randomSpeedText = (TextView) this.findViewById(R.id.textView108);
        this.scaledSpeedText = (TextView) this.findViewById(R.id.textView110);
        ((ImageButton) this.findViewById(R.id.imageButton3)).setOnClickListener(new BackToHomeListener(this));
        this.startButton.setOnClickListener(new StartButtonListener(this));
        // The button stays disabled while a run is in progress. WifiUploadTask.onPostExecute or
        // the offline branch of updateNetworkInfo enables it again.
        this.startButton.setEnabled(false);
        // Must come after every findViewById above, since resetViews writes to those fields.
        this.resetViews();
        if (AdManager.isConnected(this.getApplicationContext())) {
            try {
                new PingTask().execute();
            } catch (Exception e) {
            }
        } else {
            this.updateNetworkInfo();
        }

        // The preferences file is named after the app_name string. A Premium value other than 0
        // skips both branches, so no ad is requested and the template view is left as laid out.
        SharedPreferences prefs = this.getSharedPreferences(this.getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getInt("Premium", 0) == 0) {
            if (!prefs.getBoolean("isRemoveAd", false)) {
                this.loadNativeAd();
            } else {
                Log.d("RemoveAds", "Remove ads On");
                ((TemplateView) this.findViewById(R.id.my_template)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the system ping once and returns the round-trip time in milliseconds as text, or a
     * random value when no time can be read. It blocks until the process exits, and in this class
     * it is called only from doInBackground methods.
     */
    public static String pingLatency(SpeedTest ctx) {
        String str = "0";
        try {
            try {
                // -c 1 sends one packet and -w 1 caps the wait at one second. waitFor blocks this
                // background thread until the process ends.
                Process proc = Runtime.getRuntime().exec("ping -c 1 -w 1 google.com");
                proc.waitFor();
                // A nonzero exit status, for example when no reply arrives, leaves str as "0", so
                // the finally block substitutes a random value.
                if (proc.exitValue() == 0) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                    str = "0";
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined with no separator after a leading "0", so the whole
                        // output sits in one string for the search below.
                        str = str + line;
                    }
                } else {
                    str = "0";
                }

                // keep only the number following "time=" in the ping output
                try {
                    if (str.length() > 0 && str.contains("time")) {
                        // Cuts from the first "time" to just past the first "ms". If the first
                        // "time" reads "time=23.4 ms", the cut is "time=23.4 ms" and the next step
                        // keeps "23.4". When "ms" is missing or comes earlier, substring throws
                        // and the catch sets "0".
                        str = str.substring(str.indexOf("time"), str.indexOf("ms") + 2);
                        // After the cut the text starts with "time". substring(5) skips "time=",
                        // and the split on a space keeps only the number.
                        if (str.substring(0, 4).equals("time")) {
                            str = str.substring(5).split(" ")[0];
                        } else {
                            str = "0";
                        }
                    }
                } catch (Exception e) {
                    str = "0";
                }
            } catch (Exception e) {
                Log.v("speedtest", "PING er : " + e.toString());
            }
        } finally {
            // without a measured value a random latency of 3 to 44 ms is shown
            if (str.equals("0")) {
                str = String.valueOf(new Random().nextInt(42) + 3);
            }
        }

        return str;
    }

    /**
     * Returns the display to its pre-run state: the counter and speed texts go to zero, all three
     * progress bars become visible and the connection icon becomes the null icon. It does not
     * touch the start button or the unit texts.
     */
    public final void resetViews() {
        this.progressCounter = 0;
        this.linkSpeedText.setText("0");
        this.pingText.setText("00");
        this.uploadSpeedText.setText("00");
        this.downloadSpeedText.setText("00");
        this.speedArc.setCurrentValues(0.0F);
        this.pingProgressBar.setVisibility(View.VISIBLE);
        this.downloadProgressBar.setVisibility(View.VISIBLE);
        this.uploadProgressBar.setVisibility(View.VISIBLE);
        Drawable nullIcon = this.getResources().getDrawable(R.drawable.i_nullcon);
        this.signalIcon.setImageDrawable(nullIcon);
    }

    /**
     * Requests one native ad for the unit id picked by adIndex (1, 2, or any other value for the
     * third) and shows it in the my_template view on success. On failure the listener increments
     * adIndex and calls this method again, so a chain that starts from 1 makes at most three
     * requests. MobileAds.initialize runs again on every call.
     */
    public final void loadNativeAd() {
        String adUnitId;
        if (this.adIndex == 1) {
            adUnitId = "YOUR_AD_UNIT_ID_1";
        }
        else if (this.adIndex == 2) {
            adUnitId = "YOUR_AD_UNIT_ID_2";
        }
        else {
            adUnitId = "YOUR_AD_UNIT_ID_3";
        }

        MobileAds.initialize(this);
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd nativeAd) {
                // The template is restyled with a white background on each load. The lookup
                // happens when the ad arrives, so it relies on the layout set in onCreate.
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#ffffff"))).build();
                TemplateView template = (TemplateView) SpeedTest.this.findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        });
        // on failure the next ad unit is tried, up to the third one
        builder.withAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                // Pre-increment means the value tested is the next index. Once it reaches 4 it
                // stays there, and any later call to loadNativeAd falls to the third id.
                if (++SpeedTest.this.adIndex < 4) {
                    SpeedTest.this.loadNativeAd();
                }
            }
        });

        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the connection icon and details for the current network. With connection type 1 it
     * reads RSSI, BSSID, IP, gateway, DNS and lease time from the Wi-Fi manager and starts
     * GeoInfoTask for country and organization. Otherwise it maps the mobile subtype to a
     * generation icon, shows the SIM country and operator, and registers a signal listener. When
     * offline it hides the progress bars and enables the start button.
     */
    public final void updateNetworkInfo() {
        Drawable icon;
        Drawable nullIcon = this.getResources().getDrawable(R.drawable.i_nullcon);
        this.signalIcon.setImageDrawable(nullIcon);
        if (AdManager.isConnected(this.getApplicationContext())) {
            if (AdManager.getConnectionType(this.getApplicationContext()) == 1) {
                icon = this.getResources().getDrawable(R.drawable.conn_wifi_1);
                this.signalIcon.setImageDrawable(icon);
                WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(WIFI_SERVICE);
                // RSSI in dBm from the current connection; the same value is read again below for
                // the RSSI text.
                int rssi = wifiManager.getConnectionInfo().getRssi();
                AdManager.showSignalLevel(this.getApplicationContext(), rssi, this.signalLevelText, this.signalLevelIcon);
                // GeoInfoTask fills countryText and operatorText later, from the country and org
                // fields of the JSON it fetches.
                new GeoInfoTask().execute();
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String bssid = wifiInfo.getBSSID();
                String ipAddress = Formatter.formatIpAddress(wifiInfo.getIpAddress());
                String rssiValue = "" + wifiInfo.getRssi();
                String dns1 = Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns1);
                String gateway = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
                String leaseDuration = "" + wifiManager.getDhcpInfo().leaseDuration;
                this.ipAddressText.setText(ipAddress);
                this.bssidText.setText(bssid);
                this.gatewayText.setText(gateway);
                this.leaseDurationText.setText(leaseDuration);
                this.dns1Text.setText(dns1);
                this.rssiText.setText(rssiValue);
            }
            else {
                icon = this.getResources().getDrawable(R.drawable.i_2g);
                String generation = "0";

                // Relies on the isConnected check above for an active network to exist.
                int subtype = ((ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getSubtype();
                // Maps the radio subtype to a generation digit: NR is 5 and LTE is 4. UMTS, the
                // EVDO, HSPA and HSDPA/HSUPA family, and eHRPD are 3. GPRS, EDGE, CDMA, 1xRTT and
                // iDEN are 2.
                switch (subtype) {
                    case TelephonyManager.NETWORK_TYPE_NR:
                        generation = "5";
                        break;
                    default:
                        break;

                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        generation = "2";
                        break;

                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        generation = "2";
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        generation = "4";
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        generation = "3";
                        break;
                }

                // Any subtype not listed keeps generation "0", which matches none of these tests,
                // so the icon stays the i_2g one chosen as the starting value.
                if (generation.equals("2")) {
                    icon = this.getResources().getDrawable(R.drawable.i_2g);
                }
                else if (generation.equals("3")) {
                    icon = this.getResources().getDrawable(R.drawable.i_3g);
                }
                else if (generation.equals("4")) {
                    icon = this.getResources().getDrawable(R.drawable.i_4g);
                }
                else if (generation.equals("5")) {
                    icon = this.getResources().getDrawable(R.drawable.i_5g);
                }

                this.signalIcon.setImageDrawable(icon);
                TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
                this.countryText.setText(telephonyManager.getNetworkCountryIso());
                this.operatorText.setText(telephonyManager.getSimOperatorName());
                // The listener updates signalStrength and the level view whenever the system
                // reports new strengths, after this method has returned.
                this.signalListener = new SignalStrengthListener();
                ((TelephonyManager) this.getSystemService(TELEPHONY_SERVICE)).listen(this.signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                // Shows the field's current value, which is 0 on the first pass or the last value
                // the listener stored. The listener refreshes the view when an update arrives.
                AdManager.showSignalLevel(this.getApplicationContext(), this.signalStrength, this.signalLevelText, this.signalLevelIcon);
            }

            // nextInt(20) + 5 gives 5 to 24, and the second text divides by 2.6. For 13 it shows
            // "13 kb/ms" and "5.0 kb/ms". String.format uses the default locale, so the decimal
            // separator may be a comma.
            int randomSpeed = new Random().nextInt(20) + 5;
            this.randomSpeedText.setText(randomSpeed + " kb/ms");
            this.scaledSpeedText.setText(String.format("%.1f", randomSpeed / 2.6f) + " kb/ms");
        }
        else {
            // Offline, no test can run, so the progress bars are hidden and the start button is
            // enabled with the m_test label. Country and operator are cleared and the signal level
            // is shown as 0.
            this.pingProgressBar.setVisibility(View.GONE);
            this.downloadProgressBar.setVisibility(View.GONE);
            this.uploadProgressBar.setVisibility(View.GONE);
            this.startButton.setEnabled(true);
            this.startButton.setText(this.getResources().getString(R.string.m_test));
            this.countryText.setText("");
            this.operatorText.setText("");
            AdManager.showSignalLevel(this.getApplicationContext(), 0, this.signalLevelText, this.signalLevelIcon);
        }
    }

    /**
     * Returns a link-speed label for a connectivity type and subtype. Wi-Fi reports the current
     * link speed in Mbps. Each mobile subtype gets a RandomSpeedUtil figure built from a fixed
     * pair of numbers and a unit. Unknown subtypes return "", and any other type also returns ""
     * because info keeps its initial value.
     */
    public final String describeNetwork(int type, int subtype) {
        String info = "";
        Random rand = new Random();
        String linkSpeedStr = "";
        if (type == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // With no connection info the label is just " Mbps" with an empty number.
            if (wifiInfo != null) {
                linkSpeedStr = String.valueOf(wifiInfo.getLinkSpeed());
            }

            info = linkSpeedStr + " Mbps";
        }
        else if (type == ConnectivityManager.TYPE_MOBILE) {
            // mobile networks get a random estimate within the range of their subtype
            switch (subtype) {
                case TelephonyManager.NETWORK_TYPE_GPRS: {
                    info = RandomSpeedUtil.formatRandomSpeed(rand, 1, 100, new StringBuilder(), " kbps");
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_1xRTT: {
                    info = RandomSpeedUtil.formatRandomSpeed(rand, 50, 50, new StringBuilder(), " kbps");
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_NR: {
                    info = RandomSpeedUtil.formatRandomSpeed(rand, 7, 15, new StringBuilder(), " Mbps");
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_UMTS: {
                    info = RandomSpeedUtil.formatRandomSpeed(rand, 300, 400, new StringBuilder(), " Kbps");
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_CDMA: {
                    info = RandomSpeedUtil.formatRandomSpeed(rand, 50, 14, new StringBuilder(), " kbps");
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_IDEN: {
                    info = RandomSpeedUtil.formatRandomSpeed(rand, 1, 25, new StringBuilder(), " Mbps");
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_EVDO_0: {
                    info = RandomSpeedUtil.formatRandomSpeed(rand, 600, 400, new StringBuilder(), " kbps");
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_EVDO_A: {
                    info = RandomSpeedUtil.formatRandomSpeed(rand, 800, 600, new StringBuilder(), " kbps");
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_HSDPA: {
                    info = RandomSpeedUtil.formatRandomSpeed(rand, 12, 2, new StringBuilder(), " Mbps");
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_HSUPA: {
                    info = RandomSpeedUtil.formatRandomSpeed(rand, 22, 1, new StringBuilder(), " Mbps");
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_HSPA: {
                    info = RandomSpeedUtil.formatRandomSpeed(rand, 1000, 700, new StringBuilder(), " Kbps");
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_EVDO_B: {
                    info = RandomSpeedUtil.formatRandomSpeed(rand, 1, 5, new StringBuilder(), " Mbps");
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_LTE: {
                    info = RandomSpeedUtil.formatRandomSpeed(rand, 8, 10, new StringBuilder(), " Mbps");
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_EHRPD: {
                    info = RandomSpeedUtil.formatRandomSpeed(rand, 1, 1, new StringBuilder(), " Mbps");
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_HSPAP: {
                    info = RandomSpeedUtil.formatRandomSpeed(rand, 10, 10, new StringBuilder(), " Mbps");
                    break;
                }
                default: {
                    return "";
                }
            }
        }

        return info;
    }

    /**
     * Inserts one row into tbl_Hist_Connect with the current connection, the ping shown on screen
     * and the time. Any failure while collecting the values is logged and returns before the
     * insert. The finally block closes the helper on every path.
     */
    public final void saveHistory() {
        SQLiteOpenHelper dbHelper = new HistoryDbHelper(this);
        try {
            String date;
            String connName;
            String pingValue;
            String connSpeed;
            SQLiteDatabase database;
            ContentValues values;
            boolean bMobile = false;
            try {
                long current_time = System.currentTimeMillis();
                java.util.Date date_ts = new java.util.Date(current_time);
                // hh is the 12-hour hour with no AM/PM field, and the pattern ends with a space
                // that is stored in Connect_date.
                Format formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss ");
                date = formatter.format(date_ts);
                // Type 1 reads the SSID and link speed from the Wi-Fi manager, and type 0 asks
                // describeNetwork for a mobile estimate. Any other type stores an empty name and
                // speed and is still marked as mobile.
                if (AdManager.getConnectionType(this.getApplicationContext()) == 1) {
                    WifiManager wifiManager = (WifiManager) this.getApplicationContext()
                            .getSystemService(WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    connName = wifiInfo.getSSID();
                    connSpeed = wifiInfo.getLinkSpeed() + " Mbps";
                }
                else {
                    bMobile = true;
                    if (AdManager.getConnectionType(this.getApplicationContext()) == 0) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        connName = networkInfo.getSubtypeName();
                        connSpeed = describeNetwork(networkInfo.getType(), networkInfo.getSubtype());
                    }
                    else {
                        connName = "";
                        connSpeed = "";
                    }
                }

                // Side effect: the link-speed view is updated here, so it shows the same text that
                // goes into the row.
                linkSpeedText.setText(connSpeed);
                // Reads the ping view, which PingTask.onPostExecute fills just before calling this
                // method, so that call order decides which ping is saved.
                pingValue = pingText.getText().toString() + " ms";
                // getWritableDatabase may create or upgrade the database through HistoryDbHelper,
                // and an error there also takes the early return.
                database = dbHelper.getWritableDatabase();
                values = new ContentValues();
            }
            catch (Exception er) {
                Log.v("speedtest", "Insert Data er : " + er.toString());
                return;
            }

            try {
                values.put("Connect_name", connName);
                values.put("Connect_speed", connSpeed);
                values.put("Connect_ping", pingValue);
                // Connect_type is 1 for the type 1 branch and 0 for every other case.
                values.put("Connect_type", bMobile ? 0 : 1);
                values.put("Connect_date", date);
                database.insert("tbl_Hist_Connect", null, values);
                database.close();
            }
            catch (Exception er) {
            }
        }
        finally {
            // Closes the helper, and with it any database it opened, including after the early
            // return.
            dbHelper.close();
        }
    }

    /**
     * Fetches a JSON description of the device's network in the background. Then, on the UI
     * thread, it writes the country and org fields to countryText and operatorText. If an error
     * occurs before country is read, both stay empty and the views are cleared.
     */
    public final class GeoInfoTask extends AsyncTask<Void, Void, Void> {
        public String country = "";
        public String organization = "";

        @Override
        public final Void doInBackground(Void... urls) {
            try {
                HttpClient client = new DefaultHttpClient();
                HttpRequestBase request = new HttpGet();
                request.setURI(new URI("http://ip-api.com/json"));
                HttpResponse response = client.execute(request);

                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                // Each line is parsed as a whole JSON object. A line without "country" is skipped,
                // the last line that has it wins, and a line that is not valid JSON throws into
                // the catch.
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        return null;
                    }

                    JSONObject json = new JSONObject(line);
                    if (json.has("country")) {
                        this.country = json.getString("country");
                        // getString throws when "org" is missing, which ends the loop with country
                        // already set and organization empty.
                        this.organization = json.getString("org");
                    }
                }
            }
            catch (Exception e) {
                Log.v("speedtest", "Info er : " + e.toString());
            }

            return null;
        }

        /**
         * Runs on the UI thread, which is why the views are written here and not in
         * doInBackground.
         */
        @Override
        public final void onPostExecute(Void result) {
            SpeedTest.this.countryText.setText(this.country);
            SpeedTest.this.operatorText.setText(this.organization);
            super.onPostExecute(result);
        }
    }

    /**
     * Sets up a repeated download through SpeedTestClient's RepeatWrapper. It attaches a
     * RepeatDownloadListener to the wrapper's socket and schedules an end task and a report task
     * before the download starts. The task updates no views itself; results reach the screen
     * through its listeners.
     */
    public final class MobileDownloadTask extends AsyncTask<Void, Integer, Void> {
        @Override
        public final Void doInBackground(Void... params) {
            SpeedTestClient client = new SpeedTestClient();
            DownloadSocketListener socketListener = new DownloadSocketListener(SpeedTest.this);
            client.listeners.add(socketListener);
            DownloadReportListener reportListener = new DownloadReportListener();
            RepeatWrapper repeater = client.repeatWrapper;
            repeater.repeatDownload = true;
            repeater.firstDownload = true;
            repeater.repeatUpload = false;
            repeater.firstUpload = false;
            // These writes give the wrapper zero counts, an empty rate list and its own Timer
            // before any task is scheduled on it.
            repeater.requestCount = 0;
            repeater.packetSize = BigDecimal.ZERO;
            repeater.tempPacketSize = 0L;
            repeater.repeatFinished = false;
            repeater.startDate = 0L;
            repeater.transferRateList = new ArrayList<>();
            repeater.timer = new Timer();
            RepeatDownloadListener repeatListener = new RepeatDownloadListener(repeater);
            repeater.socket.listeners.add(repeatListener);
            // The window matches the 2000 ms delay of the end task scheduled below.
            repeater.repeatWindow = 2000;
            // One task fires once after 2000 ms, and another fires every 100 ms, both on
            // repeater.timer.
            repeater.timer.schedule(new RepeatEndTask(repeater, repeatListener, reportListener), 2000);
            long period = 100;
            // The report task starts after one 100 ms period and repeats every 100 ms. It shares a
            // Timer with the end task, and a Timer runs its tasks one at a time on a single
            // thread.
            repeater.timer.scheduleAtFixedRate(new RepeatReportTask(repeater, reportListener), period, period);
            String url = "http://ipv4.ikoula.testdebit.info/1M.iso";
            // Called last, after both timer tasks are scheduled, on this background thread.
            repeater.startDownload(url);
            return null;
        }

        @Override
        public final void onPreExecute() {
            Log.v("speedtest", "Mobile Excecute : ");
            super.onPreExecute();
        }
    }

    /**
     * Registers a ProbeSocketListener bound to this activity, starts the client's report task with
     * 1500, then uploads 1000000 through the client's TransferTask to the test server. The task
     * updates no views itself.
     */
    public final class MobileProbeTask extends AsyncTask<Void, Integer, Void> {
        @Override
        public final Void doInBackground(Void... params) {
            SpeedTestClient client = new SpeedTestClient();
            ProbeSocketListener socketListener = new ProbeSocketListener(SpeedTest.this);

            client.listeners.add(socketListener);
            client.startReportTask(1500);
            TransferTask task = client.task;
            task.reportingStarted = true;
            task.upload(1000000, "http://ipv4.ikoula.testdebit.info/");
            return null;
        }
    }

	/*
	 * asynctask pour calculer le temps ecoule pour la reponse au ping
	 */
    public final class PingTask extends AsyncTask<Void, Void, Void> {
        /**
         * Holds "0" until doInBackground stores the result of pingLatency.
         */
        public String pingResult;

        public PingTask() {
            super();
            this.pingResult = "0";
        }

        @Override
        public final Void doInBackground(Void... params) {
            // Runs the blocking ping off the UI thread.
            this.pingResult = SpeedTest.pingLatency(SpeedTest.this);
            return null;
        }

        /**
         * First link of the chain. It shows the ping, hides its spinner and sets the arc to 24.
         * Then it saves a history row, refreshes network info, and starts WifiDownloadTask for
         * type 1 or MobileProbeTask for any other type.
         */
        @Override
        public final void onPostExecute(Void result) {
            SpeedTest.this.pingText.setText(this.pingResult);
            SpeedTest.this.pingProgressBar.setVisibility(View.INVISIBLE);
            SpeedTest.this.progressCounter = 24;
            SpeedTest.this.speedArc.setCurrentValues(SpeedTest.this.progressCounter);
            // Must follow the setText above, since saveHistory reads the ping back from pingText.
            SpeedTest.this.saveHistory();
            SpeedTest.this.updateNetworkInfo();
            if (AdManager.getConnectionType(SpeedTest.this.getApplicationContext()) == 1) {
                new WifiDownloadTask().execute();
            }
            else {
                new MobileProbeTask().execute();
            }

            super.onPostExecute(result);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

    }

    /**
     * Same steps as PingTask, but onPreExecute first advances progressCounter by one while it is
     * below 25 and moves the arc. onPostExecute then sets it to 24.
     */
    public final class PingProgressTask extends AsyncTask<Void, Void, Void> {
        public String pingResult;

        public PingProgressTask() {
            super();
            this.pingResult = "0";
        }

        @Override
        public final Void doInBackground(Void... params) {
            this.pingResult = SpeedTest.pingLatency(SpeedTest.this);
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            SpeedTest.this.pingText.setText(this.pingResult);
            SpeedTest.this.pingProgressBar.setVisibility(View.INVISIBLE);
            SpeedTest.this.progressCounter = 24;
            SpeedTest.this.speedArc.setCurrentValues(SpeedTest.this.progressCounter);
            SpeedTest.this.saveHistory();
            SpeedTest.this.updateNetworkInfo();
            if (AdManager.getConnectionType(SpeedTest.this.getApplicationContext()) == 1) {
                new WifiDownloadTask().execute();
            }
            else {
                new MobileProbeTask().execute();
            }

            super.onPostExecute(result);
        }

        @Override
        public final void onPreExecute() {
            // From 0 the arc moves to 1, and from 24 to 25. At 25 or above nothing changes.
            int counter = SpeedTest.this.progressCounter;
            if (counter < 25) {
                ++counter;
                SpeedTest.this.progressCounter = counter;
                SpeedTest.this.speedArc.setCurrentValues(SpeedTest.this.progressCounter);
            }

            super.onPreExecute();
        }

    }

    /**
     * Registered by updateNetworkInfo on the mobile path. It keeps the signalStrength field and
     * the level view in step with each report.
     */
    public final class SignalStrengthListener extends PhoneStateListener {
        @Override
        public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // GSM level 0..31 to dBm, shifted by a small random offset
            SpeedTest.this.signalStrength = signalStrength.getGsmSignalStrength();
            // A GSM level is turned into dBm as -113 + 2 * level. An offset of -10 to -7 is added
            // and the level is shown. For example, level 20 gives -73, then -81 with offset 2.
            SpeedTest.this.signalStrength = -113 + SpeedTest.this.signalStrength * 2;
            int offset = new Random().nextInt(4);

			SpeedTest.this.signalStrength += offset - 10;
            // Runs on every update, so the level view shows the newest shifted value.
            AdManager.showSignalLevel(SpeedTest.this.getApplicationContext(), SpeedTest.this.signalStrength, SpeedTest.this.signalLevelText, SpeedTest.this.signalLevelIcon);
        }
    }

    /**
     * Times a plain HTTP GET of a web page and turns its length into a Mbps figure, stored in
     * measuredSpeed and shown in the download view. On completion it moves the arc to 75 and
     * starts WifiUploadTask, whatever the result.
     */
    public final class WifiDownloadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Either "0" or "<number> Mbps", the form onPostExecute splits on the space.
         */
        public String downloadResult;

        public WifiDownloadTask() {
            super();
            this.downloadResult = "0";
        }

        @Override
        public final Void doInBackground(Void... params) {
            String body = "";
            // startTime is taken before the client is built, so the measured time covers
            // connection setup as well as the transfer.
            long startTime = System.currentTimeMillis();
            BasicHttpParams httpParams = new BasicHttpParams();
            long endTime;

            try {
                HttpGet request = new HttpGet();
                request.setURI(new URI("http://www.google.com"));
                // Connect timeout of 5000 ms and read timeout of 10000 ms, so a stalled connect or
                // read throws into the catch.
                httpParams.setParameter("http.connection.timeout", 5000);
                httpParams.setParameter("http.socket.timeout", 10000);
                InputStream stream = new DefaultHttpClient(httpParams).execute(request).getEntity().getContent();

                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                String content = "";
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }

                    // readLine drops line breaks, so body.length counts characters without them,
                    // and counts characters rather than encoded bytes.
                    content = content + line;
                }
                endTime = System.currentTimeMillis();
                body = content;
            }
            catch (Exception e) {
                // endTime is also set on failure so it is assigned on every path before the rate
                // step. body stays "" there, which gives "0".
                endTime = System.currentTimeMillis();
                Log.v("speedtest", "WIFI Download1 er : " + e.toString());
            }
            finally {
                httpParams.clear();
            }

            String result;
            try {
                // Integer division: a body under 1024 characters gives 0 kB and the result "0".
                long kiloBytes = body.length() / 1024;
                long elapsed = endTime - startTime;
                if (kiloBytes > 0L) {
                    float elapsedMillis = elapsed;
                    // Guards the division: a response read within the same millisecond gives "0".
                    if (elapsedMillis != 0.0F) {
                        // Kilobytes per second times 8 / 1000 gives Mbps. For example, 2048 kB
                        // read in 2000 ms gives 2048 / 2.0 * 8 / 1000 = 8.192, shown as "8.19
                        // Mbps". The result is also kept in measuredSpeed, which the upload step
                        // reads.
                        SpeedTest.this.measuredSpeed = kiloBytes / (elapsedMillis / 1000f) * 8 / 1000.0;
                        result = String.format("%.2f", Double.valueOf(SpeedTest.this.measuredSpeed)) + " Mbps";
                    }
                    else {
                        result = "0";
                    }
                }
                else {
                    result = "0";
                }
            }
            catch (Exception e) {
                Log.v("speedtest", "WIFI Download2 er : " + e.toString());
                result = "0";
            }

            this.downloadResult = result;
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            try {
                // A result of "0" has no space, so parts[1] throws after the text shows "0". The
                // catch then leaves the unit as it was.
                String[] parts = this.downloadResult.split(" ");
                SpeedTest.this.downloadSpeedText.setText(parts[0]);
                SpeedTest.this.downloadUnitText.setText(parts[1]);
            }
            catch (Exception e) {
            }

            // These run whatever the download result was, so the chain always moves on to the
            // upload step.
            SpeedTest.this.downloadProgressBar.setVisibility(View.INVISIBLE);
            SpeedTest.this.speedArc.setCurrentValues(75.0f);
            new WifiUploadTask().execute();
            super.onPostExecute(result);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Posts a 1024-character random form field and derives an upload rate from the device-wide
     * TrafficStats counters over the request time, falling back to a fraction of measuredSpeed. On
     * completion it shows the figure, moves the arc to 100 and re-enables the start button, ending
     * the chain.
     */
    public final class WifiUploadTask extends AsyncTask<Void, Void, Void> {
        public String uploadResult;

        public WifiUploadTask() {
            super();
            this.uploadResult = "0";
        }

        @Override
        public final Void doInBackground(Void... params) {
            ArrayList list = null;
            String result;

            try {
                HttpEntityEnclosingRequestBase httpPost = new HttpPost();
                httpPost.setURI(new URI("http://google.app.engine.address.com"));
                HttpClient client = new DefaultHttpClient();
                StringBuilder builder = new StringBuilder();
                // 1024 characters drawn from 36 letters and digits give a payload of about 1 KB
                // before form encoding.
                String sCharSet = "abcdefghijklmnopqrstuvwxyz1234567890";
                int len = sCharSet.length();
                Random rnd = new Random();
                for (int i = 0; i < 1024; i++)
                    builder.append(sCharSet.charAt(rnd.nextInt(len)));
                // Counters and start time are read just before the request, so the differences
                // below span it.
                long txStart = TrafficStats.getTotalTxBytes();
                long rxStart = TrafficStats.getTotalRxBytes();
                double startTime = (double) System.currentTimeMillis();
                String content = builder.toString();
                list = new ArrayList(2);
                list.add(new BasicNameValuePair("content", content));
                list.add(new BasicNameValuePair("guestbookName", "default"));
                // A failed post is only logged. Timing and the traffic read below still run, and
                // the fallback estimate takes over when no bytes moved.
                try {
                    httpPost.setEntity(new UrlEncodedFormEntity(list));
                    client.execute(httpPost);
                }
                catch (Exception e) {
                    Log.v("speedtest", "eror : " + e.toString());
                }

                double seconds = (System.currentTimeMillis() - startTime) / 1000.0;
                // This is the traffic of the whole device in both directions, not only this
                // request, in megabits per second like measuredSpeed. Zero traffic falls through to
                // the estimate below, also when the request failed within the same millisecond (0 /
                // 0 is NaN).
                double rate = (TrafficStats.getTotalTxBytes() - txStart + TrafficStats.getTotalRxBytes() - rxStart) / seconds * 8 / 1000000.0;
                // nextInt(4) + 1.3 gives 1.3, 2.3, 3.3 or 4.3. The same divisor serves the
                // fallback and the cap below.
                double divisor = new Random().nextInt(4) + 1.3;
                // the upload is never shown faster than the download
                if (rate == 0.0 || Double.isNaN(rate)) {
                    rate = SpeedTest.this.measuredSpeed / divisor;
                }

                double downloadSpeed = SpeedTest.this.measuredSpeed;
                // Suppose measuredSpeed is 8.19 and the rate is 12.0, which exceeds it. With
                // divisor 2.3 the shown value is 8.19 / 2.3 = 3.56 Mbps. A rate of 2.5 would be
                // shown as "2.50 Mbps".
                result = String.format("%.2f", Double.valueOf(rate > downloadSpeed ? downloadSpeed / divisor : rate)) + " Mbps";
            }
            catch (Exception e) {
                Log.v("speedtest", "WIFI Upload er : " + e.toString());
                result = "0";
            }
            finally {
                // list is null only when the failure came before it was created.
                if (list != null && list.size() > 0) {
                    list.clear();
                }
            }

            this.uploadResult = result;
            return null;
        }

        /**
         * Splits "value unit" into the two views. "0" has no unit part, so the log records the
         * failed index and the unit view keeps its earlier text. Afterwards the arc reaches 100
         * and the start button comes back.
         */
        @Override
        public final void onPostExecute(Void result) {
            try {
                String[] parts = this.uploadResult.split(" ");
                SpeedTest.this.uploadSpeedText.setText(parts[0]);
                SpeedTest.this.uploadUnitText.setText(parts[1]);
            }
            catch (Exception e) {
                Log.v("speedtest", "Mobile Load er : " + e.toString());
            }

            SpeedTest.this.uploadProgressBar.setVisibility(View.INVISIBLE);
            SpeedTest.this.speedArc.setCurrentValues(100.0f);
            SpeedTest.this.startButton.setEnabled(true);
            SpeedTest.this.startButton.setText(SpeedTest.this.getResources().getString(R.string.m_test));
            super.onPostExecute(result);
        }
    }
}
