/*
 * Shows the Wi-Fi networks from the last scan. The connected network's name is read first and
 * passed to the list adapter along with the scan results.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.ListView;

import project.examp.com.data_conection_clone.WifiUtils;
import project.examp.com.data_conection_clone.wifi.WifiListAdapter;

import util.AdManager;

/**
 * Lists the Wi-Fi networks from the last scan, marking the connected one.
 */
public class List_Other_Wifi extends base.BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(this);
        setContentView(R.layout.activity_wifi_scan_list);
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The platform reports the connected SSID wrapped in double quotes. These are stripped so
        // the name can match scan entries, and String.valueOf turns a null SSID into text.
        String ssid = String.valueOf(wifiManager.getConnectionInfo().getSSID()).replace("\"", "");
        ListView listView = (ListView) findViewById(R.id.wifi_scan_list);
        // The scan results come from WifiUtils at creation, so the list does not change while the
        // screen stays open.
        listView.setAdapter(new WifiListAdapter(this, WifiUtils.scanWifiNetworks(this), ssid));
    }
}
