/*
 * Finds files whose paths mention .zip, .rar or .exe by walking external storage off the UI
 * thread, and shows them in a grid that switches between one column and three. scanFiles runs in
 * the background task and hands each match to the UI thread, which adds it to the items list that
 * the adapter also wraps; onPostExecute then refreshes the grid and shows the empty view if
 * nothing was found. Selection state sits in public fields and item flags, and the activity is
 * handed to its click, long-click, menu, detail, share and delete listener objects. A native ad is
 * loaded unless preferences turn ads off, with up to three ad units tried.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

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


import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import base.BaseActivity;
import files.DocumentAdapter;
import files.DocumentItem;
import files.OtherFileDeleteListener;
import files.OtherFileDetailListener;
import files.OtherFileItemClickListener;
import files.OtherFileLongClickListener;
import files.OtherFileMenuListener;
import files.OtherFileShareListener;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class N_OtherFile extends BaseActivity {
    public DocumentAdapter documentAdapter;
    public RelativeLayout bottomBar;
    public ArrayList<DocumentItem> items;
    public RelativeLayout detailLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout deleteLayout;
    public TextView selectedCountView;
    public CheckBox selectAllBox;
    public GridView gridView;
    public ImageView viewModeButton;
    public ImageView backButton;
    public ImageView menuButton;
    /**
     * 0 is a one-column list and 1 a three-column grid; the toggle copies it into documentAdapter.
     */
    public int viewMode = 0;
    /**
     * onBackPressed treats 1 as selection mode and resets it to 0 on exit.
     */
    public int selectionMode = 0;
    public TextView emptyView;
    /**
     * Shown as "N selected"; select-all sets it to items.size() or 0.
     */
    public int selectedCount = 0;
    /**
     * Ad unit index from 1 to 3, raised by one per failed load; above 3 no retry is made.
     */
    public int adLevel = 1;

    /**
     * Static so any code holding the activity can refresh the label, e.g. 3 gives "3 selected".
     */
    public static void showSelectedCount(N_OtherFile activity) {
        activity.selectedCountView.setText(activity.selectedCount + " selected");
    }

    @Override
    public final void onBackPressed() {
        // In selection mode, back only clears the selection and restores the toolbar.
        if (this.selectionMode == 1) {
            this.selectionMode = 0;

            // Exceptions while resetting item flags are swallowed so the view reset below still
            // happens.
            try {
                for (int i = 0; i < this.items.size(); ++i) {
                    DocumentItem item = this.items.get(i);

                    item.checked = 0;
                    item.checkVisible = 0;
                }
            } catch (Exception e) {
            }

            // The redraw drops the checkboxes now that checkVisible is 0.
            this.documentAdapter.notifyDataSetChanged();
            this.backButton.setVisibility(View.VISIBLE);
            this.viewModeButton.setVisibility(View.VISIBLE);
            this.menuButton.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.GONE);
            this.selectAllBox.setVisibility(View.GONE);
            this.selectedCountView.setVisibility(View.GONE);
            this.selectedCount = 0;
        } else {
            // Otherwise back opens MainActivity without the default back handling, leaving this
            // activity unfinished.
            Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
            this.startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_n__other_file);
        this.emptyView = this.findViewById(R.id.textView39);
        this.emptyView.setVisibility(View.GONE);
        this.backButton = this.findViewById(R.id.imageView6);
        this.selectAllBox = this.findViewById(R.id.checkBox2);
        this.selectedCountView = this.findViewById(R.id.textView30);
        this.viewModeButton = this.findViewById(R.id.imageView7);
        this.menuButton = this.findViewById(R.id.imageView15);
        this.bottomBar = this.findViewById(R.id.re_bottom);
        this.detailLayout = this.findViewById(R.id.re_detail);
        this.shareLayout = this.findViewById(R.id.re_share);
        this.deleteLayout = this.findViewById(R.id.re_delete);
        // Selection controls stay hidden until selection mode is entered.
        this.selectAllBox.setVisibility(View.GONE);
        this.selectedCountView.setVisibility(View.GONE);
        this.bottomBar.setVisibility(View.GONE);
        this.items = new ArrayList<>();
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });
        this.menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A fresh menu per tap; item clicks go to OtherFileMenuListener with this
                // activity.
                PopupMenu popupMenu = new PopupMenu(N_OtherFile.this, menuButton);
                popupMenu.getMenuInflater().inflate(R.menu.poupup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new OtherFileMenuListener(N_OtherFile.this));
                popupMenu.show();
            }
        });
        this.viewModeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // From 0 it switches to three columns with the grid icon and sets 1; from 1 it
                // returns to one column and 0.
                if (viewMode == 0) {
                    viewModeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
                    gridView.setNumColumns(3);
                    viewMode = 1;
                } else {
                    viewModeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                    gridView.setNumColumns(1);
                    viewMode = 0;
                }

                documentAdapter.viewMode = viewMode;
            }
        });
        this.selectAllBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checking marks every document and sets the count to the list size; unchecking
                // clears all marks and hides the bottom bar.
                if (selectAllBox.isChecked()) {
                    selectedCount = items.size();
                    showSelectedCount(N_OtherFile.this);
                    bottomBar.setVisibility(View.VISIBLE);

                    for (int i = 0; i < items.size(); ++i) {
                        DocumentItem item = items.get(i);
                        item.checked = 1;
                    }

                    // Share is hidden after select-all, and the unchecked branch does not show it
                    // again.
                    shareLayout.setVisibility(View.GONE);
                } else {
                    selectedCount = 0;
                    showSelectedCount(N_OtherFile.this);
                    bottomBar.setVisibility(View.GONE);

                    for (int i = 0; i < items.size(); ++i) {
                        DocumentItem item = items.get(i);
                        item.checked = 0;
                    }
                }

                documentAdapter.notifyDataSetChanged();
            }
        });
        // This adapter and the DocumentAdapter that replaces it on the grid both wrap the same
        // items list.
        final ArrayAdapter<DocumentItem> placeholderAdapter = new ArrayAdapter<>(this.getApplicationContext(), android.R.layout.activity_list_item, this.items);
        this.gridView = this.findViewById(R.id.gridview_album);
        this.gridView.setNumColumns(1);
        this.gridView.setAdapter(placeholderAdapter);
        // Because documentAdapter holds items directly, the scan adds to this list rather than
        // building a new one.
        this.documentAdapter = new DocumentAdapter(this.getApplicationContext(), this.items);
        this.gridView.setAdapter(this.documentAdapter);
        this.documentAdapter.viewMode = this.viewMode;
        this.documentAdapter.notifyDataSetChanged();
        // The listeners get the activity to reach its public fields and views.
        this.gridView.setOnItemLongClickListener(new OtherFileLongClickListener(this));
        this.gridView.setOnItemClickListener(new OtherFileItemClickListener(this));
        // The list is new at this point, so this clear only matters if items were already present.
        if (this.items != null && this.items.size() > 0) {
            this.items.clear();
        }

        // The whole tree is walked once, off the UI thread, so a large tree does not hold up the
        // screen. The list reflects storage as it was when the screen opened.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                // The walk starts at the root of external storage.
                scanFiles(Environment.getExternalStorageDirectory());
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                // Runs on the UI thread after the scan, refreshing the grid once and showing the
                // empty view when nothing matched.
                documentAdapter.notifyDataSetChanged();
                if (items.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }.execute();

        this.detailLayout.setOnClickListener(new OtherFileDetailListener(this));
        this.shareLayout.setOnClickListener(new OtherFileShareListener(this));
        this.deleteLayout.setOnClickListener(new OtherFileDeleteListener(this));

        // Ads load only when "Premium" is 0 and "isRemoveAd" is false; removal hides the template
        // instead, and a nonzero Premium does neither.
        SharedPreferences preferences = this.getSharedPreferences(this.getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int premium = preferences.getInt("Premium", 0);
        if (premium == 0) {
            boolean isRemoveAd = preferences.getBoolean("isRemoveAd", false);
            if (!isRemoveAd) {
                this.loadAd();
            } else {
                Log.d("RemoveAds", "Remove ads On");
                TemplateView templateView = findViewById(R.id.my_template);
                templateView.setVisibility(View.GONE);
            }
        }
    }

    public final void loadAd() {
        String adUnitId;
        // Levels 1 and 2 pick the first two units; any other value picks the third.
        if (adLevel == 1) {
            adUnitId = "ca-app-pub-0000000000000000/0000000001";
        } else {
            if (adLevel == 2) {
                adUnitId = "ca-app-pub-0000000000000000/0000000002";
            } else {
                adUnitId = "ca-app-pub-0000000000000000/0000000003";
            }
        }
        // Initialization is repeated on every attempt, retries included.
        MobileAds.initialize(this);
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        // A loaded ad is styled with a #f1f1f1 background and put into the template view.
        builder.forNativeAd(nativeAd -> {
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#f1f1f1"))).build();
            TemplateView templateView = this.findViewById(R.id.my_template);
            templateView.setStyles(styles);
            templateView.setNativeAd(nativeAd);
        });
        // On failure, retry with the next ad unit until all three have been tried.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Failing at 1, 2 and 3 leads to retries at 2 and 3 and then a stop at 4; the
                // level is never reset.
                adLevel += 1;
                if (adLevel < 4) {
                    loadAd();
                }
            }
        };
        builder.withAdListener(adListener);
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    // Recursively collects .zip, .rar and .exe files, skipping the Android folder.
    public final void scanFiles(File file) {
        // Each recursive call has its own try, so an exception in one subtree ends only that call
        // and the parent's loop moves on to the next sibling.
        try {
            if (file.isDirectory()) {
                // Any directory whose path ends in "/Android" is skipped with its whole subtree,
                // at any depth.
                if (!file.getPath().endsWith("/Android")) {
                    File[] children = file.listFiles();

                    // Directories are walked depth first, each child fully scanned before the
                    // next.
                    for (File child : children) {
                        this.scanFiles(child);
                    }
                }
            } else if (file.getPath().toLowerCase().contains(".zip") || file.getPath().toLowerCase().contains(".rar") || file.getPath().toLowerCase().contains(".exe")) {
                // The date uses the month's short name, the day, the year, then hour and minute.
                String dateModified = (new SimpleDateFormat("MMM d yyyy hh:mm")).format(new Date(file.lastModified()));
                // Paths containing "TrashFile" anywhere, matched case-sensitively, are left out.
                if (!file.getPath().contains("TrashFile")) {
                    // The size is read from the file itself, and the date uses a different pattern
                    // from the large-file screen. The shown list only changes on the UI thread,
                    // where this runs at once.
                    final DocumentItem item = new DocumentItem(file.getName(), "", null, file.length(), file.getPath(), dateModified);
                    runOnUiThread(() -> this.items.add(item));
                }
            }
        } catch (Exception e) {
        }

    }
}
