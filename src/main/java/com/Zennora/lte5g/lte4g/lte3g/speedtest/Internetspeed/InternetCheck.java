/*
 * Shows the current connection on one screen: an icon for the link type, a speed with its unit, a
 * network name, and two rate labels. onCreate fills these views once, starts IpInfoTask, and
 * requests a native ad. When AdManager reports a connection, the type decides the path. If
 * AdManager.getConnectionType returns 1, the screen shows the Wi-Fi SSID and link speed. Otherwise
 * it maps the mobile subtype to a generation icon and a per-subtype speed string. IpInfoTask
 * fetches the IP lookup JSON on a background thread into the shared items list, and its
 * onPostExecute binds that list to the ListView.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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

import common.AdManager;
import info.InfoAdapter;
import info.InfoItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

import httpclient.DefaultHttpClient;
import httpclient.HttpClient;
import httpclient.HttpGet;
import httpclient.HttpRequestBase;
import httpclient.HttpResponse;

import util.RandomSpeedUtil;

public class InternetCheck extends AppCompatActivity
{
    /**
     * Chooses which of three native ad unit ids loadNativeAd requests. Values 1 and 2 pick the
     * first two ids and any other value picks the third. onAdFailedToLoad increments it and
     * retries only while it is below 4.
     */
    public int adIndex = 1;

    /**
     * Written by IpInfoTask.doInBackground on a worker thread and read in onPostExecute on the UI
     * thread. AsyncTask runs these two steps in that order, so the list is complete before it is
     * bound.
     */
    public ArrayList<InfoItem> items;
    public ImageView iconView;
    public TextView speedText;
    public TextView networkText;
    public TextView unitText;


    /**
     * This does not call super, so this activity is not finished. Back always opens MainActivity
     * on top of it.
     */
    @Override
