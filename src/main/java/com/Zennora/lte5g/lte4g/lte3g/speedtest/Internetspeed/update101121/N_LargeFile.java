/*
 * Lists videos from the device media store that are at least a chosen size, largest first, in a
 * grid that switches between one column and three. The size spinner sets minSizeMb and calls
 * loadLargeFiles, which rebuilds the items list in place; the adapter wraps that same list, so
 * notifyDataSetChanged is enough to show the new rows. Selection state lives in public fields
 * (selectionMode, selectedCount and each item's checked and checkVisible flags), and the activity
 * itself is handed to the click, long-click, menu, detail, share and delete listener objects. A
 * native ad is loaded unless stored preferences turn ads off, falling back through up to three ad
 * units.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import files.FileItem;
import files.LargeFileAdapter;
import files.LargeFileDeleteListener;
import files.LargeFileDetailListener;
import files.LargeFileItemClickListener;
import files.LargeFileLongClickListener;
import files.LargeFileMenuListener;
import files.LargeFileShareListener;
import files.SizeOption;
import files.SizeOptionAdapter;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class N_LargeFile extends BaseActivity {
    public LargeFileAdapter largeAdapter;
    public RelativeLayout bottomBar;
    public ArrayList<FileItem> items;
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
     * 0 means a one-column list and 1 a three-column grid; the toggle button flips it and copies
     * it to the adapter.
     */
    public int viewMode = 0;
    /**
     * onBackPressed treats 1 as selection mode and leaves it by resetting this to 0.
     */
    public int selectionMode = 0;
    public TextView emptyView;
    /**
     * Number shown in selectedCountView; the select-all box sets it to items.size() or 0, and
     * leaving selection mode sets it to 0.
     */
    public int selectedCount = 0;
    public Spinner sizeSpinner;
    /**
     * Size threshold in megabytes read by loadLargeFiles; 30 matches the first spinner option, so
     * the first load matches what the spinner shows.
     */
    public int minSizeMb = 30;
    /**
     * Picks which of three ad units loadAd uses (1 to 3); each failed load adds one, and any value
     * above 3 stops further retries.
     */
    public int adLevel = 1;

    /**
     * Static and taking the activity, so any holder of an N_LargeFile reference can refresh the
     * label; a count of 4 shows "4 selected".
     */
    public static void showSelectedCount(N_LargeFile activity) {
        activity.selectedCountView.setText(activity.selectedCount + " selected");
    }

    @Override
    public final void onBackPressed() {
        // While selecting, back only leaves selection mode and stays on this screen.
        if (this.selectionMode == 1) {
            this.selectionMode = 0;

            // Any exception while clearing the flags is swallowed, so the toolbar and bottom bar
            // below are still restored.
            try {
                for (int i = 0; i < this.items.size(); ++i) {
                    FileItem item = this.items.get(i);

                    // Clearing both flags unchecks each item and hides its checkbox; the adapter
                    // refresh below redraws the rows.
                    item.checked = 0;
                    item.checkVisible = 0;
                }
            } catch (Exception e) {
            }

            this.largeAdapter.notifyDataSetChanged();
            this.backButton.setVisibility(View.VISIBLE);
            this.viewModeButton.setVisibility(View.VISIBLE);
            this.menuButton.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.GONE);
            this.selectAllBox.setVisibility(View.GONE);
            this.selectedCountView.setVisibility(View.GONE);
            this.selectedCount = 0;
        } else {
            // Outside selection mode, back starts MainActivity instead of calling the default back
            // handling, so this activity is not finished here.
            Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
            this.startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_n__large_file);
        this.backButton = this.findViewById(R.id.imageView6);
        this.selectAllBox = this.findViewById(R.id.checkBox2);
        this.selectedCountView = this.findViewById(R.id.textView30);
        this.viewModeButton = this.findViewById(R.id.imageView7);
        this.menuButton = this.findViewById(R.id.imageView15);
        this.bottomBar = this.findViewById(R.id.re_bottom);
        this.detailLayout = this.findViewById(R.id.re_detail);
        this.shareLayout = this.findViewById(R.id.re_share);
        this.deleteLayout = this.findViewById(R.id.re_delete);
        // The selection controls start hidden and appear only in selection mode.
        this.selectAllBox.setVisibility(View.GONE);
        this.selectedCountView.setVisibility(View.GONE);
        this.bottomBar.setVisibility(View.GONE);
        this.emptyView = this.findViewById(R.id.textView45);
        this.emptyView.setVisibility(View.GONE);
        // Each option pairs a label with its threshold in megabytes, in the order the spinner
        // shows them.
        ArrayList<SizeOption> sizeOptions = new ArrayList<>();
        sizeOptions.add(new SizeOption("> 30 MB", 30));
        sizeOptions.add(new SizeOption("> 50 MB", 50));
        sizeOptions.add(new SizeOption("> 100 MB", 100));
        this.sizeSpinner = this.findViewById(R.id.spinner);
        this.sizeSpinner.setAdapter(new SizeOptionAdapter(this.getApplicationContext(), sizeOptions));
        this.sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SizeOption selected = sizeOptions.get(position);
                // Choosing "> 50 MB" sets minSizeMb to 50, and the reload then queries for
                // 52,428,800 bytes or more.
                minSizeMb = selected.sizeMb;
                loadLargeFiles();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.items = new ArrayList<>();
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });
        // This second view leads to MainActivity the same way the back button does.
        this.findViewById(R.id.imageView20).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });
        this.menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The menu is built anew on each tap, and its item clicks go to a
                // LargeFileMenuListener that holds this activity.
                PopupMenu popupMenu = new PopupMenu(N_LargeFile.this, menuButton);
                popupMenu.getMenuInflater().inflate(R.menu.poupup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new LargeFileMenuListener(N_LargeFile.this));
                popupMenu.show();
            }
        });
        this.viewModeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // From list mode (0) this switches to three columns with the grid icon and sets 1;
                // from 1 it goes back to one column and 0.
                if (viewMode == 0) {
                    viewModeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
                    gridView.setNumColumns(3);
                    viewMode = 1;
                } else {
                    viewModeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                    gridView.setNumColumns(1);
                    viewMode = 0;
                }

                // The adapter keeps its own copy of the mode, so it must be updated on every
                // toggle to match the grid's column count.
                largeAdapter.viewMode = viewMode;
            }
        });
        this.selectAllBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checking the box marks every item and sets the count to the list size, so 12
                // listed files show "12 selected" and the bottom bar appears.
                if (selectAllBox.isChecked()) {
                    selectedCount = items.size();
                    showSelectedCount(N_LargeFile.this);
                    bottomBar.setVisibility(View.VISIBLE);

                    for (int i = 0; i < items.size(); ++i) {
                        FileItem item = items.get(i);
                        item.checked = 1;
                    }

                    // Share is hidden whenever everything is selected through this box; the
                    // unchecked branch below does not show it again.
                    shareLayout.setVisibility(View.GONE);
                } else {
                    selectedCount = 0;
                    showSelectedCount(N_LargeFile.this);
                    bottomBar.setVisibility(View.GONE);

                    for (int i = 0; i < items.size(); ++i) {
                        FileItem item = items.get(i);
                        item.checked = 0;
                    }
                }

                largeAdapter.notifyDataSetChanged();
            }
        });
        // Both adapters wrap the same items list, and the LargeFileAdapter set a few lines below
        // takes this one's place on the grid.
        final ArrayAdapter<FileItem> placeholderAdapter = new ArrayAdapter<>(this.getApplicationContext(), android.R.layout.activity_list_item, this.items);
        this.gridView = this.findViewById(R.id.gridview_album);
        this.gridView.setNumColumns(1);
        this.gridView.setAdapter(placeholderAdapter);
        // The adapter holds the items list itself, which is why loadLargeFiles clears and refills
        // this list and never assigns a new one.
        this.largeAdapter = new LargeFileAdapter(this.getApplicationContext(), this.items);
        this.gridView.setAdapter(this.largeAdapter);
        this.largeAdapter.viewMode = this.viewMode;
        this.largeAdapter.notifyDataSetChanged();
        // The listeners get the activity so they can reach its public fields and views.
        this.gridView.setOnItemLongClickListener(new LargeFileLongClickListener(this));
        this.gridView.setOnItemClickListener(new LargeFileItemClickListener(this));
        // The first load uses the default minSizeMb of 30.
        this.loadLargeFiles();
        this.detailLayout.setOnClickListener(new LargeFileDetailListener(this));
        this.shareLayout.setOnClickListener(new LargeFileShareListener(this));
        this.deleteLayout.setOnClickListener(new LargeFileDeleteListener(this));
        // Ads are shown only when "Premium" is 0 and "isRemoveAd" is false; with a nonzero
        // Premium, neither the ad load nor the template hiding runs.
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

    public final void loadLargeFiles() {
        // The list is emptied in place so the adapter, which shares it, sees the new contents.
        if (this.items != null && this.items.size() > 0) {
            this.items.clear();
        }

        // Megabytes to bytes: the default 30 gives 30 * 1024 * 1024 = 31,457,280.
        long minSizeBytes = (long) this.minSizeMb * 1024L * 1024L;
        // A null projection returns every column, which covers the DATA, BUCKET_ID and SIZE
        // columns read below.
        String[] projection = null;
        // Only rows of at least minSizeBytes are returned, and the sort order below puts the
        // largest first.
        String selection = MediaStore.Video.Media.SIZE + ">= " + minSizeBytes;
        String[] selectionArgs = null;
        String sortOrder = MediaStore.Video.Media.SIZE + " desc";
        Cursor cursor = this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        // A null cursor or no first row means no matches; the loop is skipped and the empty view
        // is shown below.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // getColumnIndexOrThrow throws if the column is absent, rather than returning -1.
                int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                String path = cursor.getString(pathColumn);
                int folderColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.BUCKET_ID);
                // A null bucket id, as a pending video may have, reads as 0.
                int folderId = cursor.getInt(folderColumn);

                // "TrashFile" is matched case-sensitively anywhere in the path, including folder
                // names. A row with no path has no file to list.
                if (path != null && !path.contains("TrashFile")) {
                    File file = new File(path);
                    int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE);
                    // The size comes from the media store as text and is parsed to bytes.
                    long fileSize = Long.parseLong(cursor.getString(sizeColumn));
                    String fileName = file.getName();
                    // The date comes from the file on disk rather than from the media store,
                    // formatted as month/day/year and a 24-hour time.
                    String dateModified = new SimpleDateFormat("MM/dd/yyyy HH:mm").format(new Date(file.lastModified()));
                    this.items.add(new FileItem(folderId, fileName, "", 1, null, 0, 0, fileSize, file.getPath(), dateModified));
                }
            } while (cursor.moveToNext());
        }

        // The cursor is closed once all rows have been read.
        if (cursor != null) {
            cursor.close();
        }
        // The refresh and the empty-view check run after every reload, including one that finds
        // nothing.
        this.largeAdapter.notifyDataSetChanged();
        if (this.items.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }

    }

    public final void loadAd() {
        String adUnitId;
        // adLevel 1, 2 and any other value pick the first, second and third unit.
        if (adLevel == 1) {
            adUnitId = "ca-app-pub-0000000000000000/0000000001";
        } else {
            if (adLevel == 2) {
                adUnitId = "ca-app-pub-0000000000000000/0000000002";
            } else {
                adUnitId = "ca-app-pub-0000000000000000/0000000003";
            }
        }
        // Initialization runs on every attempt, retries included.
        MobileAds.initialize(this);
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        // On success the template gets a light grey (#f1f1f1) background and shows the loaded ad.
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
                // Trace: a failure at level 1 sets 2 and retries, a failure at 2 sets 3 and
                // retries, and a failure at 3 sets 4 and stops; the level is never reset, so a
                // later loadAd call starts at the third unit.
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
}
