/*
 * Shows details of the current Wi‑Fi connection with a native ad below them. onCreate runs its
 * Wi‑Fi steps only when AdManager reports Wi‑Fi. Those steps read the SSID and RSSI, turn the RSSI
 * into an arc percent and a bar icon through updateSignalIcon, fill the list through
 * showWifiDetails, and start IpLookupTask. IpLookupTask fetches the provider and country over HTTP
 * off the main thread and writes them to a text view when done. loadNativeAd runs unless
 * preferences mark the user as premium or ad-free, and it retries itself on failure through the
 * shared adIndex counter. The back button and the back key both start MainActivity.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.LoadAdError;

import info.InfoAdapter;
import info.InfoItem;
import helper.AdManager;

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

public class Analysis extends AppCompatActivity {

    public final static int DEFAULT_INDEX = 0;
    /**
     * Which of the three native ad units loadNativeAd requests next. It starts at 1 and only the
     * failure listener raises it, so it is never reset while the activity lives.
     */
    public int adIndex = DEFAULT_INDEX + 1;

    /**
     * Starts MainActivity without calling super, so this activity is not finished and stays
     * beneath it on the back stack.
     */
    @Override
    public void onBackPressed(){
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(Analysis.this);
        setContentView(R.layout.new_analysic);
        ImageView back = (ImageView) findViewById(R.id.imageView63);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        // Everything that reads the Wi‑Fi connection runs only in this branch; otherwise the SSID,
        // arc, list and provider views keep their layout contents.
        if (AdManager.isWifiConnected(getApplicationContext())) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();

            ArcProgress arcProgress = (ArcProgress) findViewById(R.id.arc_progress1);

            String name = "";
            // Any exception in these steps skips the rest of them silently; the IP lookup below
            // still starts.
            try {
                String ssid = info.getSSID();
                name = "" + ssid;

                ((TextView) findViewById(R.id.textView104)).setText(name);
                int rssi = info.getRssi();
                // updateSignalIcon also sets the bar icon, so one call gives both the arc value
                // and the icon from the same percent.
                int percent = updateSignalIcon(rssi);
                arcProgress.setProgress(percent);
                showWifiDetails();
            } catch (Exception e) {
            }

            // Runs on a background thread; the provider text is filled in later by onPostExecute.
            new IpLookupTask().execute();
        }

        ((ImageView) findViewById(R.id.imageView4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), List_Other_Wifi.class);
                startActivity(intent);
            }
        });
        //==================================ADMOD=========================================
        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Ads are handled only when Premium is 0; any other value neither loads the ad nor hides
        // its template.
        int is_Prenium = preferences.getInt("Premium", 0);
        if (is_Prenium == 0) { // is not Prennium ?
            // With isRemoveAd true, the template view is hidden so no empty ad space is left.
            if (!preferences.getBoolean("isRemoveAd", false)) {
                loadNativeAd();

            } else {
                Log.d("RemoveAds", "Remove ads On");
                TemplateView template = findViewById(R.id.my_template);
                template.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the unit from adIndex: 1 gives the first unit, 2 the second, and any other value the
     * third.
     */
    public void loadNativeAd() {
        String adUnitId;
        if (adIndex == 1) {
            adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_1";
        } else if (adIndex == 2) {
            adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_2";
        } else {
            adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_3";
        }

        MobileAds.initialize(this); // Initialize the Google Mobile Ads SDK.
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        // A loaded ad is put into the my_template view with a white background style.
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            /**
             * Called when a native ad has been loaded.
             *
             * @param ad the loaded native ad.
             */
            @Override
            public void onNativeAdLoaded(NativeAd ad) {

                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#ffffff"))).build(); // white


                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(ad);
            }
        });

        AdListener adListener = new AdListener() {
            /**
             * Called when a native ad fails to load.
             *
             * @param loadAdError the error describing what went wrong.
             */
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Trace: the first load uses index 1. A failure makes it 2 and loads unit 2, a
                // second failure makes it 3 and loads unit 3, and a third makes it 4, which is not
                // below 4, so loading stops.
                int canTryMore = 4;
                if (++adIndex < canTryMore) { // try to loadNativeAd() 3 times, max
                    loadNativeAd();
                }
            }
        };
        builder.withAdListener(adListener);

        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Reads the link speed, MAC, BSSID, RSSI and DHCP addresses from WifiManager and shows them as
     * label and value rows in the listview. Any exception leaves the list as it was.
     */
    public void showWifiDetails() {
        try {
            WifiManager mainWifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = mainWifi.getConnectionInfo();

            //Link speed
            int speed = wifiInfo.getLinkSpeed();

            String mac_address = wifiInfo.getMacAddress();

            String BSSID = wifiInfo.getBSSID();

            //Strength
            String rssi = wifiInfo.getRssi() + "";

            //DHCP
            String IPServer = Formatter.formatIpAddress(mainWifi.getDhcpInfo().serverAddress);
            // formatIpAddress turns each int address that DhcpInfo holds, here and just above,
            // into dotted text; getDhcpInfo is fetched again for every field.
            String IP_DNS1 = Formatter.formatIpAddress(mainWifi.getDhcpInfo().dns1);
            String IP_DNS2 = Formatter.formatIpAddress(mainWifi.getDhcpInfo().dns2);
            String IP_Gateway = Formatter.formatIpAddress(mainWifi.getDhcpInfo().gateway);
            String IP_Address = Formatter.formatIpAddress(mainWifi.getDhcpInfo().ipAddress);
            // The lease duration is shown as the raw number from DhcpInfo, not formatted as an
            // address.
            String Lease_time = String.valueOf(mainWifi.getDhcpInfo().leaseDuration);
            String Subnet_mask = Formatter.formatIpAddress(mainWifi.getDhcpInfo().netmask);


            ArrayList<InfoItem> list = new ArrayList<InfoItem>();
            if (list.size() > 0)
                list.clear();
            // Rows appear on screen in this order; only the first label comes from resources, and
            // the rest are fixed strings.
            list.add(new InfoItem(getResources().getString(R.string.m_speed), speed + ""));
            list.add(new InfoItem("MAC", mac_address));
            list.add(new InfoItem("BSSID", BSSID));
            list.add(new InfoItem("Rssi", rssi));
            list.add(new InfoItem("IP Server", IPServer));
            list.add(new InfoItem("IP Address", IP_Address));
            list.add(new InfoItem("DNS1", IP_DNS1));
            list.add(new InfoItem("DNS2", IP_DNS2));
            list.add(new InfoItem("Gateway", IP_Gateway));
            list.add(new InfoItem("Lease time", Lease_time));
            list.add(new InfoItem("Subnet mask", Subnet_mask));

            // The plain ArrayAdapter is set first; the list holds eleven rows at this point, so
            // the InfoAdapter below replaces it.
            final ArrayAdapter<InfoItem> itemsAdapter_list =
                    new ArrayAdapter<InfoItem>(this, android.R.layout.activity_list_item, list);
            ListView listview = (ListView) findViewById(R.id.listview);
            listview.setAdapter(itemsAdapter_list);
            itemsAdapter_list.notifyDataSetChanged();
            if (list.size() > 0) {
                listview.setAdapter(new InfoAdapter(this, list));
            }

        } catch (Exception e) {
        }
    }

    /**
     * Returns a random percent inside a band chosen by RSSI and sets the bar icon from that
     * percent. Example: rssi -55 is not above -50 but is above -60, so the percent is 45 to 84; a
     * draw of 60 is not below 55 but is below 73, giving i_s_4n. The icon thresholds (15, 31, 55,
     * 73, 91) cut across the bands, so the same RSSI can give different icons from call to call.
     */
    public int updateSignalIcon(int rssi) {
        Random random = new Random();
        int percent = 0;
        // Comparisons are strict: exactly -50 lands in the second band and exactly -70 in the
        // last.
        if (rssi > -50) {
            percent = random.nextInt(15) + 85; // [85-99]
        } else if (rssi > -60) {
            percent = random.nextInt(40) + 45; // [45-84]
        } else if (rssi > -70) {
            percent = random.nextInt(33) + 12; // [12-44]
        } else {
            percent = random.nextInt(11) + 1; // [1-11]
        }
        ImageView signalIcon = (ImageView) findViewById(R.id.imageView76);
        if (percent < 15) {
            signalIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_s_1n));
        } else if (percent < 31) {
            signalIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_s_2n));
        } else if (percent < 55) {
            signalIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_s_3n));
        } else if (percent < 73) {
            signalIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_s_4n));
        } else if (percent < 91) {
            signalIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_s_5n));
        } else {
            signalIcon.setImageDrawable(getResources().getDrawable(R.drawable.i_s_6n));
        }
        return percent;
    }

    /**
     * Looks up the provider and country of the public IP on a background thread. countryname and
     * org start empty and keep that value if the request or parsing fails.
     */
    public final class IpLookupTask extends AsyncTask<Void, Void, Void> {
        public String countryname = "";
        public String org = "";

        @Override
        public Void doInBackground(Void... params) {
            try {

                HttpClient httpClient = new DefaultHttpClient();


                HttpRequestBase httpget = new HttpGet();
                try {
                    // The request goes over plain HTTP to the JSON endpoint of ip-api.com.
                    httpget.setURI(new URI("http://ip-api.com/json"));

                    HttpResponse response = httpClient.execute(httpget);

                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity()
                            .getContent()))) {

                        String line;

                        while ((line = reader.readLine()) != null) {

                            // Each line must be a complete JSON object; a line that does not parse
                            // closes the reader and ends the loop through the outer catch.
                            JSONObject json = new JSONObject(line);

                            // Only a line with a country key updates the fields. If org is
                            // missing, getString throws after countryname is already set, and the
                            // loop ends in the catch below with org still empty.
                            if (json.has("country")) {
                                countryname = json.getString("country");
                                org = json.getString("org");
                            }

                        }
                    }

                } catch (Exception e) {

                }

            } catch (Exception ex) {

            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground, so it reads the fields the background
         * thread wrote. If both are empty, the text becomes " - ".
         */
        @Override
        public void onPostExecute(Void result) {
            TextView providerText = (TextView) findViewById(R.id.textView105);
            providerText.setText(org + " - " + countryname);
            super.onPostExecute(result);
        }
    }
}
