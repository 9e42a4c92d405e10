/*
 * Screen that lists saved connection-test history and may show a native ad. onCreate wires the
 * back and clear buttons, fills the list, then decides from preferences whether to request an ad.
 * The clear button's confirmation dialog calls back into loadHistory after deleting, so the list
 * is always rebuilt from the database rather than edited in place. loadHistory swaps in
 * HistoryAdapter only when rows exist and otherwise shows the empty-state text. loadNativeAd
 * retries on failure with the next ad unit, driven by the shared adAttempt counter.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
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

import project.examp.com.data_conection_clone.database.HistoryDbHelper;
import database.HistoryRecord;
import utils.AdManager;
import project.examp.com.data_conection_clone.HistoryAdapter;

import java.util.ArrayList;

public class History_connection extends AppCompatActivity {
    /**
     * Empty-state label; hidden in onCreate and shown by loadHistory only when the query yields no
     * records.
     */
    public TextView emptyView;
    public static final int DEFAULT_ZERO = 0;
    public ListView historyList;
    /**
     * One-based count of native ad load attempts; it selects the ad unit and is raised on each
     * failure, never reset within this instance.
     */
    public int adAttempt=1;

    /**
     * Starts MainActivity without calling super, so the back press itself does not finish this
     * activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdManager.init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_connection);
        historyList = (ListView)findViewById(R.id.lv_history);
        emptyView = (TextView) findViewById(R.id.textView186);
        emptyView.setVisibility(View.GONE);

        findViewById(R.id.imageButton4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
            }
        });

        // The clear dialog deletes through this helper, while loadHistory opens its own separate
        // helper on every call.
        final HistoryDbHelper dbHelper = new HistoryDbHelper(this);
        findViewById(R.id.imageView25).setOnClickListener(new ClearHistoryClickListener(History_connection.this, dbHelper));
        loadHistory();
        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Ads are considered only when Premium is 0, which is also the default when the key is
        // absent; for any other value the template keeps its layout visibility.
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
        MobileAds.initialize(History_connection.this);
        AdLoader.Builder builder = new AdLoader.Builder(History_connection.this, adUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd nativeAd) {
                // A loaded ad is placed in the template view with a white main background.
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#ffffff"))).build();
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        });
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Trace: a failure on attempt 1 makes it 2 and retries with the second unit, a
                // failure on 2 makes it 3 and uses the third, and a failure on 3 makes it 4 and
                // stops, so at most three requests are made.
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

    /**
     * Rebuilds the list from the newest 30 rows of tbl_Hist_Connect, ordered by id descending; it
     * runs from onCreate and again after the history is cleared.
     */
    public void loadHistory() {
        HistoryDbHelper dbHelper = new HistoryDbHelper(History_connection.this);
        ArrayList historyRecords = new ArrayList();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if (historyRecords.size() > DEFAULT_ZERO){
            historyRecords.clear();
        }
        // Any failure while querying or reading is swallowed; records read before it are still
        // shown, and a failure before the first record leaves the empty-state text visible.
        try {
            Cursor cursor = database.rawQuery("select * from tbl_Hist_Connect order by id desc LIMIT 30", null);
            cursor.moveToFirst();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                HistoryRecord record = new HistoryRecord();
                cursor.getInt(0);
                // Columns are read by position (1 name, 2 speed, 3 ping, 4 date, 5 type), so the
                // table's column order must match this mapping.
                record.name = cursor.getString(1);
                record.speed = cursor.getString(2);
                record.ping = cursor.getString(3);
                record.date = cursor.getString(4);
                record.type = cursor.getInt(5);
                historyRecords.add(record);
                cursor.moveToNext();
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
        }
        // A plain ArrayAdapter is set first, so an empty result still leaves the list with an
        // adapter; HistoryAdapter replaces it below only when records exist.
        ArrayAdapter<HistoryRecord> arrayAdapter = new ArrayAdapter(this, android.R.layout.activity_list_item, historyRecords);
        historyList.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();

        if(historyRecords.size() > 0){
            historyList.setAdapter(new HistoryAdapter(History_connection.this, historyRecords));
            emptyView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
