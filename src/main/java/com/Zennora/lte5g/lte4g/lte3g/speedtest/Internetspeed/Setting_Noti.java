/*
 * Runs a settings screen whose switches post or cancel an app notification, turn Wi‑Fi on or off,
 * and request or disable Bluetooth. Other rows open the store page, share the app, open a theme
 * picker dialog and start BoostApp. onCreate sets the Wi‑Fi and Bluetooth switches from the
 * adapters' state before attaching listeners, and onActivityResult unchecks Bluetooth when the
 * enable prompt is declined. The theme dialog marks the saved theme and hands its rows to listener
 * classes that receive this activity, whose radio_theme and defaultTheme fields are public. A
 * native ad loads with the same three-unit retry driven by attemptCount.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.LoadAdError;

import util.ThemeStyle1Listener;
import util.ThemeStyle2Listener;
import util.ThemeStyle3Listener;
import util.ThemeStyle4Listener;
import util.ThemeStyle5Listener;
import util.ThemeApplyListener;
import util.ShareAppRunnable;
import util.DialogCancelListener;
import util.AdManager;

import java.util.List;

public class Setting_Noti extends AppCompatActivity {

    /**
     * Bound in onCreate; switch_bluetooth is also read in onActivityResult.
     */
    public Switch switch_noti, switch_wifi, switch_bluetooth;

    /**
     * Set to 1 in onCreate, then replaced by the stored n_theme value each time the theme dialog
     * opens.
     */
    public int defaultTheme;
    /**
     * Selects which of three ad units loadNativeAd asks for; only the failure listener raises it,
     * and requests stop once it reaches 4.
     */
    public int attemptCount = 1;

    /**
     * One check mark per theme, 1 to 5, inside the theme dialog. They point at the views of the
     * most recently opened dialog and stay null until the first dialog opens.
     */
    public ImageView radio_theme1, radio_theme2, radio_theme3, radio_theme4, radio_theme5;

    /**
     * Back starts MainActivity instead of finishing this screen.
     */
    @Override
    public final void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A declined Bluetooth prompt (request code 1) leaves the adapter off, and the switch with it.
        if (requestCode == 1 && resultCode != RESULT_OK) switch_bluetooth.setChecked(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(this);
        setContentView(R.layout.activity_setting__noti);

        // Starting theme value until the dialog reads the saved one.
        defaultTheme = 1;

        switch_noti = (Switch) findViewById(R.id.switch1);
        switch_wifi = (Switch) findViewById(R.id.switch2);
        switch_bluetooth = (Switch) findViewById(R.id.switch3);

        // Checking posts a notification with id 0 and unchecking cancels id 0, so both calls must
        // keep using the same id.
        switch_noti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    showNotification();
                } else {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.cancel(0);
                }

            }
        });


        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

        // The switch is set before its listener is attached, so this initial setChecked does not
        // call setWifiEnabled.
        if (wifiManager.isWifiEnabled()) {
            switch_wifi.setChecked(true);
        } else {
            switch_wifi.setChecked(false);
        }

        switch_wifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                    wifiManager.setWifiEnabled(true);
                } else {
                    WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                    wifiManager.setWifiEnabled(false);
                }
            }
        });

        // A null adapter means the device reports no Bluetooth: a toast says so and the switch
        // keeps its layout state. As with Wi‑Fi, the state is set before the listener exists, so
        // no enable prompt is triggered here.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            if (bluetoothAdapter == null) {
                Toast.makeText(getApplicationContext(), "Device doesn't support Bluetooth", Toast.LENGTH_SHORT).show();
            } else if (bluetoothAdapter.isEnabled()) {
                switch_bluetooth.setChecked(true);
            } else {
                switch_bluetooth.setChecked(false);
            }
        } catch (Exception e) {
        }

        // Turning on goes through the system enable prompt with request code 1, and the answer
        // arrives in onActivityResult. Turning off calls disable directly. An exception from
        // either call is dropped, and the switch keeps its new position.
        switch_bluetooth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("MissingPermission")
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (BluetoothAdapter.getDefaultAdapter() != null) {
                    try {
                        if (isChecked == true) {
                            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                        } else {
                            BluetoothAdapter.getDefaultAdapter().disable();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

        View rateRow = findViewById(R.id.re_rate);
        rateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app's store listing with ACTION_VIEW on a fixed web address.
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });

        View shareRow = findViewById(R.id.re_share);
        shareRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShareAppRunnable is given this activity and run on the UI thread.
                runOnUiThread(new ShareAppRunnable(Setting_Noti.this));
            }
        });

        View backButton = findViewById(R.id.imageView17);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        View themeRow = findViewById(R.id.re_theme);
        themeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inflates a fresh pop_up_color_theme layout and rebinds the five
                // radio_theme fields to its views, so the fields always refer to the newest
                // dialog.
                AlertDialog.Builder alert = new AlertDialog.Builder(Setting_Noti.this);
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View alertLayout = inflater.inflate(R.layout.pop_up_color_theme, null);
                alert.setView(alertLayout);
                final AlertDialog dialog = alert.show();
                dialog.setOnCancelListener(new DialogCancelListener(dialog));

                radio_theme1 = (ImageView) alertLayout.findViewById(R.id.imageView80);
                radio_theme2 = (ImageView) alertLayout.findViewById(R.id.imageView81);
                radio_theme3 = (ImageView) alertLayout.findViewById(R.id.imageView82);
                radio_theme4 = (ImageView) alertLayout.findViewById(R.id.imageView83);
                radio_theme5 = (ImageView) alertLayout.findViewById(R.id.imageView84);

                // All marks are hidden first, so exactly one shows for a stored theme from 1 to 5;
                // any other stored value leaves none visible.
                hideThemeIcons();

                List<ScanResult> scanResults = AdManager.scanResults;
                // Reads n_theme from MyPREFERENCES with default 1, which is a different file from
                // the app-name preferences used for ads below.
                int theme = getSharedPreferences("MyPREFERENCES", 0).getInt("n_theme", 1);
                defaultTheme = theme;
                if (theme == 1) {
                    radio_theme1.setVisibility(View.VISIBLE);
                } else if (theme == 2) {
                    radio_theme2.setVisibility(View.VISIBLE);
                } else if (theme == 3) {
                    radio_theme3.setVisibility(View.VISIBLE);
                } else if (theme == 4) {
                    radio_theme4.setVisibility(View.VISIBLE);
                } else if (theme == 5) {
                    radio_theme5.setVisibility(View.VISIBLE);
                }

                // Each style row gets its own listener holding this activity; the apply text's
                // listener also receives the dialog.
                alertLayout.findViewById(R.id.re_style1).setOnClickListener(new ThemeStyle1Listener(Setting_Noti.this));
                alertLayout.findViewById(R.id.re_style2).setOnClickListener(new ThemeStyle2Listener(Setting_Noti.this));
                alertLayout.findViewById(R.id.re_style3).setOnClickListener(new ThemeStyle3Listener(Setting_Noti.this));
                alertLayout.findViewById(R.id.re_style4).setOnClickListener(new ThemeStyle4Listener(Setting_Noti.this));
                alertLayout.findViewById(R.id.re_style5).setOnClickListener(new ThemeStyle5Listener(Setting_Noti.this));
                alertLayout.findViewById(R.id.textView136).setOnClickListener(new ThemeApplyListener(Setting_Noti.this, dialog));

                dialog.show();
            }
        });

        View boostRow = findViewById(R.id.re_boostapp);
        boostRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), BoostApp.class));
            }
        });

        // Ads load only when Premium is 0 and isRemoveAd is false, which are the defaults on a
        // fresh install. With any non-zero Premium neither branch runs, and the template keeps its
        // layout state.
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
     * Picks the ad unit from attemptCount and builds a loader that fills my_template with a
     * white-background style once an ad arrives. On failure it increments attemptCount and calls
     * itself again. The third failure brings the count to 4, which stops retries, so there are at
     * most three requests per instance.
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
     * Requires the radio_theme fields to be bound already, so it is called only after the theme
     * row's handler binds them from a new dialog.
     */
    public final void hideThemeIcons() {
        radio_theme1.setVisibility(View.GONE);
        radio_theme2.setVisibility(View.GONE);
        radio_theme3.setVisibility(View.GONE);
        radio_theme4.setVisibility(View.GONE);
        radio_theme5.setVisibility(View.GONE);
    }

    /**
     * Posts notification id 0, whose tap opens MainActivity with its parent stack. From Android O
     * it uses channel my_channel_01, and before that NotificationCompat.
     */
    public final void showNotification() {

        Intent intent = new Intent(this, MainActivity.class);
        // addParentStack puts MainActivity's declared parents under it, so Back from the opened
        // screen follows that hierarchy.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);
        // FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 0 and updates its extras,
        // and FLAG_IMMUTABLE stops other apps from changing it.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_HIGH;

            // Runs on every toggle with the same id; re-creating an existing channel does not
            // change its importance.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "General", importance);
            notificationChannel.setDescription("this is notific");
            notificationChannel.setLightColor(Color.CYAN);
            notificationChannel.canShowBadge();
            notificationChannel.setShowBadge(true);

            notifyManager.createNotificationChannel(notificationChannel);

            @SuppressLint("WrongConstant") Notification.Builder builder = new Notification.Builder(getApplicationContext(), "my_channel_01")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText("Click here to open app !");

            builder.setContentIntent(pendingIntent);

            Notification notification = builder.build();

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Posting again with id 0 replaces the earlier notification instead of adding a second
            // one.
            notificationManager.notify(0, notification);

        } else {

            // The null channel id is used only below Android O, where notification channels do not
            // exist.
            NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(this, null);
            compatBuilder.setSmallIcon(R.mipmap.ic_launcher);
            compatBuilder.setContentTitle(getResources().getString(R.string.app_name));
            compatBuilder.setContentText("Click here to open app !");
            compatBuilder.setContentIntent(pendingIntent);

            notifyManager.notify(0, compatBuilder.build());
        }
    }
}
