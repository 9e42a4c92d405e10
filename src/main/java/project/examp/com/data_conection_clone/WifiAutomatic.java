/*
 * Lets the user set daily Wi-Fi on and off times and lock-state rules, keeps them as strings in
 * one private preferences file, and applies them from a once-per-second loop on a handler.
 * onCreate loads the stored values into the checkboxes and time labels, then wires row and
 * checkbox clicks to write the flags back. It then starts periodicCheck, which calls checkSchedule
 * and checkScreenLock and reposts itself until onDestroy removes it. Flags are "1" or "0" and
 * times are "H:mm"; a key never written reads as the empty string and falls back to a default. The
 * screen also loads a banner and an interstitial ad.
 */
package project.examp.com.data_conection_clone;

import android.app.KeyguardManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Analysis;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class WifiAutomatic extends AppCompatActivity{
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    private Handler handler;
    TextView onTimeText,offTimeText;
    CheckBox unlockCheckBox,wifiOnCheckBox,screenOffCheckBox,wifiOffCheckBox;
    /**
     * Seeds the time pickers; reloaded from preferences each time a picker opens.
     */
    int onHour,onMinute,offHour,offMinute;
    /**
     * checkSchedule acts only on a tick that lands on second 0, so each tick is aimed at the start
     * of a second; a fixed delay after each run would drift and could let a whole minute pass
     * without a match.
     */
    private long refreshDelay = 1000; // 1000ms = 1s
    private AdView bannerAd;

    /**
     * Every setting goes through this one file under these keys, so the click handlers,
     * checkSchedule and checkScreenLock all read and write the same values.
     */
    String prefsName="st_NetworkSpeedtest";
    String onTimeKey="TIME_ON",offTimeKey="TIME_OFF",unlockKey="STATIC_UNLOCK",screenOffKey="STATIC_SCREEN_OFF",wifiOnKey="HENGIOBAT",wifiOffKey="HENGIOTAT";
    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 3.0 gives 360 dp.
     */
    private AdSize adSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Use the screen width in dp as the ad width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void loadInterstitialAd() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * Returns the empty string for a key never written. Callers treat that as "use the default"
     * for times and as off for flags, since only "1" turns a rule on.
     */
    public String getPreference(String keyword) {
        SharedPreferences prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String value = prefs.getString(keyword, "");
        return value;
    }
    /**
     * commit writes before returning, on the calling thread.
     */
    public void setPreference(String key, String value) {
        SharedPreferences prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * The finally block reposts even if a check throws, so the loop keeps going. The delay is the
     * time left to the next whole second: at a clock reading ending in 250 ms it waits 750 ms.
     */
    Runnable periodicCheck = new Runnable() {
        @Override
        public void run() {
            try {
                checkSchedule();
                checkScreenLock();
            } finally {
                // Aimed at the start of the next second, so no tick drifts past second 0.
                handler.postDelayed(periodicCheck, refreshDelay - System.currentTimeMillis() % refreshDelay);
            }
        }
    };
    /**
     * Each enabled rule parses its stored time and acts only when hour, minute and second all
     * match, so it fires on the single tick that lands at second 0. A stored "7:05" splits into 7
     * and 5 and fires at 07:05:00. With no stored time, the on rule uses 6:00 and the off rule
     * 8:00. If both rules hold the same time, Wi-Fi is switched on and then off within one tick.
     */
    public void checkSchedule()
    {
        Calendar calendar = Calendar.getInstance();
        // Hours come back as 0 to 23 local time, the same 24-hour form the pickers store.
        int hour = calendar.getTime().getHours();
        int minute = calendar.getTime().getMinutes();
        int second =  calendar.getTime().getSeconds();
        if(getPreference(wifiOnKey).equals("1"))
        {
            String time;
            if(!getPreference(onTimeKey).isEmpty()){
                time=getPreference(onTimeKey);
            }else{
                time="6:00";
            }
            String[] content = time.split(":");
            int scheduledHour=Integer.valueOf(content[0]);
            int scheduledMinute=Integer.valueOf(content[1]);
            if (hour == scheduledHour
                    && minute == scheduledMinute && second==0) {
                enableWifi();
            }
        }
        if(getPreference(wifiOffKey).equals("1"))
        {
            String time;
            if(!getPreference(offTimeKey).isEmpty()){
                time=getPreference(offTimeKey);
            }else{
                time="8:00";
            }
            String[] content = time.split(":");
            int scheduledHour=Integer.valueOf(content[0]);
            int scheduledMinute=Integer.valueOf(content[1]);
            if (hour == scheduledHour
                    && minute == scheduledMinute && second==0) {
                disableWifi();
            }
        }
    }
    /**
     * Both helpers go through the application context's WifiManager, and the boolean that
     * setWifiEnabled returns is not checked.
     */
    public void enableWifi(){
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
    }
    public void disableWifi(){
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(false);
    }
    /**
     * Unlike checkSchedule, this has no time match and runs on every tick. While the keyguard is
     * up with the unlock flag set, it calls disableWifi once a second. While the keyguard is down
     * with the screen-off flag set, it calls enableWifi once a second. The two version branches
     * differ only in which KeyguardManager query they use.
     */
    public void checkScreenLock()
    {
        KeyguardManager keyguardManager = (KeyguardManager)getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            if(keyguardManager.isKeyguardLocked()){
                if(getPreference(unlockKey).equals("1")){
                    disableWifi();
                }
            }else{
                if(getPreference(screenOffKey).equals("1")){
                    enableWifi();
                }
            }

        } else{
            if(keyguardManager.inKeyguardRestrictedInputMode()){
                if(getPreference(unlockKey).equals("1")){
                    disableWifi();
                }
            }else{
                if(getPreference(screenOffKey).equals("1")){
                    enableWifi();
                }
            }
        }

    }
    /**
     * Does not call super, so the back key does not finish this activity. Instead it starts
     * Analysis and then shows the interstitial over it when one has loaded.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Analysis.class);
        startActivity(intent);
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_automatic);
        View backButton=findViewById(R.id.imageView17);
        // Same steps as onBackPressed.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Analysis.class);
                startActivity(intent);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        unlockCheckBox=(CheckBox)findViewById(R.id.checkBox);
        wifiOnCheckBox=(CheckBox)findViewById(R.id.checkBox2);
        screenOffCheckBox=(CheckBox)findViewById(R.id.checkBox3);
        wifiOffCheckBox=(CheckBox)findViewById(R.id.checkBox4);
        onTimeText=(TextView)findViewById(R.id.tv_time_everyday);
        offTimeText=(TextView)findViewById(R.id.textView26);
        // Stored times have an unpadded hour and a padded minute, such as "9:05". split gives "9"
        // and "05", and Integer.valueOf reads the minute as 5. The label shows the stored text as
        // it is.
        String time;
        if(!getPreference(onTimeKey).isEmpty()){
            time=getPreference(onTimeKey);
        }else{
            time="6:00";
        }
        String[] content = time.split(":");
        onHour=Integer.valueOf(content[0]);
        onMinute=Integer.valueOf(content[1]);
        onTimeText.setText(time);
        if(!getPreference(offTimeKey).isEmpty()){
            time=getPreference(offTimeKey);
        }else{
            time="8:00";
        }
        content = time.split(":");
        offHour=Integer.valueOf(content[0]);
        offMinute=Integer.valueOf(content[1]);
        offTimeText.setText(time);
        // Each checkbox mirrors its flag, and only "1" checks it, so a flag never written shows
        // unchecked.
        if(getPreference(unlockKey).equals("1"))
        {
            unlockCheckBox.setChecked(true);
        }else{
            unlockCheckBox.setChecked(false);
        }

        // By the time onClick runs, the checkbox has already toggled, so isChecked is the new
        // state to store.
        unlockCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(unlockCheckBox.isChecked()){
                    setPreference(unlockKey,"1");
                }else{
                    setPreference(unlockKey,"0");
                }
            }
        });
        if(getPreference(wifiOnKey).equals("1"))
        {
            wifiOnCheckBox.setChecked(true);
        }else{
            wifiOnCheckBox.setChecked(false);
        }
        wifiOnCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wifiOnCheckBox.isChecked()){
                    setPreference(wifiOnKey,"1");
                }else{
                    setPreference(wifiOnKey,"0");
                }
            }
        });
        if(getPreference(screenOffKey).equals("1"))
        {
            screenOffCheckBox.setChecked(true);
        }else{
            screenOffCheckBox.setChecked(false);
        }
        screenOffCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(screenOffCheckBox.isChecked()){
                    setPreference(screenOffKey,"1");
                }else{
                    setPreference(screenOffKey,"0");
                }
            }
        });
        if(getPreference(wifiOffKey).equals("1"))
        {
            wifiOffCheckBox.setChecked(true);
        }else{
            wifiOffCheckBox.setChecked(false);
        }
        wifiOffCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wifiOffCheckBox.isChecked()){
                    setPreference(wifiOffKey,"1");
                }else{
                    setPreference(wifiOffKey,"0");
                }
            }
        });
        // The handler must exist before runPeriodicCheck, because the first run posts the next
        // tick to it in its finally block. The no-argument constructor binds it to this thread's
        // looper, the main thread in onCreate, so every check runs on the UI thread.
        handler = new Handler();
        runPeriodicCheck();
        RelativeLayout re_device_unlock=findViewById(R.id.re_device_unlock);
        // A tap on the row toggles the checkbox in code. setChecked does not fire the checkbox's
        // OnClickListener, so the flag has to be written here as well.
        re_device_unlock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(unlockCheckBox.isChecked())
                {
                    unlockCheckBox.setChecked(false);
                    setPreference(unlockKey,"0");
                }
                else
                {
                    unlockCheckBox.setChecked(true);
                    setPreference(unlockKey,"1");
                }
            }
        });
        RelativeLayout show_analogclock=findViewById(R.id.show_analogclock);
        // Re-reads the stored time on each tap, so the picker opens at the current setting rather
        // than at the values read in onCreate.
        show_analogclock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                String time;
                if(!getPreference(onTimeKey).isEmpty()){
                    time=getPreference(onTimeKey);
                }else{
                    time="6:00";
                }
                String[] content = time.split(":");
                onHour=Integer.valueOf(content[0]);
                onMinute=Integer.valueOf(content[1]);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(WifiAutomatic.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timepicker, int selectedHour, int selectedMinute) {
                        int hour=selectedHour;
                        int minute=selectedMinute;
                        String minuteStr=minute+"";
                        if(minute<10){
                            minuteStr="0"+minuteStr;
                        }
                        onTimeText.setText(hour+":"+minuteStr);
                        setPreference(onTimeKey,hour+":"+minuteStr);
                    }
                }, onHour, onMinute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });
        RelativeLayout screenOFF=findViewById(R.id.screenOFF);
        // Same toggle-and-store pattern as the unlock row.
        screenOFF.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(screenOffCheckBox.isChecked())
                {
                    screenOffCheckBox.setChecked(false);
                    setPreference(screenOffKey,"0");
                }
                else
                {
                    screenOffCheckBox.setChecked(true);
                    setPreference(screenOffKey,"1");
                }
            }
        });
        RelativeLayout wifioff=findViewById(R.id.wifioff);
        // Same flow as the on-time picker, but for the off time with its 8:00 fallback.
        wifioff.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                String time;
                if(!getPreference(offTimeKey).isEmpty()){
                    time=getPreference(offTimeKey);
                }else{
                    time="8:00";
                }
                String[] content = time.split(":");
                offHour=Integer.valueOf(content[0]);
                offMinute=Integer.valueOf(content[1]);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(WifiAutomatic.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timepicker, int selectedHour, int selectedMinute) {
                        int hour=selectedHour;
                        int minute=selectedMinute;
                        String minuteStr=minute+"";
                        if(minute<10){
                            minuteStr="0"+minuteStr;
                        }
                        offTimeText.setText(hour+":"+minuteStr);
                        setPreference(offTimeKey,hour+":"+minuteStr);
                    }
                }, offHour, offMinute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });
        // The interstitial is requested once here. Both back paths show it only when isLoaded is
        // true.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");
        loadInterstitialAd();
        // Create a new ad view.
        bannerAd = new AdView(this);
        bannerAd.setAdSize(adSize());
        bannerAd.setAdUnitId("BANNER_AD_UNIT_ID");

        // Create an ad request.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        bannerAd.loadAd(adRequest);
        // The banner is attached only after it loads. removeAllViews runs first so the container
        // holds one child if onAdLoaded fires again, since adding a view that already has a parent
        // throws.
        bannerAd.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {
                RelativeLayout containLayout = (RelativeLayout) findViewById(R.id.re_ads);
                if (containLayout != null) {
                    containLayout.removeAllViews();
                    containLayout.addView(bannerAd);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes the pending tick. Without this, the runnable would keep reposting itself and
        // running checks after the activity is gone.
        handler.removeCallbacks(periodicCheck);
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }
    /**
     * Runs the first check at once, on the caller's thread; every later tick comes from the
     * handler.
     */
    void runPeriodicCheck() {
        periodicCheck.run();
    }
}
