/*
 * Screen for viewing and controlling the device's Wi-Fi hotspot. On API 26 and later it shows a
 * switch panel whose initial state comes from the std_a preference; earlier versions get the
 * ln_low form instead. The SSID and password fields are always prefilled from the access-point
 * configuration, which is read by reflection. Start and stop buttons delegate to listeners that
 * share one WifiApController, and only the button matching the detected hotspot state stays
 * visible. That detected state is written to std_a at the end of onCreate, so the switch panel
 * reflects the value from an earlier write. Native ads load with a three-unit retry chain.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.scwang.wave.MultiWaveHeader;

import utils.AdManager;
import utils.HotspotCheckListener;
import utils.HotspotStartListener;
import utils.HotspotStopListener;
import utils.WifiApController;
import utils.WifiApSettings;
import utils.WifiApToggleListener;

import java.lang.reflect.Method;

public class Hotspot extends AppCompatActivity {
  public EditText ssidField;
    /**
     * Default for the stored std_a state, so a missing key reads as off.
     */
    public static final int ZERO_CODE = 0;
  public EditText passwordField;
  public Button hotspotButton;
  /**
   * Set only by a result for request code 200; any other request code leaves it as it was, false
   * unless an earlier 200 grant set it, and the activity then finishes.
   */
  public boolean permissionGranted = false;
  /**
   * One-based ad load attempt count that picks the ad unit and grows on each failure.
   */
  public int adAttempt = 1;

  /**
   * Opens MainActivity without calling super, so the back press does not finish this activity.
   */
  @Override
  public void onBackPressed() {
    startActivity(new Intent(Hotspot.this,
            MainActivity.class));
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AdManager.init(this);

    setContentView(R.layout.activity_hotspot);
    MultiWaveHeader waveHeader = (MultiWaveHeader) findViewById(R.id.waveHeader);
    // start the wave animation if it is not running yet
    if (!waveHeader.i) {
      waveHeader.i = true;
      waveHeader.m = System.currentTimeMillis();
      waveHeader.invalidate();
    }
    int apiLevel = Build.VERSION.SDK_INT;
    // Without permission to write system settings, this sends the user to that settings page for
    // this package; onCreate continues at once without waiting for the outcome.
    if (!Settings.System.canWrite(getApplicationContext())) {
      Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
      intent.setData(Uri.parse("package:" + this.getPackageName()));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.startActivity(intent);
    }
    findViewById(R.id.imageView17).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(Hotspot.this,
                MainActivity.class));
      }
    });

    // API 26 and above take the switch panel path; lower levels show the ln_low form and hide the
    // version, lag26 and warning panels.
    if (apiLevel >= Build.VERSION_CODES.O) {
      ((LinearLayout) findViewById(R.id.ln_low)).setVisibility(View.GONE);
      ((RelativeLayout) findViewById(R.id.re_waining)).setVisibility(View.VISIBLE);
      TextView versionText = (TextView) findViewById(R.id.textView15);
      String version = "";
      // Maps the API level to a display name; for example level 28 gives Android 9.0 Pie, while
      // levels above Q match no case and leave the label blank.
      switch (apiLevel) {
        case Build.VERSION_CODES.O:
          version = "Android 8.0 Oreo";
          break;
        case Build.VERSION_CODES.O_MR1:
          version = "Android 8.1 Oreo";
          break;
        case Build.VERSION_CODES.P:
          version = "Android 9.0 Pie";
          break;
        case Build.VERSION_CODES.Q:
          version = "Android Q";
          break;
        default:
          break;
      }
      versionText.setText(version);
      LinearLayout lowVersionForm = (LinearLayout) findViewById(R.id.ln_low);
      lowVersionForm.setVisibility(View.GONE);
      ((RelativeLayout) findViewById(R.id.re_lag26)).setVisibility(View.VISIBLE);
      RelativeLayout warningPanel=(RelativeLayout) findViewById(R.id.re_ware);
      warningPanel.setVisibility(View.VISIBLE);
      ImageView hotspotIcon=(ImageView) findViewById(R.id.imageView18);
      Switch hotspotSwitch=(Switch)findViewById(R.id.switch1);
      // std_a holds the last recorded hotspot state, 0 for off and anything else for on; it is
      // rewritten later in onCreate, so this read sees the earlier value.
      SharedPreferences sp = getSharedPreferences("ConnectInfo_clone", 0);
      int hotspotState = sp.getInt("std_a", ZERO_CODE);
      // Off state: grey icon and hidden warning panel, with the switch left at its layout default.
      if(hotspotState==0){
        WifiApSettings.applyDisabled(Hotspot.this);
        warningPanel.setVisibility(View.GONE);
        hotspotIcon.setColorFilter(Color.parseColor("#ababab"));
      } else {
        // On state: green icon, switch checked and warning panel shown.
        WifiApSettings.applyEnabled(Hotspot.this);
        hotspotIcon.setColorFilter(Color.parseColor("#00ff00"));
        hotspotSwitch.setChecked(true);
        warningPanel.setVisibility(View.VISIBLE);

      }
      // The listener receives the icon and warning panel so it can restyle them when the switch
      // changes.
      hotspotSwitch.setOnCheckedChangeListener(new WifiApToggleListener(Hotspot.this,hotspotIcon,warningPanel));
    } else {
      ((LinearLayout) findViewById(R.id.ln_low)).setVisibility(View.VISIBLE);
      ((RelativeLayout) findViewById(R.id.re_waining)).setVisibility(View.GONE);
      ((LinearLayout) findViewById(R.id.ln_low)).setVisibility(View.VISIBLE);
      ((RelativeLayout) findViewById(R.id.re_lag26)).setVisibility(View.GONE);
      ((RelativeLayout) findViewById(R.id.re_ware)).setVisibility(View.GONE);
    }
    ssidField = (EditText) findViewById(R.id.editText);
    passwordField = (EditText) findViewById(R.id.editText2);
    CheckBox showPassword = (CheckBox) findViewById(R.id.checkBox);
    showPassword.
            setOnCheckedChangeListener(new HotspotCheckListener(Hotspot.this));
    hotspotButton = (Button) findViewById(R.id.button);

    // One controller instance is shared by the start and stop listeners, so both act on the same
    // object.
    final WifiApController apController = new WifiApController(getApplicationContext());

    WifiManager wifiManager = (WifiManager)
            getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    // Starts from a new configuration so the fields still get set when the reflective lookup fails
    // or returns null.
    WifiConfiguration apConfiguration = new WifiConfiguration();
    try {
      final Method method;
      // getWifiApConfiguration is found by name through reflection; any failure is ignored and the
      // new configuration is kept.
      method = wifiManager.getClass().getMethod("getWifiApConfiguration");
      Object apConfig = method.invoke(wifiManager);
      if (apConfig != null) apConfiguration = (WifiConfiguration) apConfig;
    } catch (final Exception e) {
    }

    ssidField.setText(apConfiguration.SSID);
    passwordField.setText(apConfiguration.preSharedKey);
    hotspotButton.setOnClickListener(new HotspotStartListener(Hotspot.this, apController));

    Button stopHotspotButton = (Button) findViewById(R.id.button1);
    findViewById(R.id.button1).setOnClickListener(new HotspotStopListener(Hotspot.this, apController));
    boolean isWifiApEnabled = false;

    WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
    try {
      // The hotspot state comes from the declared isWifiApEnabled method, made accessible first;
      // if the lookup or call fails the state stays false and the hotspot is treated as off.
      Method method = wifi.getClass().getDeclaredMethod("isWifiApEnabled");
      method.setAccessible(true);
      isWifiApEnabled = (boolean) method.invoke(wifi);

    } catch (Exception e) {
      e.printStackTrace();
    }

    // Hides the button that does not apply to the current state and records that state with
    // commit, which writes synchronously before onCreate continues.
    if (isWifiApEnabled) {

      hotspotButton.setVisibility(View.GONE);
      SharedPreferences sp = getSharedPreferences("ConnectInfo_clone", 0);
      SharedPreferences.Editor myEdit = sp.edit();
      myEdit.putInt("std_a", 1);
      myEdit.commit();

    } else {
      stopHotspotButton.setVisibility(View.GONE);
      SharedPreferences sp = getSharedPreferences("ConnectInfo_clone", 0);
      SharedPreferences.Editor myEdit = sp.edit();
      myEdit.putInt("std_a", 0);
      myEdit.commit();

    }
    SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
    SharedPreferences.Editor edit = prefs.edit();
    // Ads are requested only when Premium is 0 (also the default when it is missing) and
    // isRemoveAd is not set; with isRemoveAd set the template is hidden.
    if (prefs.getInt("Premium",0) == 0) {
      //==============Add Ads

      //display-ads
      if (!prefs.getBoolean("isRemoveAd", false)) {
        loadNativeAd();
      } else {
        Log.d("RemoveAds", "Remove ads On");
        TemplateView template = findViewById(R.id.my_template);
        template.setVisibility(View.GONE);
      }
    }
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 200:
        // A grant needs at least one result with the first equal to 0, the value Android uses for
        // a granted permission; an empty result array counts as denied.
        permissionGranted = grantResults.length > 0 && grantResults[0] == 0;
        break;
    }
    if (!permissionGranted) {
      finish();
    }
  }

  public void loadNativeAd(){
    String adUnitId="";
    // Attempt 1 uses the first unit, 2 the second, and 3 or higher the third.
    if(adAttempt==1){
      adUnitId="YOUR_AD_UNIT_ID_1";
    } else if(adAttempt==2){
      adUnitId="YOUR_AD_UNIT_ID_2";
    } else {
      adUnitId="YOUR_AD_UNIT_ID_3";
    }
    //DISPLAY-ADS
    MobileAds.initialize(Hotspot.this);
    AdLoader.Builder builder = new AdLoader.Builder(Hotspot.this, adUnitId);
    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
      @Override
      public final void onNativeAdLoaded(NativeAd nativeAd) {
        // A loaded ad is shown in the template view on a white main background.
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#ffffff"))).build();
        TemplateView template = findViewById(R.id.my_template);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
      }
    });
    AdListener adListener = new AdListener() {
      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Trace: failing on attempt 1 makes it 2 and retries with the second unit, failing on 2
        // makes it 3 and tries the third, and failing on 3 makes it 4 and ends the chain after
        // three requests.
        adAttempt++;
        if(adAttempt<4) {
          loadNativeAd();
        }
      }
    };
    builder.withAdListener(adListener);
    // native ad options for the loader
    builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
    AdLoader adLoader = builder.build();
    adLoader.loadAd(new AdRequest.Builder().build());
  }

}
