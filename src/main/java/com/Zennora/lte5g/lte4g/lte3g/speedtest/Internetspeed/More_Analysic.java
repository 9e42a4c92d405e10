/*
 * Shows details of the current Wi‑Fi connection and an ad below them. When Wi‑Fi is connected,
 * onCreate reads the connection and DHCP data, turns each value into a labelled row for the list,
 * and writes the SSID to a text view. It then maps the RSSI onto the arc gauge and starts
 * IpInfoTask, which looks up country and provider over HTTP and writes them to a second text view.
 * Finally, the stored Premium and isRemoveAd preferences decide whether loadNativeAd runs or the
 * ad template is hidden.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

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

import common.AdManager;
import httpclient.DefaultHttpClient;
import httpclient.HttpClient;
import httpclient.HttpGet;
import httpclient.HttpRequestBase;
import httpclient.HttpResponse;
import info.InfoAdapter;
import info.InfoItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class More_Analysic extends AppCompatActivity {

    /**
     * Selects which of three ad units loadNativeAd requests. It starts at 1 and goes up by one on
     * each failed load, and no request is made once it reaches 4.
     */
    public int adIndex = 1;
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back starts Analysis instead of running the
        // default finish.
        startActivity(new Intent(getApplicationContext(), Analysis.class));
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AdManager.init(this);
        setContentView(R.layout.activity_more__analysic);

        findViewById(R.id.imageView63).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Analysis.class));
            }
        });

        // When Wi‑Fi is not connected, the list, SSID, gauge and IP lookup are all skipped and the
        // views keep their layout defaults.
        if(AdManager.isWifiConnected(getApplicationContext()))
        {
            // Any exception in this block, such as a null WifiInfo, ends it silently. Views not
            // yet filled keep their defaults, but IpInfoTask still starts because it comes after
            // the catch.
            try{
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(
                        Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                String ssid = wifiInfo.getSSID() + "";
                String linkSpeed = wifiInfo.getLinkSpeed()+"";
                String MAC = wifiInfo.getMacAddress();
                String BSSID= wifiInfo.getBSSID();
                String Ip= Formatter.formatIpAddress(wifiInfo.getIpAddress()) ;
                String Rssi=wifiInfo.getRssi()+"";
                String Ipserver=Formatter.formatIpAddress(wifiManager.getDhcpInfo().serverAddress);
                String DNS1=Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns1);
                String DNS2=Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns2);
                String Gateway=Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
                String IPAddress=Formatter.formatIpAddress(wifiManager.getDhcpInfo().ipAddress);
                // The DHCP lease duration is shown as a bare number of seconds, with no unit.
                String leaseTime=wifiManager.getDhcpInfo().leaseDuration+"";
                String subnetMask=Formatter.formatIpAddress(wifiManager.getDhcpInfo().netmask);

                ArrayList<InfoItem> itemArrayList = new ArrayList<>();
                if(itemArrayList.size()>0){
                    itemArrayList.clear();
                }
                // Rows appear in the order they are added here. Only the first label comes from a
                // string resource; the rest are fixed English text.
                itemArrayList.add(new InfoItem(getResources().getString(R.string.m_speed),linkSpeed));
                itemArrayList.add(new InfoItem("MAC",MAC));
                itemArrayList.add(new InfoItem("BSSID",BSSID));
                itemArrayList.add(new InfoItem("Rssi",Rssi));
                itemArrayList.add(new InfoItem("IP Server",Ipserver));
                itemArrayList.add(new InfoItem("IP Address",IPAddress));
                itemArrayList.add(new InfoItem("DNS1",DNS1));
                itemArrayList.add(new InfoItem("DNS2",DNS2));
                itemArrayList.add(new InfoItem("Gateway",Gateway));
                itemArrayList.add(new InfoItem("Lease time",leaseTime));
                itemArrayList.add(new InfoItem("Subnet mask",subnetMask));

                ArrayAdapter<InfoItem> adapter = new ArrayAdapter<InfoItem>(this, android.R.layout.activity_list_item, itemArrayList);
                ListView listView= (ListView) findViewById(R.id.listview);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if(itemArrayList.size()>0){
                    // With eleven rows added, this condition holds, and InfoAdapter replaces the
                    // ArrayAdapter as the list's adapter.
                    listView.setAdapter(new InfoAdapter(this,itemArrayList));
                }


                ((TextView) findViewById(R.id.textView104)).setText(ssid);
                // RSSI is in dBm and is negative; values closer to zero mean a stronger signal.
                int rssi=wifiInfo.getRssi();

                ArcProgress meter = (ArcProgress) findViewById(R.id.arc_progress1);

                // Signal strength picks a range, the gauge value is random within it
                Random rand = new Random();
                // Bands run from strongest to weakest: above -50 gives 85–99, -59 to -50 gives
                // 45–84, -69 to -60 gives 12–44, and -70 or lower gives 1–11. For example, -55
                // fails the first test and passes the second, so the gauge shows 45 plus 0–39.
                if (rssi > -50) {
                    int index=rand.nextInt(15);
                    meter.setProgress(85+index);
                } else if (rssi > -60) {
                    int index=rand.nextInt(40);
                    meter.setProgress(45+index);
                } else if (rssi > -70) {
                    int index=rand.nextInt(33);
                    meter.setProgress(12+index);
                } else {
                    int index=rand.nextInt(11);
                    meter.setProgress(1+index);
                }
            }
            catch (Exception ex){}
            // Runs asynchronously; its result reaches the screen only through onPostExecute.
            new IpInfoTask().execute();
        }

        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        prefs.edit();

        // When Premium is nonzero, neither branch runs: no ad is requested and the template keeps
        // its layout visibility.
        int p = prefs.getInt("Premium", 0);

        if (p == 0) {
            boolean isRemoveAd = prefs.getBoolean("isRemoveAd", false);

            if (!isRemoveAd) {
                loadNativeAd();

            } else {
                Log.d("RemoveAds", "Remove ads On");
                TemplateView template = findViewById(R.id.my_template);
                template.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Fetches public IP details off the UI thread. It fills country and isp in doInBackground, and
     * onPostExecute writes them as "isp - country".
     */
    public final class IpInfoTask extends AsyncTask<Void, Void, Void> {

        /**
         * Both fields start empty, so a failed lookup makes the text view show " - ".
         */
        public String country = "";
        public String isp = "";

        IpInfoTask() {

        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpRequestBase httpRequest = new HttpGet();
                httpRequest.setURI(new URI("http://ip-api.com/json"));
                HttpResponse response =httpClient.execute(httpRequest);
                // Each line of the body is parsed on its own as a complete JSON object. A line
                // that fails to parse ends the loop through the outer catch, and fields already
                // set are kept.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()))) {
                    String json = "";
                    while ((json = reader.readLine()) != null) {
                        JSONObject object = new JSONObject(json);

                        // isp is read only when country is present. If "org" is missing, getString
                        // throws after country is assigned, leaving isp empty.
                        if (object.has("country")) {
                            country = object.getString("country");
                            isp = object.getString("org");
                        }
                    }
                }
            } catch (Exception ex) {
            }
            // Every failure is swallowed here, so onPostExecute still runs and shows whatever the
            // fields hold.
            return  null;
        }

        /**
         * Runs on the UI thread after doInBackground, which is why it can touch the text view.
         */
        @Override
        public void onPostExecute(Void v) {
            ((TextView) findViewById(R.id.textView105)).setText(isp + " - " + country);
            super.onPostExecute(v);
        }
    }
    /**
     * Requests one native ad for the unit chosen by adIndex and shows it in the template. On
     * failure it calls itself again with the next index.
     */
    public void loadNativeAd() {
        String adUnitId = "YOUR_NATIVE_AD_UNIT_ID_1";
        // Index 1 maps to the first unit, 2 to the second and 3 to the third; any other value
        // keeps the first.
        if (adIndex == 1) {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_1";
        }
        if (adIndex == 2)
        {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_2";
        }

        if(adIndex == 3){
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_3";
        }

        // MobileAds is initialised again on every attempt, including retries.
        MobileAds.initialize(this);

        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#ffffff"));

                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();

                // The template is looked up when the ad arrives, not when the request is made.
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);

            }
        });

        // On failure, try the next ad unit
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The pre-increment counts the failure before the test. A failure at 1 retries
                // with 2, a failure at 2 retries with 3, and a failure at 3 sets 4 and stops, so
                // there are at most three requests.
                if (++adIndex < 4) {
                    loadNativeAd();
                }
            }
        });

        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

        AdLoader adLoader = builder.build();
        // Loading is asynchronous; the listeners above handle success or failure later.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

}
