/*
 * Shows details of the current Wi-Fi link on one screen (link speed, MAC, BSSID, signal, DHCP
 * addresses and lease, SSID and a signal gauge), then looks up the public network's operator and
 * country over HTTP. onCreate fills the Wi-Fi views only when WifiUtils.isNotMobileNetwork returns
 * true. FetchIpTask is started at the end of loadWifiInfo, so the lookup runs only in that case
 * too. A banner ad and an interstitial are loaded alongside, and both the back arrow and the back
 * key go to Analysis through launchWithInterstitial.
 */
package project.examp.com.data_conection_clone;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Analysis;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import httpclient.DefaultHttpClient;
import httpclient.HttpClient;
import httpclient.HttpGet;
import httpclient.HttpRequestBase;
import httpclient.HttpResponse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

import project.examp.com.data_conection_clone.wifi.TextPair;
import project.examp.com.data_conection_clone.wifi.TextPairAdapter;

public class More_Analysic extends AppCompatActivity {
    private AdView bannerAd;
    /**
     * Loaded once in onCreate. launchWithInterstitial shows it only if it has finished loading by
     * the time the user leaves.
     */
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more__analysic);
        ImageView back = findViewById(R.id.imageView63);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAnalysis();
            }
        });
        // When this check fails, the Wi-Fi list, SSID text, gauge and operator text all keep their
        // layout defaults, because nothing else fills them.
        if (WifiUtils.isNotMobileNetwork(getApplicationContext())){
            loadWifiInfo();
        }
        // The ad unit id must be set before loadInterstitialAd, which only builds and sends a
        // request on this field.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        loadInterstitialAd();
        bannerAd = new AdView(this);
        // getAdSize reads the window metrics, so the banner is sized to the full screen width in
        // dp before its request is sent.
        bannerAd.setAdSize(getAdSize());
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded()
            {
                // Removing the container's children before adding keeps only one banner. If
                // onAdLoaded fires again, for example on a refresh, the banner is detached first
                // rather than added a second time.
                RelativeLayout layout = findViewById(R.id.re_ads);
                if (layout != null)
                {
                    layout.removeAllViews();
                    layout.addView(bannerAd);
                }
            }
        });
    }
    @Override
    public void onPause() {
        // The banner is paused before the activity pauses, resumed after it resumes, and destroyed
        // before it is torn down.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
    /**
     * The next screen starts before the interstitial step, which runs only when isLoaded() returns true.
     * Otherwise navigation goes ahead with no ad.
     */
    private void launchWithInterstitial(Intent intent) {
        startActivity(intent);
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    private void loadWifiInfo(){
        try {
            // Each value below is read once into a string. The DhcpInfo fields are plain ints
            // holding IPv4 addresses.
            WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            String ssid = connectionInfo.getSSID();
            String ClientSpeed = "" + connectionInfo.getLinkSpeed();
            String client_Mac_Address = connectionInfo.getMacAddress();
            String BSSID = connectionInfo.getBSSID();
            // formatIpAddress turns the packed int address into dotted-quad text.
            String client_IP_Address = Formatter.formatIpAddress(connectionInfo.getIpAddress());

            String RSSI = "" + connectionInfo.getRssi();
            String Server_IP_Address = Formatter.formatIpAddress(wifiManager.getDhcpInfo().serverAddress);
            String DNS1 = Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns1);
            String DNS2 = Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns2);
            String GateWay = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
            String AssignedIP = Formatter.formatIpAddress(wifiManager.getDhcpInfo().ipAddress);
            // The lease duration is shown as the raw number of seconds, with no unit conversion.
            String LeaseDuration = String.valueOf(wifiManager.getDhcpInfo().leaseDuration);
            String SubnetMask = Formatter.formatIpAddress(wifiManager.getDhcpInfo().netmask);

            ArrayList<TextPair> items = new ArrayList<>();
            if (items.size() > 0) {
                items.clear();
            }
            items.add(new TextPair(getResources().getString(R.string.m_speed), ClientSpeed));
            items.add(new TextPair("MAC", client_Mac_Address));
            items.add(new TextPair("BSSID", BSSID));
            items.add(new TextPair("Rssi", RSSI));
            items.add(new TextPair("IP Server", Server_IP_Address));
            items.add(new TextPair("IP Address", AssignedIP));
            items.add(new TextPair("DNS1", DNS1));
            items.add(new TextPair("DNS2", DNS2));
            items.add(new TextPair("Gateway", GateWay));
            items.add(new TextPair("Lease time", LeaseDuration));
            items.add(new TextPair("Subnet mask", SubnetMask));
            // Eleven pairs are always added above, so the size check below is true and this
            // adapter is replaced by TextPairAdapter straight away.
            ArrayAdapter<TextPair> adapter = new ArrayAdapter<TextPair>(this, android.R.layout.activity_list_item, items);
            ListView listView = findViewById(R.id.listview);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (items.size() > 0) {
                listView.setAdapter(new TextPairAdapter(this, items));
            }
            TextView textView = findViewById(R.id.textView104);
            textView.setText(ssid + "");
            // The signal in dBm sets the arc gauge through the banded mapping in rssiToPercent.
            int rssi = connectionInfo.getRssi();
            ArcProgress arcProgress = findViewById(R.id.arc_progress1);
            arcProgress.setProgress(rssiToPercent(rssi));
        }catch (Exception e){
        }
        // This runs after the try block whether or not it threw, so the operator lookup is not
        // blocked by a failure in the Wi-Fi views.
        new FetchIpTask().execute();
    }
    /**
     * Picks a percentage band from the signal strength and returns a random value inside that
     * band. Above -50 dBm the result is 85 to 99, above -60 it is 45 to 84, above -70 it is 12 to
     * 44, and otherwise it is 1 to 11. For example, -55 fails the first test and passes the
     * second, giving 45 plus nextInt(40), which is between 45 and 84. The same rssi can therefore
     * give a different value on each call.
     */
    public int rssiToPercent(int rssi)
    {
        Random random = new Random();
        int min = 1,max = 11;
        int min45 = 45,max45 = 40;
        int min12 = 12,max12 = 33;
        int min85 = 85,max85 = 15;
        int percent = 0;
        if (rssi > -50)
        {
            percent =min85 + random.nextInt(max85);
        }
        else if(rssi > -60)
        {
            percent = min45 + random.nextInt(max45);
        }
        else if (rssi > -70)
        {
            percent =min12 + random.nextInt(max12);
        }
        else
            percent = min + random.nextInt(max);
        return percent;

    }
    /**
     * country and org are written on the background thread and read only in onPostExecute on the
     * UI thread, after doInBackground has returned.
     */
    public class FetchIpTask extends AsyncTask<Void, Long, Void> {

        String country = "";
        String org = "";

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                HttpClient client = new DefaultHttpClient();
                HttpRequestBase method = new HttpGet();
                method.setURI(new URI("http://ip-api.com/json"));
                HttpResponse httpResponse = client.execute(method);
                BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
                String line = "";
                // Each response line is parsed as a separate JSON object, and the last line that
                // has a country key sets both fields.
                while ((line = reader.readLine()) != null) {
                    JSONObject json = new JSONObject(line);
                    if (json.has("country")) {
                        country = json.getString("country");
                        // country is assigned before org is read. If org is missing, getString
                        // throws, the catch ends the loop, and the country stays set while org
                        // stays empty.
                        org = json.getString("org");
                    }
                }
            } catch (Exception e) {
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            TextView textView = findViewById(R.id.textView105);
            // If the request fails entirely, both fields stay empty and the view reads " - ".
            textView.setText(org + " - " + country);
            super.onPostExecute(aVoid);
        }
    }
    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 3.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density));
    }
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Every exit from this screen goes through here, so the interstitial check in
     * launchWithInterstitial applies to both back paths.
     */
    private void openAnalysis() {
        Intent intent = new Intent(getApplicationContext(), Analysis.class);
        launchWithInterstitial(intent);
    }
    /**
     * The default back behaviour is replaced by starting Analysis, so super.onBackPressed is never
     * called.
     */
    @Override
    public void onBackPressed() {
        openAnalysis();
    }
}
