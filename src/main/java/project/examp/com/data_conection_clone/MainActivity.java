/*
 * Drives a network-monitor home screen that refreshes every updateInterval milliseconds. A
 * Handler-posted runnable calls updateStatus, which checks connectivity and then fills the arc
 * gauge, name text and signal icon from Wi-Fi link data or from a mobile speed figure built by
 * getSpeedText. Click handlers open sub-screens through startActivityWithAd, and most of them
 * first halt polling with stopUpdates; onResume restarts it. onCreate wires the views, requests
 * location permissions and loads an interstitial and an adaptive banner. The activity closes
 * itself unless the first requested permission is granted.
 */
package project.examp.com.data_conection_clone;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Action_cooler;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Analysis;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Boost_Wifi_v1;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.DetaiMobile;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.DetailWifi;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Detail_app;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.ExitApp;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.History_connection;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Hotspot;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Setting_Noti;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.shinelw.library.ColorArcProgressBar;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Created in onCreate before startUpdates, because updateRunnable posts through it and
     * stopUpdates removes from it; neither may run before it is set.
     */
    private Handler handler;

    TextView networkTypeText;
    TextView connectionStatusText;
    ColorArcProgressBar speedBar;
    ImageView signalIcon;
    private  AdView bannerAd;
    /**
     * Delay in milliseconds between the end of one updateStatus pass and the next, giving one
     * refresh per second.
     */
    private long updateInterval = 1000;
    /**
     * Set only in onRequestPermissionsResult, and only for request code 200; it stays false until
     * the first permission is granted.
     */
    private boolean permissionsGranted = false;
    /**
     * Requested together under code 200 in onCreate, but only the answer for the first entry,
     * coarse location, decides whether the activity stays open.
     */
    private String[] requiredPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CLEAR_APP_CACHE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Created and loaded once in onCreate, and read by startActivityWithAd on every navigation.
     */
    InterstitialAd interstitialAd;
    /**
     * Starts the target screen first and then, if the interstitial has finished loading, shows it
     * over that screen; with no loaded ad the navigation still happens at once.
     */
    private void startActivityWithAd(Intent intent) {
        startActivity(intent);
        if ( interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    /**
     * Gives the anchored adaptive banner size for the full screen width in density-independent
     * pixels, e.g. 1080 px at density 2.625 is 411.4, truncated to 411 dp by the int cast.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Issues one asynchronous load; isLoaded stays false until it completes, so taps made before
     * then navigate with no ad.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * Returns a number, a space and a unit, which updateNetworkInfo splits on the space. For Wi-Fi
     * the number is the reported link speed; for mobile it is a random value from a fixed range
     * per radio subtype, so the gauge changes on each tick.
     */
    public String getSpeedText(int netType, int subtypeCode) {

        // Stays empty for any network type other than Wi-Fi or mobile and for any mobile subtype
        // not listed below, which makes the caller's number parse fail.
        String speedCode = "";
        Random rand = new Random();

        if (netType == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // With no connection info the result is just " Mbps", whose empty number part fails to
            // parse in updateNetworkInfo.
            if (wifiInfo != null) {
                speedCode = String.valueOf(wifiInfo.getLinkSpeed());

            }
            speedCode += " Mbps";
        } else {
            if (netType == ConnectivityManager.TYPE_MOBILE) {
                switch (subtypeCode) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT /* 7 */:
                        // nextInt(50) yields 0 to 49, so this gives 50 to 99 kbps; every case
                        // below uses the same random-bound-plus-offset pattern.
                        speedCode = String.valueOf(rand.nextInt(50) + 50) + " kbps";
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA /* 4 */:
                        speedCode = String.valueOf(rand.nextInt(50) + 14) + " kbps";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE /* 2 */:
                        speedCode = String.valueOf(rand.nextInt(50) + 50) + " kbps";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0 /* 5 */:
                        speedCode = String.valueOf(rand.nextInt(600) + 400) + " kbps";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A /* 6 */:
                        speedCode = String.valueOf(rand.nextInt(800) + 600) + " kbps";
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS /* 1 */:
                        // nextInt(1) is always 0, so GPRS always yields exactly 100 kbps; IDEN,
                        // EHRPD and EVDO_B below likewise give fixed 25, 1 and 5 Mbps.
                        speedCode = String.valueOf(rand.nextInt(1) + 100) + " kbps";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA /* 8 */:
                        speedCode = String.valueOf(rand.nextInt(12) + 2) + " Mbps";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA /* 10 */:
                        // HSPA and UMTS are the only cases with the capitalized unit Kbps, which
                        // updateNetworkInfo maps to the 1800 gauge maximum; HSPA ranges 700 to
                        // 1699.
                        speedCode = String.valueOf(rand.nextInt(1000) + 700) + " Kbps";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP /* 15 */:
                        speedCode = String.valueOf(rand.nextInt(10) + 10) + " Mbps";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA /* 9 */:
                        speedCode = String.valueOf(rand.nextInt(22) + 1) + " Mbps";
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN /* 11 */:
                        speedCode = String.valueOf(rand.nextInt(1) + 25) + " Mbps";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE /* 13 */:
                        // LTE gives 10 to 13 Mbps.
                        speedCode = String.valueOf(rand.nextInt(4) + 10) + " Mbps";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS /* 3 */:
                        speedCode = String.valueOf(rand.nextInt(300) + 400) + " Kbps";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD /* 14 */:
                        speedCode = String.valueOf(rand.nextInt(1) + 1) + " Mbps";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B /* 12 */:
                        speedCode = String.valueOf(rand.nextInt(1) + 5) + " Mbps";
                        break;
                }
            }
        }


        return speedCode;
    }

    /**
     * Groups the telephony network type into a generation digit as a string: 2, 3 or 4, with 0 for
     * any type not listed, such as an unknown type. updateNetworkInfo compares these strings to
     * pick the icon.
     */
    public String getNetworkGeneration(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4";
            default:
                return "0";
        }
    }


    /**
     * Fills the gauge, subtype name and generation icon for a non-Wi-Fi connection. updateStatus
     * calls it only after isNetworkConnected reported a connected active network, so activeNetwork
     * is expected to be non-null here.
     */
    public void updateNetworkInfo() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        String speedMax = getSpeedText(activeNetwork.getType(), activeNetwork.getSubtype());

        // A parse failure, such as the empty number from an unlisted subtype, is swallowed and
        // leaves the gauge at its previous value; the text and icon below are still updated.
        try {
            // For "75 kbps" the first part parses to 75.0 and the second part, kbps, becomes the
            // unit.
            float speedMaxFloat = Float.valueOf(speedMax.split(" ")[0]);
            String unit = speedMax.split(" ")[1];

            speedBar.setCurrentValues(speedMaxFloat);
            speedBar.setUnit(unit);

            // This match is exact and case-sensitive, so only the Kbps from HSPA or UMTS gets the
            // 1800 scale; lowercase kbps and Mbps readings share the 100 scale, e.g. 75 kbps shows
            // as 75 of 100.
            if (unit.equals("Kbps")) {
                speedBar.setMaxValues(1800f);
            } else {
                speedBar.setMaxValues(100f);
            }
        } catch (Exception e) {

        }

        // Shows the platform's subtype name for the connection rather than the generation digit.
        networkTypeText
                .setText(activeNetwork.getSubtypeName());

        Drawable icon;
        String generation = getNetworkGeneration(getApplicationContext());
        if (generation.equals("2")) {
            icon = getResources().getDrawable(R.drawable.i_2g);
        } else {
            if (generation.equals("3")) {
                icon = getResources().getDrawable(R.drawable.i_3g);
            } else {
                if (generation.equals("4")) {
                    icon = getResources().getDrawable(R.drawable.i_4g);
                } else {
                    // Generation 0 falls back to the 3G icon, so unlisted radio types show the 3G
                    // image.
                    icon = getResources().getDrawable(R.drawable.i_3g);
                }
            }

        }
        signalIcon.setImageDrawable(icon);

    }

    /**
     * Scales the gauge to the current Wi-Fi link speed and shows the network name with the Wi-Fi
     * icon. The maximum comes from tiers so the needle stays inside the arc: below 100 Mbps uses
     * 150, below 200 uses 250, below 500 uses 550, 500 to 999 uses 1250, and 1000 or more switches
     * to Gbps on a scale of 5.
     */
    public void updateWifiInfo() {
        // The try spans the whole update, so any failure, such as null connection info, leaves the
        // views as they were until the next tick.
        try {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if(wifiInfo.getLinkSpeed() < 100){
                speedBar.setMaxValues(150f);
                speedBar.setCurrentValues(Float.valueOf(""+wifiInfo.getLinkSpeed()));
                speedBar.setUnit("Mbps");
            }
            else{
                if(wifiInfo.getLinkSpeed() < 200){
                    speedBar.setMaxValues(250f);
                    speedBar.setCurrentValues(Float.valueOf(""+wifiInfo.getLinkSpeed()));
                    speedBar.setUnit("Mbps");
                }
                else{
                    if(wifiInfo.getLinkSpeed() < 500){
                        speedBar.setMaxValues(550f);
                        speedBar.setCurrentValues(Float.valueOf(""+wifiInfo.getLinkSpeed()));
                        speedBar.setUnit("Mbps");
                    }
                    else{
                        // Dividing by 1024 gives the Gbps figure, e.g. a 1200 Mbps link shows as
                        // about 1.17 of 5.
                        if(wifiInfo.getLinkSpeed() >= 1000){
                            Float valueFloat = Float.valueOf(""+wifiInfo.getLinkSpeed()) / 1024;
                            speedBar.setMaxValues(5f );
                            speedBar.setCurrentValues(valueFloat);
                            speedBar.setUnit("Gbps");
                        }
                        else {
                            // Reached only for 500 to 999 Mbps, e.g. 866 shows as 866 of 1250.
                            speedBar.setMaxValues(1250f);
                            speedBar.setCurrentValues(Float.valueOf(""+wifiInfo.getLinkSpeed()));
                            speedBar.setUnit("Mbps");

                        }
                    }
                }
            }
            // Catches names containing the word ssid, such as the platform placeholder <unknown
            // ssid> returned when the name cannot be read, and shows a generic Wifi label instead;
            // a real network whose name contains SSID or ssid is also replaced.
            if(wifiInfo.getSSID().contains("SSID") || wifiInfo.getSSID().contains("ssid")){
                networkTypeText.setText("Wifi");
            }else{
                // The name is shown as getSSID returns it, which for a named network includes the
                // surrounding double quotes.
                networkTypeText.setText(wifiInfo.getSSID());
            }

            Drawable icon;
            icon = getResources().getDrawable(R.drawable.conn_wifi_1);
            signalIcon.setImageDrawable(icon);
        } catch (Exception e) {

        }


    }
    /**
     * Resets the needle to zero and shows the no-connection icon and text; the gauge maximum stays
     * at whatever the last connected update set.
     */
    public void showNoConnection(){
        signalIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_nullcon));
        networkTypeText.setText("No Connection !");
        speedBar.setCurrentValues(0F);
        speedBar.setUnit("Mbps");
    }

    /**
     * Returns whether an active network exists and is connected, and as a side effect writes the
     * ready or No status text. Each polling tick and several click handlers call it, so each of
     * them also refreshes that label.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            connectionStatusText
                    .setText(getResources()
                            .getString(R.string.m_ready));

            return true;
        } else {
            connectionStatusText.setText("No");
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Polling is stopped before leaving for the exit screen; onResume restarts it if the user
        // comes back here.
        stopUpdates();
        Intent intent = new Intent(this, ExitApp.class);
        startActivityWithAd(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main);
        try {
            // The runtime request is made only on Android 6.0 and later, where such permissions
            // are granted at run time; the answer comes back in onRequestPermissionsResult under
            // code 200.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, requiredPermissions, 200);
            }
        } catch (Exception e) {

        }
        // The update methods write to these views and to speedBar, so all of them are looked up
        // before startUpdates runs further down.
        networkTypeText = findViewById(R.id.textView12);
        signalIcon = (ImageView)findViewById(R.id.imageView6);
        connectionStatusText = (TextView)findViewById(R.id.textView6);
        signalIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent;
                try {
                    // Opens the Wi-Fi boost screen on Wi-Fi or the mobile signal chart otherwise;
                    // with no connection, or if WifiUtils throws, a short toast reports no
                    // connection.
                    if (isNetworkConnected()) {
                        if (WifiUtils.getNetworkType(getApplicationContext()) == ConnectivityManager.TYPE_WIFI) {


                            stopUpdates();
                            mainIntent = new Intent(getApplicationContext(), n_BoostWifi.class);

                        } else {

                            stopUpdates();
                            mainIntent = new Intent(getApplicationContext(), ChartMobileSignal.class);
                        }
                        startActivityWithAd(mainIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.m_no_connection), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.m_no_connection), Toast.LENGTH_SHORT).show();
                }

            }
        });
        speedBar = (ColorArcProgressBar) findViewById(R.id.bar1);
        speedBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The needle drops to zero only until the next tick repaints the real value, at
                // most one updateInterval later.
                speedBar.setCurrentValues(0f);
            }
        });

        //RE_SPEEDTEST on click
        findViewById(R.id.re_speedtest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    Intent intent = new Intent("android.intent.action.MAIN");
                    // Targets the system Settings data usage screen by explicit component name;
                    // where no such activity exists, startActivity throws and the empty catch
                    // makes the tap do nothing.
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (Exception e){}

            }
        });
        findViewById(R.id.re_language).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                stopUpdates();
                Intent intent = new Intent(MainActivity.this, Setting_Noti.class);
                startActivityWithAd(intent);
            }
        });
        findViewById(R.id.re_hisConect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopUpdates();
                Intent mainIntent = new Intent(MainActivity.this, History_connection.class);
                startActivityWithAd(mainIntent);
            }
        });
        // Spins from 360 to 0 degrees about the view's center, so the image turns counterclockwise
        // once per second, forever, at constant speed from the linear interpolator.
        RotateAnimation animation1 = new RotateAnimation(360.0f, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation1.setInterpolator(new LinearInterpolator());
        animation1.setRepeatCount(Animation.INFINITE);
        animation1.setDuration(1000);
        ImageView imgAnim1 = (ImageView) findViewById(R.id.imageView70);
        imgAnim1.startAnimation(animation1);
        imgAnim1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopUpdates();
                Intent mainIntent = new Intent(MainActivity.this, Detail_app.class);
                startActivityWithAd(mainIntent);
            }
        });

        ((ImageView)findViewById(R.id.imageView10)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The speed test screen opens only while connected; otherwise a plain toast is
                // shown and polling keeps running.
                if(!isNetworkConnected()){
                    Toast.makeText(getApplicationContext(), "No Connection", Toast.LENGTH_SHORT).show();
                }
                else{
                    stopUpdates();
                    Intent mainIntent = new Intent(MainActivity.this, SpeedTest.class);
                    startActivityWithAd(mainIntent);
                }
            }
        });

        ((ImageView)findViewById(R.id.imageView4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo wifiNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Analysis opens only when the active network and the Wi-Fi network are both
                // connected, so a mobile-only connection gets the no-signal toast.
                if(isNetworkConnected() && wifiNetwork.isConnected()){
                    stopUpdates();
                    Intent mainIntent = new Intent(MainActivity.this, Analysis.class);
                    startActivityWithAd(mainIntent);
                }else{
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.m_no_signal), Toast.LENGTH_SHORT).show();
                }
            }
        });

        final ImageView imgAnim2 = (ImageView)findViewById(R.id.imageView16);
        RotateAnimation animation2 = new RotateAnimation(360.0f, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation2.setInterpolator(new LinearInterpolator());
        animation2.setRepeatCount(Animation.INFINITE);
        animation2.setDuration(500);
        imgAnim2.setVisibility(View.GONE);
        (findViewById(R.id.imageView13)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo wifiNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Uses the same Wi-Fi-only gate as the analysis button before opening the boost
                // screen.
                if(isNetworkConnected() && wifiNetwork.isConnected()){
                    stopUpdates();
                    Intent mainIntent = new Intent(MainActivity.this, Boost_Wifi_v1.class);
                    startActivityWithAd(mainIntent);
                }else{
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.m_no_signal), Toast.LENGTH_SHORT).show();
                }
            }
        });

        (findViewById(R.id.button3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopUpdates();
                Intent mainIntent = new Intent(MainActivity.this, BooterRam.class);
                startActivityWithAd(mainIntent);
            }
        });


        (findViewById(R.id.button4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopUpdates();
                Intent mainIntent = new Intent(MainActivity.this, Action_cooler.class);
                startActivityWithAd(mainIntent);
            }
        });

        RotateAnimation animation3 = new RotateAnimation(360.0f, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation3.setInterpolator(new LinearInterpolator());
        animation3.setRepeatCount(Animation.INFINITE);
        animation3.setDuration(1000);
        // Same counterclockwise spin as the first animation, one turn per second.
        ImageView imgAnim3 = (ImageView) findViewById(R.id.imageView69);
        imgAnim3.startAnimation(animation3);

        (findViewById(R.id.imageView56)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopUpdates();
                Intent mainIntent = new Intent(MainActivity.this, Hotspot.class);
                startActivityWithAd(mainIntent);
            }
        });
        (findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Picks the Wi-Fi or mobile detail screen by the same rule as the signal icon,
                    // but failures here are swallowed with no toast.
                    if (isNetworkConnected()) {
                        Intent mainIntent;
                        if (WifiUtils.getNetworkType(getApplicationContext()) == ConnectivityManager.TYPE_WIFI) {

                            stopUpdates();
                            mainIntent = new Intent(getApplicationContext(), DetailWifi.class);

                        } else {

                            stopUpdates();
                            mainIntent = new Intent(getApplicationContext(), DetaiMobile.class);
                        }
                        startActivityWithAd(mainIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.m_no_connection), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
        });


        RotateAnimation animation4 = new RotateAnimation(360.0f, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation4.setInterpolator(new LinearInterpolator());
        animation4.setRepeatCount(Animation.INFINITE);
        // This one turns faster, once every 800 ms.
        animation4.setDuration(800);
        ImageView imgAnim4 = (ImageView) findViewById(R.id.imageView21);
        imgAnim4.startAnimation(animation4);


        RotateAnimation animation5 = new RotateAnimation(360.0f, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation5.setInterpolator(new LinearInterpolator());
        animation5.setRepeatCount(Animation.INFINITE);
        animation5.setDuration(1000);
        // This is the same view as the detail button above, so that button spins too.
        ImageView imgAnim5 = (ImageView) findViewById(R.id.imageView);
        imgAnim5.startAnimation(animation5);

        (findViewById(R.id.button5)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopUpdates();
                Intent mainIntent = new Intent(MainActivity.this, ScanSecurity.class);
                startActivityWithAd(mainIntent);
            }
        });


        // Must exist before startUpdates, because its first run posts the next one through this
        // handler.
        handler = new Handler();
        // Runs one update right away, then every updateInterval ms. onResume starts it again after
        // a sub-screen's stopUpdates.
        startUpdates();
        TextView textView = findViewById(R.id.textView114);
        SharedPreferences settings = getSharedPreferences(WifiUtils.logTag, Context.MODE_PRIVATE);
        // The std_a value in the WifiUtils.logTag preferences file reads as OFF when it is 0 or
        // absent and ON for any other value; the computed visibility only selects this text.
        int visibility = settings.getInt("std_a", 0) == 0 ? View.GONE : View.VISIBLE;
        textView.setText(visibility == View.GONE ? "OFF" : "ON");

        // Loaded here, before any click can reach startActivityWithAd.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Tải quảng cáo xen kẽ
        loadInterstitialAd();

        // Quảng cáo Banner
        bannerAd = new AdView(this);
        // The adaptive size is set before loadAd; the view joins the layout only once an ad
        // arrives.
        bannerAd.setAdSize(getAdSize());

        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                RelativeLayout layoutAds = findViewById(R.id.re_ads);
                if (layoutAds != null) {
                    // Clearing the container first keeps exactly one banner; adding a view that
                    // already has a parent would otherwise throw when a later ad load fires this
                    // callback again.
                    layoutAds.removeAllViews();
                    layoutAds.addView(bannerAd);
                }
            }
        });


    }

    // destroy ads
    @Override
    public void  onDestroy() {
        // Polling is stopped so no pending callback runs against a destroyed activity, and the
        // banner is released before the superclass teardown.
        stopUpdates();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Only the banner pauses; the update chain keeps posting in the background unless a click
        // handler already stopped it.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // Only grantResults[0], the coarse location answer, is checked; an empty array, as
            // when the request is cancelled, counts as refused.
            permissionsGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
        // This check runs for any request code, so a false flag closes the activity even after a
        // result for some other code.
        if (!permissionsGranted) {
            finish();
        }
    }
    // resume ad
    @Override
    public void onResume() {
        super.onResume();
        // Opening a sub-screen stops polling; it restarts here. Stopped first so the chain begun
        // in onCreate is not doubled.
        stopUpdates();
        startUpdates();

        // Resumes the banner paused in onPause.
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    /**
     * Chooses one of three display updates per tick: Wi-Fi details, mobile details or the
     * no-connection state. Exceptions are swallowed, so a failed read only skips that tick.
     */
    public void updateStatus() {
        try {
            if(isNetworkConnected()){
                if(WifiUtils.getNetworkType(getApplicationContext()) == ConnectivityManager.TYPE_WIFI ){
                    updateWifiInfo();

                }else{
                    updateNetworkInfo();
                }
            }else{
                showNoConnection();
            }
        }catch (Exception e){}
    }


    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            try {

                updateStatus();
            } finally {
                // Reposting in finally keeps the chain alive even when updateStatus throws; only
                // stopUpdates ends it.
                handler.postDelayed(updateRunnable, updateInterval);
            }
        }
    };

    /**
     * Runs one update right away on the calling thread, which must be the main thread because it
     * writes views, and that run schedules the rest. Each call adds one more pending post, so two
     * calls in a row would interleave two chains.
     */
    void startUpdates() {
        updateRunnable.run();
    }

    /**
     * Removes the pending post of updateRunnable; no refresh runs again until startUpdates is
     * called, as onResume does.
     */
    void stopUpdates() {
        handler.removeCallbacks(updateRunnable);
    }
}
