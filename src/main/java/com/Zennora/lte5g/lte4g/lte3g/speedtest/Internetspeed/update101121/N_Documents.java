/*
 * Lists the document files found on external storage in a one-column list or a three-column grid,
 * and lets the user select, share, delete or inspect them. onCreate wires the header, grid and
 * bottom-bar views and starts a background scan. scanFiles walks the storage tree and posts each
 * matching file into the shared items list on the UI thread, and the scan task then refreshes the
 * adapter and the empty message. The adapter and the item, long-click, menu and bottom-bar
 * listeners all work on that same items list and on the public selection fields. A native ad is
 * loaded unless the stored preferences turn ads off.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import files.DocumentAdapter;
import app.DocumentDeleteListener;
import app.DocumentDetailListener;
import files.DocumentItem;
import app.DocumentItemClickListener;
import app.DocumentLongClickListener;
import app.DocumentMenuListener;
import app.DocumentShareListener;

public class N_Documents extends AppCompatActivity {
    public ImageView backButton;
    public ImageView menuButton;
    public ImageView viewToggleButton;
    public CheckBox selectAllCheckBox;
    public TextView selectedCountText;
    public RelativeLayout bottomBar;
    public RelativeLayout detailLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout deleteLayout;
    public TextView emptyText;
    public GridView gridView;
    public DocumentAdapter adapter;
    public ArrayList<DocumentItem> items;
    /**
     * 0 means one column with the list icon and 1 means three columns with the grid icon; the
     * value is copied into adapter.viewMode on every toggle.
     */
    public int layoutMode = 0;
    /**
     * Selection mode is 1 while the selection header and checkboxes are shown; this class only
     * resets it to 0, in onBackPressed.
     */
    public int selectionMode = 0;
    public int selectedCount = 0;

    /**
     * Numbers the ad attempt from 1 to 3, picks the ad unit, and stops the retries once it reaches
     * 4.
     */
    public int adRetryCount = 1;

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_n__documents);

        emptyText = findViewById(R.id.textView39);
        // The empty message stays hidden until the scan ends, so it does not flash while files are
        // still being found.
        emptyText.setVisibility(View.GONE);

        backButton = findViewById(R.id.imageView6);
        selectAllCheckBox = findViewById(R.id.checkBox2);
        selectedCountText = findViewById(R.id.textView30);
        viewToggleButton = findViewById(R.id.imageView7);
        menuButton = findViewById(R.id.imageView15);
        bottomBar = findViewById(R.id.re_bottom);

        detailLayout = findViewById(R.id.re_detail);
        shareLayout = findViewById(R.id.re_share);
        deleteLayout = findViewById(R.id.re_delete);
        // The select-all box, the count text and the bottom bar belong to selection mode and start
        // hidden; onBackPressed hides them again on the way out.
        selectAllCheckBox.setVisibility(View.GONE);
        selectedCountText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);

        items = new ArrayList<>();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens MainActivity as a new activity and leaves this one on the stack.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(N_Documents.this, menuButton);
                popupMenu.getMenuInflater().inflate(R.menu.poupup_menu, popupMenu.getMenu());
                // The menu listener gets this activity so it can read and change the shared list
                // and selection state.
                popupMenu.setOnMenuItemClickListener(new DocumentMenuListener(N_Documents.this));
                popupMenu.show();
            }
        });
        viewToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap swaps between the two modes, for example 0 becomes 1 with three columns
                // and the grid icon.
                if (layoutMode == 0) {
                    viewToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
                    gridView.setNumColumns(3);
                    layoutMode = 1;
                } else {
                    viewToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                    gridView.setNumColumns(1);
                    layoutMode = 0;
                }
                adapter.viewMode = layoutMode;
            }
        });
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = 0;
                // Checking selects every item, so the count equals items.size(); with 5 files the
                // header reads "5 selected".
                if (selectAllCheckBox.isChecked()) {
                    selectedCount = items.size();
                    updateSelectedCount(N_Documents.this);
                    bottomBar.setVisibility(View.VISIBLE);
                    while (i < items.size()) {
                        DocumentItem item = items.get(i);
                        item.checked = 1;
                        i++;
                    }

                    // Share is hidden when everything is selected, while details and delete stay
                    // visible in the bottom bar.
                    shareLayout.setVisibility(View.GONE);

                } else {
                    // Unchecking clears every mark and hides the bottom bar, leaving no item
                    // selected.
                    selectedCount = 0;
                    updateSelectedCount(N_Documents.this);
                    bottomBar.setVisibility(View.GONE);
                    while (i < items.size()) {
                        DocumentItem item = items.get(i);
                        item.checked = 0;
                        i++;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        ArrayAdapter placeholderAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.activity_list_item, this.items);
        gridView = findViewById(R.id.gridview_album);
        gridView.setNumColumns(1);
        gridView.setAdapter(placeholderAdapter);
        adapter = new DocumentAdapter(getApplicationContext(), items);
        gridView.setAdapter(adapter);
        adapter.viewMode = layoutMode;
        adapter.notifyDataSetChanged();
        // Both grid listeners get the activity, so they change the same items, selectedCount and
        // views that the header handlers use.
        gridView.setOnItemLongClickListener(new DocumentLongClickListener(this));
        gridView.setOnItemClickListener(new DocumentItemClickListener(this));
        if (this.items != null && this.items.size() > 0) {
            this.items.clear();
        }
        // The external storage tree is scanned off the UI thread, so a large tree does not hold up
        // the screen. The empty message follows once the scan has ended.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                // The walk starts at the root of external storage and recurses through scanFiles.
                scanFiles(Environment.getExternalStorageDirectory());
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                adapter.notifyDataSetChanged();
                if (items.size() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyText.setVisibility(View.GONE);
                }
            }
        }.execute();

        // The bottom-bar actions get this activity to act on the items whose checked flag is 1.
        detailLayout.setOnClickListener(new DocumentDetailListener(this));
        shareLayout.setOnClickListener(new DocumentShareListener(this));
        deleteLayout.setOnClickListener(new DocumentDeleteListener(this));


        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Ads are only considered when "Premium" is 0. If "isRemoveAd" is also false the ad loads;
        // if it is true the template is hidden. With any other "Premium" value neither happens.
        if (sharedPreferences.getInt("Premium", 0) == 0) {
            if (!sharedPreferences.getBoolean("isRemoveAd", false)) {
                loadNativeAd();
            } else {
                Log.d("RemoveAds", "Remove ads On");
                TemplateView template = findViewById(R.id.my_template);
                template.setVisibility(View.GONE);
            }
        }
    }

    public static void updateSelectedCount(N_Documents activity) {
        // For example, a count of 3 shows "3 selected".
        activity.selectedCountText.setText("" + activity.selectedCount + " selected");
    }

    @Override
    public final void onBackPressed() {
        // In selection mode, Back leaves that mode instead of the screen: every checkbox is
        // cleared and hidden, the header buttons return and the count goes back to 0.
        if (selectionMode == 1) {
            selectionMode = 0;
            try {
                for (int i = 0; i < items.size(); i++) {
                    DocumentItem item = items.get(i);
                    item.checked = 0;
                    item.checkVisible = 0;
                }
            } catch (Exception e) {

            }
            adapter.notifyDataSetChanged();
            backButton.setVisibility(View.VISIBLE);
            viewToggleButton.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            selectAllCheckBox.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            selectedCount = 0;
        } else {
            // Outside selection mode, Back opens MainActivity and does not call super, so the
            // default back handling does not run.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
    }

    // Walks the directory tree, skipping "/Android", and collects document files outside the trash
    public final void scanFiles(File file) {
        try {
            if (file.isDirectory()) {
                // A directory whose path ends in "/Android" is skipped with its whole subtree, and
                // any other directory is descended child by child.
                if (!file.getPath().endsWith("/Android")) {
                    // If a directory cannot be listed, the exception thrown here is caught below.
                    // Only that directory is skipped, and the parent loop goes on with its next
                    // sibling.
                    for (File child : file.listFiles()) {
                        scanFiles(child);
                    }
                    return;
                }
                return;
            }
            // The match is a substring test on the lower-cased full path, so "Report.PDF" matches
            // ".pdf".
            if (file.getPath().toLowerCase().contains(".doc") || file.getPath().toLowerCase().contains(".docx") || file.getPath().toLowerCase().contains(".txt") ||
                    file.getPath().toLowerCase().contains(".pdf") || file.getPath().toLowerCase().contains(".xlsx") || file.getPath().toLowerCase().contains(".xls")) {
                Date date = new Date(file.lastModified());
                String dateModified = new SimpleDateFormat("MMM d yyyy hh:mm").format(date);
                if (!file.getPath().contains("TrashFile") ) {
                    // The size is file.length() in bytes, so a 2048-byte file is stored as 2048.
                    // The shown list only changes on the UI thread, where this runs at once.
                    final DocumentItem item = new DocumentItem(file.getName(), "", null, file.length(), file.getPath(), dateModified);
                    // Each add is posted to the main thread before doInBackground returns, and
                    // onPostExecute is posted after it, so every add runs before the final refresh
                    // and before the empty check.
                    runOnUiThread(() -> this.items.add(item));
                }
            }
        } catch (Exception e) {

        }
    }


    // On a failed load, the next of the three ad units is tried
    public final void loadNativeAd() {
        String adUnit = "";
        // Attempt 1 uses the first unit, attempt 2 the second and any later attempt the third.
        if (adRetryCount == 1) {
            adUnit = "YOUR_NATIVE_AD_UNIT_ID_1" ;
        } else {
            if (adRetryCount == 2) {
                adUnit = "YOUR_NATIVE_AD_UNIT_ID_2" ;

            } else {
                adUnit = "YOUR_NATIVE_AD_UNIT_ID_3" ;
            }
        }
        // The ads SDK is initialised again on each attempt, including retries.
        MobileAds.initialize(this);
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnit);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                // On success the native ad fills the layout's template with a light grey main
                // background.
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#f1f1f1"))).build();
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(ad);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // The counter goes 1 to 2 to 3 on failures and reaches 4 after the third, so at
                // most three loads are tried. It is a field and is not reset here, so those three
                // attempts are shared by the whole life of the activity.
                adRetryCount = adRetryCount + 1;
                if (adRetryCount < 4) {
                    loadNativeAd();
                }
            }
        });
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        builder.build().loadAd(new AdRequest.Builder().build());
    }
}