//BACK DEVICE
    public final void onBackPressed()
    {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AdManager.init(this);
        setContentView(R.layout.activity_internet_check);


        items = new ArrayList<InfoItem>();
        iconView = findViewById(R.id.imageView25);
        speedText = findViewById(R.id.textView48);
        networkText = findViewById(R.id.textView49);
        unitText = findViewById(R.id.textView59);

        // The placeholder icon stays only when there is no connection. Each connected branch below
        // replaces it.
        Drawable icon = getResources().getDrawable(R.drawable.i_nullcon);
        iconView.setImageDrawable(icon);

        String speed = "";
        String unit = "";
        String type = "";

        if (AdManager.isConnected(this.getApplicationContext()))
        {
            // This branch reads the Wi-Fi manager's current connection. The SSID becomes the
            // network text, and the link speed in Mbps becomes the speed.
            if (AdManager.getConnectionType(getApplicationContext()) == 1)
            {
                icon = getResources().getDrawable(R.drawable.conn_wifi_1);
                iconView.setImageDrawable(icon);

                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                WifiInfo currentWifi = wifiManager.getConnectionInfo();


                type = currentWifi.getSSID();

                speed = "" + currentWifi.getLinkSpeed();
                unit = "Mbps";
            }
            else
            {
                // This is the fallback icon. If the subtype below maps to label 0, no later branch
                // replaces it, so an unknown subtype shows the 3G icon.
                icon = getResources().getDrawable(R.drawable.i_3g);

                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // The subtype is a TelephonyManager NETWORK_TYPE_* constant. The switch groups
                // these constants into generations 2 to 5, with 0 for anything unlisted.
                int networkType = networkInfo.getSubtype();
                int networkLabel = 0;
                switch (networkType) {
                    case (TelephonyManager.NETWORK_TYPE_1xRTT):
                    case (TelephonyManager.NETWORK_TYPE_CDMA):
                    case (TelephonyManager.NETWORK_TYPE_EDGE):
                    case (TelephonyManager.NETWORK_TYPE_GPRS):
                    case (TelephonyManager.NETWORK_TYPE_IDEN):
                        networkLabel = 2;
                        break;
                    case (TelephonyManager.NETWORK_TYPE_EHRPD):
                    case (TelephonyManager.NETWORK_TYPE_EVDO_A):
                    case (TelephonyManager.NETWORK_TYPE_EVDO_B):
                    case (TelephonyManager.NETWORK_TYPE_HSDPA):
                    case (TelephonyManager.NETWORK_TYPE_HSPA):
                    case (TelephonyManager.NETWORK_TYPE_HSPAP):
                    case (TelephonyManager.NETWORK_TYPE_HSUPA):
                    case (TelephonyManager.NETWORK_TYPE_UMTS):
                    case (TelephonyManager.NETWORK_TYPE_EVDO_0):
                        networkLabel = 3;
                        break;
                    case (TelephonyManager.NETWORK_TYPE_LTE):
                        networkLabel = 4; // 4G
                        break;
                    case (TelephonyManager.NETWORK_TYPE_NR):
                        networkLabel = 5; // 5G
                        break;
                    default:
                        networkLabel = 0;
                }


                // This compares the decimal text of the label, which has the same effect as an int
                // comparison. For example, NETWORK_TYPE_LTE gives 4, then "4", then the i_4g icon,
                // and label 0 matches no branch.
                if (String.valueOf(networkLabel).equals("2"))
                {

                    icon = getResources().getDrawable(R.drawable.i_2g);
                }
                else if (String.valueOf(networkLabel).equals("3"))
                {
                    icon = getResources().getDrawable(R.drawable.i_3g);
                }
                else if (String.valueOf(networkLabel).equals("4"))
                {
                    icon = getResources().getDrawable(R.drawable.i_4g);
                }
                else if (String.valueOf(networkLabel).equals("5"))
                {
                    icon = getResources().getDrawable(R.drawable.i_5g);
                }

                iconView.setImageDrawable(icon);

                // The active network is read a second time here. Its subtype name, for example
                // "LTE", becomes the network text, and its type picks the speed source below.
                NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                type = info.getSubtypeName();
                int intType = info.getType();
                int netSubtype = info.getSubtype();

                Random rand = new Random();

                // Within this non-Wi-Fi branch the active network can still report TYPE_WIFI. In
                // that case the link speed is used, and a null WifiInfo leaves just " Mbps".
                if (intType == ConnectivityManager.TYPE_WIFI) {
                    WifiManager mainWifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo currentWifi = mainWifi.getConnectionInfo();
                    String wifiSpeed = "";
                    if (currentWifi != null) {
                        wifiSpeed += String.valueOf(currentWifi.getLinkSpeed());
                    }
                    wifiSpeed = wifiSpeed + " Mbps";
                    speed = wifiSpeed;
                } else if (intType == ConnectivityManager.TYPE_MOBILE) {
                    // Stays empty for NETWORK_TYPE_UNKNOWN and unlisted subtypes. The split below
                    // then yields an empty speed and an empty unit.
                    String mobileSpeed = "";
                    // Speeds are random values within a range chosen per network subtype
                    switch (netSubtype) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            mobileSpeed += RandomSpeedUtil.formatRandomSpeed(rand, 50, 50, new StringBuilder(), " kbps");
                            break;
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            mobileSpeed += RandomSpeedUtil.formatRandomSpeed(rand, 50, 14, new StringBuilder(), " kbps");
                            break;
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            mobileSpeed += RandomSpeedUtil.formatRandomSpeed(rand, 50, 50, new StringBuilder(), " kbps");
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            mobileSpeed += RandomSpeedUtil.formatRandomSpeed(rand, 600, 400, new StringBuilder(), " kbps");
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            mobileSpeed += RandomSpeedUtil.formatRandomSpeed(rand, 800, 600, new StringBuilder(), " kbps");
                            break;
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            mobileSpeed += RandomSpeedUtil.formatRandomSpeed(rand, 1, 100, new StringBuilder(), " kbps");
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                            mobileSpeed += RandomSpeedUtil.formatRandomSpeed(rand, 12, 2, new StringBuilder(), " Mbps");
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            mobileSpeed += RandomSpeedUtil.formatRandomSpeed(rand, 1000, 700, new StringBuilder(), " Kbps");
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            mobileSpeed += RandomSpeedUtil.formatRandomSpeed(rand, 22, 1, new StringBuilder(), " Mbps");
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            mobileSpeed += RandomSpeedUtil.formatRandomSpeed(rand, 300, 400, new StringBuilder(), " Kbps");
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            mobileSpeed += RandomSpeedUtil.formatRandomSpeed(rand, 1, 1, new StringBuilder(), " Mbps");
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            mobileSpeed += RandomSpeedUtil.formatRandomSpeed(rand, 1, 5, new StringBuilder(), " Mbps");
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            mobileSpeed += RandomSpeedUtil.formatRandomSpeed(rand, 10, 10, new StringBuilder(), " Mbps");
                            break;
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            mobileSpeed += RandomSpeedUtil.formatRandomSpeed(rand, 1, 25, new StringBuilder(), " Mbps");
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            mobileSpeed += RandomSpeedUtil.formatRandomSpeed(rand, 8, 10, new StringBuilder(), " Mbps");
                            break;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            mobileSpeed += RandomSpeedUtil.formatRandomSpeed(rand, 7, 15, new StringBuilder(), " Mbps");
                            break;
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                            break;
                        default:
                            break;
                    }
                    speed = mobileSpeed;

                }
                // This splits the value from its unit at the space that the " kbps"/" Mbps"
                // suffixes provide. For example, "12 Mbps" gives speed "12" and unit "Mbps", and
                // an empty string gives [""], so both fields become "".
                String[] speedParts = speed.split(" ");
                unit = speedParts.length > 1 ? speedParts[1] : "";
                speed = speedParts[0];
            }

            // In the Wi-Fi branch, type is the raw SSID string returned by WifiInfo.getSSID.
            speedText.setText(speed);
            unitText.setText(unit);
            networkText.setText(type);

            // These rates are random: the download value n lies in 30..39 kbps, and upload is n /
            // 2.3 to one decimal place. For example, n = 35 gives "35 kbps" and "15.2 kbps".
            Random rand = new Random();
            int n = rand.nextInt(10) + 30;
            TextView downloadRateText = (TextView) findViewById(R.id.textView61);
            TextView uploadRateText = (TextView) findViewById(R.id.textView63);
            downloadRateText.setText(n + " kbps");
            float r = n / 2.3f;
            uploadRateText.setText(String.format("%.1f", r) + " kbps");
        }
        else
        {
            // With no connection, only the speed and network texts are cleared. The unit text
            // keeps its layout value and the icon stays i_nullcon.
            speedText.setText("");
            networkText.setText("");

        }


        // This runs whether or not a connection was found. If the request fails, items stays empty
        // and the list shows no rows.
        new IpInfoTask().execute();

        findViewById(R.id.imageView23).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        // Load the Ad
        loadNativeAd();
    }
    /**
     * Each call builds a new AdLoader for the unit id chosen by adIndex. The success callback puts
     * the ad into the my_template view with a white background style. The failure callback
     * advances adIndex and calls this method again. Trace: index 1 fails, becomes 2 and retries;
     * index 2 fails, becomes 3 and retries with the third id; index 3 fails and becomes 4, which
     * stops.
     */
    public final void loadNativeAd() {
        // Tạo AdLoader tùy theo index
        String adUnitId = "";
        if (adIndex == 1) {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_1";
        } else if (adIndex == 2) {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_2";
        } else {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_3";
        }

        // Runs on every call, retries included, before the loader is built.
        MobileAds.initialize(this);
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Show the Ad
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#ffffff"))).build();

                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        adIndex++;
                        if (adIndex < 4){
                            loadNativeAd(); // chỉ load tiếp nếu chưa hết 4 lần
                        }

                    }
                });

        // Cấu hình tùy chọn quảng cáo
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Fetches the public IP lookup JSON over HTTP without blocking the UI, then shows the fields
     * as label/value rows. It holds no state of its own and works entirely on the activity's items
     * list.
     */
    public final class IpInfoTask extends AsyncTask<Void, Void, Void> 
	{

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... voids)
        {
            // Clears rows from any earlier run so a re-run does not duplicate them.
            if (items.size() > 0)
                items.clear();

            HttpClient client = new DefaultHttpClient();
            HttpRequestBase request = new HttpGet();
            try
            {
                request.setURI(new URI("http://ip-api.com/json"));
                HttpResponse response = client.execute(request);

                BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

                String line;
                // Each response line is parsed as a whole JSON object and adds 14 rows. A one-line
                // response gives exactly 14 items.
                while ((line = in.readLine()) != null)
                {
                    // A missing key makes getString throw, and so does a network or parse error.
                    // Any exception ends the loop, and rows already added for that line stay in
                    // items.
                    JSONObject data = new JSONObject(line);
                    items.add(new InfoItem("Status", data.getString("status")));
                    items.add(new InfoItem("Country", data.getString("country")));
                    items.add(new InfoItem("CountryCode", data.getString("countryCode")));
                    items.add(new InfoItem("Region", data.getString("region")));
                    items.add(new InfoItem("RegionName", data.getString("regionName")));
                    items.add(new InfoItem("City", data.getString("city")));
                    items.add(new InfoItem("Zip", data.getString("zip")));
                    items.add(new InfoItem("Lat", data.getString("lat")));
                    items.add(new InfoItem("Lon", data.getString("lon")));
                    items.add(new InfoItem("Timezone", data.getString("timezone")));
                    items.add(new InfoItem("ISP", data.getString("isp")));
                    items.add(new InfoItem("ORG", data.getString("org")));
                    items.add(new InfoItem("AS", data.getString("as")));
                    items.add(new InfoItem("Query", data.getString("query")));
                }
            }
            catch (Exception e)
			{
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            // A plain ArrayAdapter is bound first so the list always has an adapter, even when it
            // is empty. When there are rows, it is replaced by InfoAdapter, which renders the
            // InfoItem rows.
            ArrayAdapter<InfoItem> adapter = new ArrayAdapter<InfoItem>(InternetCheck.this, android.R.layout.activity_list_item,items);
            ListView listView = (ListView)findViewById(R.id.listview);
            listView.setAdapter(adapter);
            if (items.size() > 0)
            {
                InfoAdapter infoAdapter = new InfoAdapter(InternetCheck.this,items);
                listView.setAdapter(infoAdapter);
            }

            super.onPostExecute(aVoid);
        }
    }


}
