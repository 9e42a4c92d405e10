/*
 * Shows the current Wi‑Fi address, gateway and two DNS servers from DHCP in editable fields, and
 * on save writes them as a static IP configuration onto the saved network that matches the
 * connected one. The save handler checks that all four fields have text and that fine location
 * permission is granted. It then finds the saved configuration by network id, parses each field
 * with InetAddress.getByName and passes the results to configureStaticIp. configureStaticIp
 * reaches platform classes through reflection, using invokeHiddenMethod, and then reconnects. A
 * native ad is loaded only when the stored Premium value is 0 and isRemoveAd is false;
 * loadNativeAd tries up to three ad units, counting tries in attemptCount.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import util.AdManager;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class Setting_DNS extends AppCompatActivity {

    /**
     * Filled from DhcpInfo in onCreate and read back as text by the save handler; all four must be
     * non-empty before anything is applied.
     */
    public EditText ipEditText, gatewayEditText, dns1EditText, dns2EditText;
    /**
     * Selects which of three ad units loadNativeAd requests: 1, 2, or the third for anything
     * higher. Only the failure listener changes it, and only upward, for the life of this
     * activity.
     */
    public int attemptCount = 1;


    /**
     * Back, the back icon and cancel all start MainActivity rather than finishing this screen.
     */
    @Override
    public final void onBackPressed() {
        goToMain();
    }

    /**
     * Switches config to STATIC assignment and fills a StaticIpConfiguration with the address,
     * gateway and DNS servers, all through reflection on platform classes. A missing class, method
     * or field surfaces as one of the declared exceptions. The save handler catches these and
     * turns them into a failure toast.
     */
    public static void configureStaticIp(WifiManager wifiManager, WifiConfiguration config, InetAddress ipAddress, InetAddress gateway, InetAddress[] dns) throws ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException, NoSuchFieldException {
        // The enum type is reachable only by name through Class.forName, so its STATIC constant is
        // looked up with Enum.valueOf.
        Enum ipAssignment = Enum.valueOf((Class<Enum>) Class.forName("android.net.IpConfiguration$IpAssignment"), "STATIC");
        invokeHiddenMethod(config, "setIpAssignment", new String[]{"android.net.IpConfiguration$IpAssignment"}, new Object[]{ipAssignment});
        // Built with the no-argument constructor, so its fields start at their defaults and are
        // set one by one below.
        Object staticIpConf = Class.forName("android.net.StaticIpConfiguration").getConstructor(new Class[0]).newInstance(new Object[0]);
        Object linkAddr = Class.forName("android.net.LinkAddress").getConstructor(InetAddress.class, int.class).newInstance(ipAddress, 24);
        // getDeclaredField finds only fields declared on this exact class, not inherited ones.
        staticIpConf.getClass().getDeclaredField("ipAddress").set(staticIpConf, linkAddr);
        staticIpConf.getClass().getDeclaredField("gateway").set(staticIpConf, gateway);
        ((ArrayList) staticIpConf.getClass().getDeclaredField("dnsServers").get(staticIpConf)).clear();
        // The list is cleared first so earlier entries are dropped; servers are then appended in
        // array order, so dns[0] ends up first.
        for (int i = 0; i < dns.length; ++i) {
            ((ArrayList) staticIpConf.getClass().getDeclaredField("dnsServers").get(staticIpConf)).add(dns[i]);
        }
        // The filled object must be attached to config before config is pushed to WifiManager
        // below.
        invokeHiddenMethod(config, "setStaticIpConfiguration", new String[]{"android.net.StaticIpConfiguration"}, new Object[]{staticIpConf});
        wifiManager.updateNetwork(config);
        // Each step runs only if the previous one succeeded: updateNetwork returns -1 on failure,
        // then the configuration is saved, then the device reassociates.
        boolean res = wifiManager.updateNetwork(config) != -1;
        if (res) res = wifiManager.saveConfiguration();
        if (res) res = wifiManager.reassociate();
        // The saved network keeps its own id. Disabling and then enabling with true, which also
        // disables the other networks, forces a fresh connection with the new settings.
        int netId = config.networkId;
        wifiManager.disableNetwork(netId);
        wifiManager.enableNetwork(netId, true);
        // Asks for a reconnect after the network has been re-enabled, so the connection comes up
        // with the new settings.
        wifiManager.reconnect();
    }

    /**
     * Resolves each parameter type name with Class.forName, finds the method with exactly those
     * types declared on the object's own class, and calls it with params. paramTypes and params
     * must match in length and order. A wrong name or signature throws NoSuchMethodException. An
     * exception thrown inside the target comes back wrapped in InvocationTargetException.
     */
    public static void invokeHiddenMethod(Object object, String methodName, String[] paramTypes, Object[] params) throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        Class[] paramClasses = new Class[paramTypes.length];
        for (int i = 0; i < paramTypes.length; ++i) {
            paramClasses[i] = Class.forName(paramTypes[i]);
        }
        object.getClass().getDeclaredMethod(methodName, paramClasses).invoke(object, params);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdManager.init(this);

        setContentView(R.layout.activity_setting__dns);

        // In order, the four fields hold the address, gateway, DNS 1 and DNS 2.
        ipEditText = (EditText) findViewById(R.id.editText2);
        gatewayEditText = findViewById(R.id.editText3);
        dns1EditText = (EditText) findViewById(R.id.editText4);
        dns2EditText = (EditText) findViewById(R.id.editText5);

        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();

        TextView networkName = (TextView) findViewById(R.id.textView45);
        // With no active network the name is left empty.
        if (activeNetwork != null) networkName.setText(activeNetwork.getExtraInfo());

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // DhcpInfo stores each address as an int with the first octet in the low byte.
        // formatIpAddress turns it into dotted text, for example 0x0101A8C0 into 192.168.1.1. A
        // zero value shows as 0.0.0.0.
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

        ipEditText.setText(Formatter.formatIpAddress(dhcpInfo.ipAddress));
        gatewayEditText.setText(Formatter.formatIpAddress(dhcpInfo.gateway));
        dns1EditText.setText(Formatter.formatIpAddress(dhcpInfo.dns1));
        dns2EditText.setText(Formatter.formatIpAddress(dhcpInfo.dns2));

        ImageView backButton = (ImageView) findViewById(R.id.imageView12);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });

        RelativeLayout cancelButton = (RelativeLayout) findViewById(R.id.re_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });

        RelativeLayout saveButton = (RelativeLayout) findViewById(R.id.re_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The else-if chain stops at the first empty field, so success stays true only if
                // every field has text. Only emptiness is checked here; malformed text is left to
                // InetAddress.getByName below.
                boolean success = true;
                if(ipEditText.getText().length() == 0){
                    success = false;
                }
                else if(gatewayEditText.getText().length() == 0){
                    success = false;
                }
                else if(dns1EditText.getText().length() == 0){
                    success = false;
                }
                else if(dns2EditText.getText().length() == 0){
                    success = false;
                }

                if (success) {
                    WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                    WifiInfo info = wifiManager.getConnectionInfo();
                    // Without fine location permission the handler returns with no toast and no
                    // change.
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    List<WifiConfiguration> conList = wifiManager.getConfiguredNetworks();
                    WifiConfiguration conf = null;
                    for (WifiConfiguration con : conList) {
                        // Picks the saved entry whose id matches the connected network. If none
                        // matches, conf stays null, nothing is applied and the save fails.
                        if (con.networkId == info.getNetworkId()) {
                            conf = con;
                            break;
                        }
                    }
                    if (conf != null) {
                        try {
                            // getByName accepts literal addresses. Other text may be resolved as a
                            // host name, and a failed lookup throws UnknownHostException, which is
                            // caught below. The DNS fields are passed as dns1 then dns2, which
                            // fixes their order in the server list.
                            configureStaticIp(wifiManager, conf, InetAddress.getByName(ipEditText.getText().toString()), InetAddress.getByName(gatewayEditText.getText().toString()), new InetAddress[]{InetAddress.getByName(dns1EditText.getText().toString()), InetAddress.getByName(dns2EditText.getText().toString())});
                            // Logs the whole configuration as it stands after the change.
                            Log.i("DNS", "config:\n" + conf);
                        } catch (Exception e) {
                            e.printStackTrace();
                            success = false;
                        }
                    } else success = false;

                    // An address that cannot be parsed, a failed platform call or no matching saved
                    // network keeps the screen open with a failure message.
                    if (!success) {
                        Toast.makeText(Setting_DNS.this, "Change failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(Setting_DNS.this, "Successful change - Reconnect wifi", Toast.LENGTH_SHORT).show();
                    // On success the main screen is started; this screen is not finished.
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                } else{
                    // Shown when any of the four fields is empty.
                    Toast.makeText(Setting_DNS.this, "Data Null", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Ad settings come from the preferences file named after the app_name string. Premium
        // defaults to 0 and isRemoveAd to false, so a fresh install loads an ad. With any non-zero
        // Premium neither branch runs, and the template keeps its layout state.
        SharedPreferences sharedpreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        sharedpreferences.edit();
        int isPremium = sharedpreferences.getInt("Premium", 0);
        boolean isRemoveAd = sharedpreferences.getBoolean("isRemoveAd", false);

        if (isPremium == 0) {
            if (!isRemoveAd) {
                loadNativeAd();
            } else {
                Log.d("RemoveAds", "Remove ads On");
                TemplateView template = (TemplateView) findViewById(R.id.my_template);
                template.setVisibility(View.GONE); // Hide the ad template
            }
        }
    }

    /**
     * Chooses the ad unit from attemptCount and builds a loader that puts a loaded ad into
     * my_template with a white background. On failure the listener increments attemptCount and
     * calls this method again. Counts go 1, 2, 3; the third failure makes it 4 and retrying stops,
     * so each instance makes at most three requests.
     */
    public final void loadNativeAd() {

        String adUnitId;
        if (attemptCount == 1) {
            adUnitId = "YOUR_ADMOB_NATIVE_ID_01";
        } else if (attemptCount == 2) {
            adUnitId = "YOUR_ADMOB_NATIVE_ID_02";
        } else {
            adUnitId = "YOUR_ADMOB_NATIVE_ID_03";
        }

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this);

        // Create the native ad loader builder
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);

        // Set a NativeAdLoadedListener
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                NativeTemplateStyle templateStyle = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#ffffff"))).build();
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(templateStyle);
                template.setNativeAd(ad);
            }
        });

        // Set an AdListener
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Retry with the next ad unit, up to three attempts
                attemptCount = attemptCount + 1;
                if (attemptCount < 4) loadNativeAd();
            }
        });

        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

        // Build the AdLoader and load the ad
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Starts MainActivity as a new screen; shared by back, the back icon and cancel.
     */
    public final void goToMain() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}
