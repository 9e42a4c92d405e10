/*
 * Settings screen that switches Wi-Fi on and off on a daily schedule and when the lock state
 * changes, for as long as the screen is alive. Four check boxes and two times are stored as
 * strings in the "st_NetworkSpeedtest" preferences through getPref and savePref. The time click
 * listeners also use these through their owner reference. pollTask runs on a Handler about once a
 * second, checking the scheduled times first and then the lock state, and onDestroy removes it.
 * Ads load only when "Premium" is 0 and "isRemoveAd" is false, moving to the next ad unit after
 * each failure.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import utils.AdManager;

import java.util.Calendar;

public class WifiAutomatic extends base.BaseActivity {
    /**
     * Bound to unlockKey: when it is "1", a change to locked turns Wi-Fi off in
     * applyScreenLockState.
     */
    public CheckBox deviceUnlockBox;
    /**
     * Bound to wifiOnKey: when it is "1", checkScheduledWifi turns Wi-Fi on at the stored on time.
     */
    public CheckBox wifiOnBox;
    /**
     * Bound to screenOffKey: when it is "1", a change to unlocked turns Wi-Fi on in
     * applyScreenLockState.
     */
    public CheckBox screenOffBox;
    /**
     * Bound to wifiOffKey: when it is "1", checkScheduledWifi turns Wi-Fi off at the stored off
     * time.
     */
    public CheckBox wifiOffBox;
    public Handler handler;
    /**
     * Also the modulus that lines each poll up with a whole second. For example, at a clock
     * reading ending in 300 ms the next run is posted after 700 ms.
     */
    public final long pollIntervalMs = 1000L;
    /**
     * Every key below is stored as a string in this one file; flags are "1" or "0" and times are
     * "H:MM".
     */
    public final String prefsFileName = "st_NetworkSpeedtest";
    public final String onTimeKey = "TIME_ON";
    public final String offTimeKey = "TIME_OFF";
    public final String unlockKey = "STATIC_UNLOCK";
    public final String screenOffKey = "STATIC_SCREEN_OFF";
    public final String wifiOnKey = "HENGIOBAT";
    public final String wifiOffKey = "HENGIOTAT";
    /**
     * Shows the on time. OnTimeSetListener rewrites it when a new time is picked.
     */
    public TextView onTimeText;
    public TextView offTimeText;
    /**
     * Parsed parts of the shown times, refreshed here and by the click listeners before each
     * picker opens. checkScheduledWifi does not use them; it reads the stored text again on each
     * poll.
     */
    public int onHour;
    public int onMinute;
    public int offHour;
    public int offMinute;
    /**
     * The lock state seen by the last poll; the lock options act only when it changes.
     */
    public boolean wasLocked;
    @Override
    public void onBackPressed() {
        // Starts MainActivity without calling super or finish, so this screen and its poll loop
        // stay alive beneath it.
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(WifiAutomatic.this);
        setContentView(R.layout.activity_wifi_automatic);
        findViewById(R.id.imageView17).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
            }
        });
        deviceUnlockBox=findViewById(R.id.checkBox);
        wifiOnBox=findViewById(R.id.checkBox2);
        screenOffBox=findViewById(R.id.checkBox3);
        wifiOffBox=findViewById(R.id.checkBox4);

        onTimeText=findViewById(R.id.tv_time_everyday);
        offTimeText=findViewById(R.id.textView26);

        // ON TIME CODE.
        String onTime;
        // The text is shown exactly as stored, so a saved "7:05" appears as 7:05 while onHour is 7
        // and onMinute is 5.
        if (!getPref(onTimeKey).isEmpty()) {
            onTime = getPref(onTimeKey);
        }else{
            onTime="6:00";
        }
        String[] onParts = onTime.split(":");
        onHour= Integer.valueOf(onParts[0]);
        onMinute=Integer.valueOf(onParts[1]);
        onTimeText.setText(onTime);

        // OFF TIME CODE.
        String offTime;
        if (!getPref(offTimeKey).isEmpty()) {
            offTime = getPref(offTimeKey);
        }else{
            offTime="8:00";
        }
        String[] offParts = offTime.split(":");
        offHour= Integer.valueOf(offParts[0]);
        offMinute=Integer.valueOf(offParts[1]);
        offTimeText.setText(offTime);

        // Any value other than "1", including the empty default, leaves the box unchecked.
        String unlockSetting=getPref(unlockKey);
        if(unlockSetting.equals("1")) deviceUnlockBox.setChecked(true);
        else deviceUnlockBox.setChecked(false);
        deviceUnlockBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when the click arrives, so its new state is the one
                // saved.
                if(deviceUnlockBox.isChecked()) savePref(unlockKey, "1");
                else savePref(unlockKey, "0");
            }
        });

        String wifiOnSetting=getPref(wifiOnKey);
        if(wifiOnSetting.equals("1")) wifiOnBox.setChecked(true);
        else wifiOnBox.setChecked(false);
        wifiOnBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wifiOnBox.isChecked()) savePref(wifiOnKey, "1");
                else savePref(wifiOnKey, "0");
            }
        });

        String screenOffSetting=getPref(screenOffKey);
        if(screenOffSetting.equals("1")) screenOffBox.setChecked(true);
        else screenOffBox.setChecked(false);
        screenOffBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(screenOffBox.isChecked()) savePref(screenOffKey, "1");
                else savePref(screenOffKey, "0");
            }
        });

        String wifiOffSetting=getPref(wifiOffKey);
        if(wifiOffSetting.equals("1")) wifiOffBox.setChecked(true);
        else wifiOffBox.setChecked(false);
        wifiOffBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wifiOffBox.isChecked()) savePref(wifiOffKey, "1");
                else savePref(wifiOffKey, "0");
            }
        });

        // The Handler is bound to the thread that runs onCreate. pollTask runs once at once and
        // then reposts itself until onDestroy removes it.
        handler = new Handler();
        pollTask.run();

        RelativeLayout unlockRow = findViewById(R.id.re_device_unlock);
        unlockRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row toggles the box in code and saves the new state, just as a
                // direct tap on the box does.
                if (deviceUnlockBox.isChecked()==true)   {
                    deviceUnlockBox.setChecked(false);
                    savePref(unlockKey, "0");
                }
                else {
                    deviceUnlockBox.setChecked(true);
                    savePref(unlockKey, "1");
                }

            }
        });

        RelativeLayout onTimeRow=findViewById(R.id.show_analogclock);
        // The on-time and off-time rows open time pickers instead of toggling a box; the set
        // listeners save the chosen time.
        onTimeRow.setOnClickListener(new OnTimeClickListener(this));

        RelativeLayout screenOffRow= findViewById(R.id.screenOFF);
        screenOffRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenOffBox.isChecked()==true)  {
                    screenOffBox.setChecked(false);
                    savePref(screenOffKey, "0");
                }
                else {
                    screenOffBox.setChecked(true);
                    savePref(screenOffKey, "1");
                }

            }
        });    RelativeLayout offTimeRow=findViewById(R.id.wifioff);
        offTimeRow.setOnClickListener(new OffTimeClickListener(this));

        SharedPreferences sharedpref1 = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedpref1.edit();
        int isPremium = sharedpref1.getInt("Premium", 0);

        if (isPremium == 0) {
            boolean removeads = sharedpref1.getBoolean("isRemoveAd", false);
            if (removeads==false) {
                loadNativeAd();
            }else {
                Log.d("RemoveAds","Remove ads On");
                TemplateView template = findViewById(R.id.my_template);
                template.setVisibility(View.GONE);
            }
        }
    }

    // Checks the schedule and the lock state, then runs again after the poll interval
    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            try {
                checkScheduledWifi();
                applyScreenLockState();
            } finally {
                // Reposted in finally, so an exception from either check still schedules the next
                // run before it propagates. Each run is timed for the start of the next clock
                // second, so no second, and so no second 00, is skipped.
                handler.postDelayed(this, pollIntervalMs - System.currentTimeMillis() % pollIntervalMs);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Removing the pending callback ends the poll loop; otherwise the Handler would keep
        // reposting pollTask after the screen is destroyed.
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }

    /**
     * Acts only in the poll that lands on second 00 of a stored minute, so each enabled time fires
     * once a day. This relies on the whole-second alignment in pollTask; a poll delayed past
     * second 0 misses that day's switch.
     */
    public void checkScheduledWifi() {
        String onTime, offTime;
        Calendar startTime = Calendar.getInstance();
        // Hour, minute and second come from the device's local time, with hours 0 to 23 to match
        // the 24-hour picker.
        int nowHour = startTime.getTime().getHours();
        int nowMinute = startTime.getTime().getMinutes();
        int nowSecond = startTime.getTime().getSeconds();

        if (getPref(wifiOnKey).equals("1")) {
            if (!getPref(onTimeKey).isEmpty()) onTime=getPref(onTimeKey);
            else  onTime="6:00";
            String[] parts = onTime.split(":");
            int hour= Integer.valueOf(parts[0]);
            int minute=Integer.valueOf(parts[1]);
            // With onTime "6:00", Wi-Fi is enabled only when the clock reads 06:00:00. If both
            // flags are set and both times are equal, enable and then disable run in the same
            // poll.
            if (nowHour==hour && nowMinute==minute && nowSecond==0) {
                enableWifi();
            }
        }
        if (getPref(wifiOffKey).equals("1")) {
            if (!getPref(offTimeKey).isEmpty()) offTime=getPref(offTimeKey);
            else offTime="8:00";
            String[] parts = offTime.split(":");
            int hour=Integer.valueOf(parts[0]);
            int minute=Integer.valueOf(parts[1]);
            if (nowHour==hour && nowMinute==minute && nowSecond==0) {
                disableWifi();
            }
        }
    }

    /**
     * Ad unit attempt: 1, 2 or other picks the id, and requests stop once it reaches 4.
     */
    public int adAttempt = 1;
    /**
     * Chooses the unit from adAttempt, and each failure calls this again with the next value. That
     * allows at most three requests per screen instance, because adAttempt is not reset.
     */
    public void loadNativeAd() {
        String adUnitId="";
        if (adAttempt==1)
        {
            adUnitId="ca-app-pub-0000000000000000/0000000001";
        }else if (adAttempt==2)
        {
            adUnitId="ca-app-pub-0000000000000000/0000000002";
        }
        else {
            adUnitId="ca-app-pub-0000000000000000/0000000003";
        }

        MobileAds.initialize(WifiAutomatic.this);
        AdLoader.Builder adLoader = new AdLoader.Builder(WifiAutomatic.this, adUnitId);

        adLoader.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#ffffff"))).build();
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        });

        adLoader.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                adAttempt+=1;
                if (adAttempt<4)
                loadNativeAd();
            }
        });

        adLoader.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdLoader nativeAd=adLoader.build();
        nativeAd.loadAd(new AdRequest.Builder().build());
    }

    public void enableWifi() {
        // WifiManager is looked up from the application context on each call and is not cached.
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
    }

    public void disableWifi() {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
    }

    /**
     * When the device becomes locked and unlockKey is "1", Wi-Fi is turned off. When it becomes
     * unlocked and screenOffKey is "1", it is turned on. This runs every poll but acts only on a
     * change of lock state, so a scheduled switch in between is kept.
     */
    public void applyScreenLockState() {
        KeyguardManager keyguardManager = (KeyguardManager)getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        // Android P and later use isKeyguardLocked; older versions use
        // inKeyguardRestrictedInputMode.
        boolean locked = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? keyguardManager.isKeyguardLocked() : keyguardManager.inKeyguardRestrictedInputMode();
        // wasLocked starts false, so a device already locked at the first poll counts as a change
        // and can turn Wi-Fi off.
        if (locked == wasLocked) return;
        wasLocked = locked;

        // Queries the keyguard again with the same version split instead of reusing locked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (keyguardManager.isKeyguardLocked()) {
                if(getPref(unlockKey).equals("1")) disableWifi();
            } else {
                if(getPref(screenOffKey).equals("1")) enableWifi();
            }
        } else {
            if (keyguardManager.inKeyguardRestrictedInputMode()){
                if(getPref(unlockKey).equals("1")) disableWifi();
            } else {
                if(getPref(screenOffKey).equals("1")) enableWifi();
            }
        }
    }

    /**
     * Returns "" for a missing key, which callers treat as unset: times fall back to their
     * defaults and flags count as off.
     */
    public String getPref(String key) {
        SharedPreferences sharedpref = getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        return sharedpref.getString(key, "");
    }

    /**
     * commit writes synchronously, so the next getPref, including the next poll, sees the new
     * value.
     */
    public void savePref(String key, String value) {
        SharedPreferences sharedpref = getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
