/*
 * Shows the device's images grouped into one entry per folder, each with its image count, total
 * byte size, folder date and a thumbnail, in a list or grid with selection, share, delete and
 * detail actions. onCreate wires the header, grid, search button and bottom bar, then fills the
 * shared items list through loadImages, which reads the MediaStore image table sorted by bucket.
 * The adapter and the click, long-click, menu and bottom-bar listeners all work on that list and
 * on the public mode and selection fields. pageMode 2 is a second view that Back and the title tap
 * leave through resetToImages, which reloads the folder list. A native ad is loaded unless the
 * stored preferences turn ads off.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

import files.FileItem;
import files.FileSelection;
import files.ThumbnailLoader;
import app.ImageAdapter;
import app.ImageDeleteListener;
import app.ImageDetailListener;
import app.ImageItemClickListener;
import app.ImageLongClickListener;
import app.ImageMenuListener;
import app.ImageShareListener;

public class N_Images extends AppCompatActivity {
    public ImageView backButton;
    public ImageView menuButton;
    public ImageView viewToggleButton;
    public CheckBox selectAllCheckBox;
    public TextView selectedCountText;
    public RelativeLayout bottomBar;
    public RelativeLayout detailLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout deleteLayout;
    public GridView gridView;
    public ImageAdapter adapter;
    /**
     * 0 means one column with the list icon and 1 means three columns with the grid icon; it is
     * copied into adapter.layoutMode on each toggle.
     */
    public int layoutMode = 0;
    /**
     * 1 while the selection header and checkboxes are shown; this class only resets it, in
     * onBackPressed.
     */
    public int selectionMode = 0;
    public int selectedCount = 0;
    /**
     * 1 is the folder list built by loadImages. When it is 2, Back and the title tap call
     * resetToImages to return to 1.
     */
    public int pageMode = 1;
    public ArrayList<FileItem> items;
    /**
     * Numbers the ad attempt from 1 to 3, picks the ad unit, and stops the retries once it reaches
     * 4.
     */
    public int adRetryCount = 1;
    public RelativeLayout searchLayout;
    public TextView titleText;
    public TextView subtitleText;

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_n__images);

        backButton = findViewById(R.id.imageView6);
        selectAllCheckBox = findViewById(R.id.checkBox2);
        selectedCountText = findViewById(R.id.textView30);
        viewToggleButton = findViewById(R.id.imageView7);
        menuButton = findViewById(R.id.imageView15);
        bottomBar = findViewById(R.id.re_bottom);
        detailLayout = findViewById(R.id.re_detail);
        shareLayout = findViewById(R.id.re_share);
        deleteLayout = findViewById(R.id.re_delete);
        selectAllCheckBox.setVisibility(View.GONE);
        selectedCountText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);

        searchLayout = findViewById(R.id.re_textmain2);
        // The search bar and a clickable title only matter away from the folder list, so both
        // start in their folder-list state, which resetToImages restores.
        searchLayout.setVisibility(View.GONE);
        titleText = findViewById(R.id.textView15);
        titleText.setTextColor(getResources().getColor(R.color.c_text_active));
        titleText.setClickable(false);
        // A tap on the title returns to the folder list; the listener is kept even while the title
        // is set not clickable.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                   resetToImages();
            }
        });

        subtitleText = findViewById(R.id.textView151);

        items = new ArrayList<>();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From page mode 2, Back returns to the folder list; from the folder list it opens
                // MainActivity.
                if (pageMode == 2) {
                    resetToImages();
                } else {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(N_Images.this, menuButton);
                popupMenu.getMenuInflater().inflate(R.menu.poupup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new ImageMenuListener(N_Images.this));
                popupMenu.show();
            }
        });
        viewToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap swaps between the modes, for example 1 becomes 0 with one column and
                // the list icon.
                if (layoutMode == 0) {
                    viewToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
                    gridView.setNumColumns(3);
                    layoutMode = 1;
                } else {
                    viewToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                    gridView.setNumColumns(1);
                    layoutMode = 0;
                }
                adapter.layoutMode = layoutMode;
            }
        });
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = 0;
                // Checking selects every folder entry, so with 4 entries the header reads "4
                // selected"; share is then hidden while details and delete stay in the bottom bar.
                if (selectAllCheckBox.isChecked()) {
                    selectedCount = items.size();
                    updateSelectedCount(N_Images.this);
                    bottomBar.setVisibility(View.VISIBLE);
                    while (i < items.size()) {
                        FileItem item = items.get(i);
                        item.checked = 1;
                        i++;
                    }

                    shareLayout.setVisibility(View.GONE);

                } else {
                    // Unchecking clears every mark and hides the bottom bar.
                    selectedCount = 0;
                    updateSelectedCount(N_Images.this);
                    bottomBar.setVisibility(View.GONE);
                    while (i < items.size()) {
                        FileItem item = items.get(i);
                        item.checked = 0;
                        i++;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        View imageView = findViewById(R.id.imageView71);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), N_Search_Folder.class);
                // The "_style" extra of 1 is passed to the search screen, which reads it.
                intent.putExtra("_style", 1);
                N_Images.this.startActivity(intent);
            }
        });
        ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.activity_list_item, items);
        gridView = findViewById(R.id.grv);
        gridView.setNumColumns(1);

        gridView.setAdapter(arrayAdapter);
        adapter = new ImageAdapter(getApplicationContext(), items);
        gridView.setAdapter(adapter);
        adapter.layoutMode = layoutMode;


        adapter.notifyDataSetChanged();
        // Both grid listeners get this activity, so they change the same items, selection fields
        // and views used here.
        gridView.setOnItemLongClickListener(new ImageLongClickListener(this));
        gridView.setOnItemClickListener(new ImageItemClickListener(this));
        // The folder list is built right away on the UI thread before the bottom-bar listeners are
        // attached.
        loadImages();

        detailLayout.setOnClickListener(new ImageDetailListener(this));
        shareLayout.setOnClickListener(new ImageShareListener(this));
        deleteLayout.setOnClickListener(new ImageDeleteListener(this));


        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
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


    public static void updateSelectedCount(N_Images activity) {
        activity.selectedCountText.setText("" + activity.selectedCount + " selected");
    }

    @Override
    public final void onBackPressed() {
              // In selection mode, Back leaves that mode: every checkbox is cleared and hidden,
              // the header buttons return and the count goes back to 0. Only outside it does Back
              // change page or screen.
              if (selectionMode == 1) {
            selectionMode = 0;
            try {
                for (int i = 0; i < items.size(); i++) {
                    FileItem item = items.get(i);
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
            if (pageMode == 2) {
                resetToImages();
            } else {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        }
    }

    public final void resetToImages(){
        // Sets the page mode before reloading so that later Back presses open MainActivity instead
        // of calling this again.
        pageMode = 1;
        loadImages();
        searchLayout.setVisibility(View.GONE);
        titleText.setTextColor(getResources().getColor(R.color.c_text_active));
        titleText.setClickable(false);
    }

    // Builds one entry per image folder, with its image count, total size and a thumbnail
    public final void loadImages() {

        if (this.items != null && this.items.size() > 0) {
            this.items.clear();
        }
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Sorting by bucket_id keeps the images of one folder next to each other, which the single
        // pass below depends on to group them.
        Cursor cursor = getContentResolver().query(uri, null, "", null, "bucket_id ASC");
        // When the cursor is null or the check fails, no entry is built, and only the close and
        // the adapter reset run.
        if (cursor != null && FileSelection.firstOutsideTrash(cursor)) {
            // The first row outside TrashFile seeds the running group. The loop then reads
            // that same row again as part of the first group.
            File groupFile = new File(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
            long bucketId = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("bucket_id")));
            long totalSize = 0;
            int fileCount = 0;
            do {
                String currentPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                long currentBucketId = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("bucket_id")));
                if (!currentPath.contains("TrashFile") ) {
                    File currentFile = new File(currentPath);
                    long size = currentFile.length();
                    String currentFolderName = currentFile.getParentFile().getName();
                    // Groups are split by parent folder name, not by bucket_id. For rows A/1.jpg
                    // (100 bytes), A/2.jpg (200) and B/3.jpg (50), the first two build a group of
                    // count 2 and 300 bytes.
                    boolean isSameNameKey = groupFile.getParentFile().getName().equals(currentFolderName);
                    if (isSameNameKey) {
                        // Within a running group a zero-byte file adds neither to the size nor to
                        // the count.
                        if (size > 0) {
                            totalSize = totalSize + size;
                            fileCount = fileCount + 1;
                        }
                    } else {
                        // A new folder name closes the running group. In the example, B/3.jpg
                        // emits A with count 2 and 300 bytes, taking the date from A's folder and
                        // the thumbnail from A/1.jpg, the group's first file.
                        Date parentModifiedDate = new Date(groupFile.getParentFile().lastModified());
                        String formattedDate = new SimpleDateFormat("MMM d yyyy HH:mm").format(parentModifiedDate);
                        Bitmap bitmap = null;
                        try {
                            // A failed decode leaves the bitmap null, and the entry is still added
                            // without a thumbnail.
                            bitmap = ThumbnailLoader.decodeImage(groupFile.getAbsolutePath());
                        } catch (Exception e) {
                       }
                        // A group whose files total 0 bytes is dropped.
                        if (totalSize > 0) {
                            this.items.add(new FileItem(bucketId, groupFile.getParentFile().getName(), "", fileCount, bitmap, 0, 0, totalSize, groupFile.getParentFile().getPath(), formattedDate));
                        }
                        bucketId = currentBucketId;
                        // The new group starts with this row counted once and its size as the
                        // total, even when that size is 0. In the example, B starts with count 1
                        // and 50 bytes.
                        fileCount = 1;
                        groupFile = currentFile;
                        totalSize = size;
                    }
                    // No later row can close the final group, so the last row outside TrashFile
                    // emits it here. The thumbnail comes from that last file.
                    if (FileSelection.lastOutsideTrash(cursor)) {
                        // In the example, B/3.jpg is also the last row, so B is emitted here with
                        // count 1 and 50 bytes, using currentBucketId and a thumbnail from
                        // B/3.jpg.
                        Date parentModifiedDate = new Date(currentFile.getParentFile().lastModified());
                        String formattedDate = new SimpleDateFormat("MMM d yyyy HH:mm").format(parentModifiedDate);
                        Bitmap bitmap = null;
                        try {
                            bitmap = ThumbnailLoader.decodeImage(currentFile.getAbsolutePath());
                        } catch (Exception e) {

                        }
                        if (totalSize > 0) {
                            this.items.add(new FileItem(currentBucketId, currentFile.getParentFile().getName(), "", fileCount, bitmap, 0, 0, totalSize, currentFile.getParentFile().getPath(), formattedDate));
                        }
                    }
                }
            } while (cursor.moveToNext());

        }
        if (cursor != null) cursor.close();
        // Reloading always shows the folder list again (level 0).
        adapter.level = 0;
        adapter.notifyDataSetChanged();

    }


    // On a failed load, the next of the three ad units is tried
    public final void loadNativeAd() {
        String adUnit = "";
        // Attempt 1 uses the first unit, attempt 2 the second and any later attempt the third.
        if (adRetryCount == 1) {
            adUnit = "YOUR_NATIVE_AD_UNIT_ID_1";
        } else if (adRetryCount == 2) {
            adUnit = "YOUR_NATIVE_AD_UNIT_ID_2";
        } else {
            adUnit = "YOUR_NATIVE_AD_UNIT_ID_3";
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
                // most three loads are tried. It is not reset here, so those attempts are shared
                // by the whole life of the activity.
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
