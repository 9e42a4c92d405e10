/*
 * Activity that lists audio grouped into folder entries. It reads every external audio row from
 * MediaStore ordered by album id, merges consecutive rows that share a parent folder name into one
 * FileItem with the file count and total size, and feeds the result to AudioAdapter. Listener
 * classes from the files package are built with this activity and work through its public fields
 * for selection, sharing, deletion and details. listMode 1 is the folder list; when it is 2, back
 * and the back text call setListMode to reload the folder list. A native ad is requested unless
 * preferences turn ads off, and each failed load retries with the next of three ad unit ids.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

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

import base.BaseActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import files.AudioAdapter;
import files.AudioDeleteClickListener;
import files.AudioDetailClickListener;
import files.AudioItemClickListener;
import files.AudioLongClickListener;
import files.AudioMoreMenuListener;
import files.AudioShareClickListener;
import files.FileItem;
import files.FileSelection;
import files.ThumbnailLoader;

@SuppressWarnings("ALL")
public class N_Audio extends BaseActivity {
    public ImageView backButton, viewToggle,moreButton;
    public CheckBox selectAll;
    public TextView selectedCountText,backText, pageTitle;
    public GridView gridView;
    public ArrayList<FileItem> fileList;
    /**
     * listMode 1 is the folder list that onCreate and setListMode show; a value of 2 makes back
     * return to that list instead of leaving.
     */
    public int viewMode = 0, selectionMode = 0, selectedCount = 0, listMode=1;
    public AudioAdapter audioAdapter;
    public RelativeLayout bottomBar, detailButton, shareButton, deleteButton, headerLayout;
    /**
     * Chooses which of the three ad unit ids loadNativeAd uses; it starts at 1 and grows by one
     * after each failed load.
     */
    public int adRetryCount = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__audio);

        backButton = findViewById(R.id.imageView6);
        selectAll = findViewById(R.id.checkBox2);
        selectedCountText = findViewById(R.id.textView30);
        viewToggle = findViewById(R.id.imageView7);
        moreButton = findViewById(R.id.imageView15);
        backText = findViewById(R.id.textView15);

        bottomBar = findViewById(R.id.re_bottom);
        detailButton = findViewById(R.id.re_detail);
        shareButton = findViewById(R.id.re_share);
        deleteButton = findViewById(R.id.re_delete);
        headerLayout = findViewById(R.id.re_textmain2);

        selectAll.setVisibility(View.GONE);
        selectedCountText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        // The header row stays hidden while the folder list is shown; setListMode hides it again.
        headerLayout.setVisibility(View.GONE);

        // The back text looks active and is marked non-clickable while the folder list is shown,
        // and setListMode restores this same state.
        backText.setTextColor(getResources().getColor(R.color.c_text_active));
        backText.setClickable(false);
        backText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setListMode();
            }
        });

        pageTitle = findViewById(R.id.textView151);
        fileList = new ArrayList<>();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From mode 2 the back button returns to the folder list; otherwise it starts
                // MainActivity.
                if(listMode==2){
                    setListMode();
                }else{
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PopupMenu popupmenu = new PopupMenu(N_Audio.this, moreButton);
                popupmenu.getMenuInflater().inflate(R.menu.poupup_menu, popupmenu.getMenu());
                popupmenu.setOnMenuItemClickListener(new AudioMoreMenuListener(N_Audio.this));
                popupmenu.show();
            }
        });
        viewToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (viewMode == 0) {
                    viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
                    gridView.setNumColumns(3);
                    viewMode = 1;
                } else {
                    viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                    gridView.setNumColumns(1);
                    viewMode = 0;
                }
                // Only the adapter's copy of the mode is changed here; the column count is already
                // set on the grid.
                audioAdapter.viewMode = viewMode;
            }
        });
        selectAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Selecting all marks every row, sets the count to the list size and hides share;
                // clearing zeroes the count and every flag and hides the bottom bar.
                if (selectAll.isChecked()) {
                    selectedCount = fileList.size();
                    updateSelectionTitle(N_Audio.this);
                    bottomBar.setVisibility(View.VISIBLE);
                    for (int i = 0; i < fileList.size(); i++) {
                        fileList.get(i).checked = 1;
                    }
                    shareButton.setVisibility(View.GONE);
                } else {
                    selectedCount = 0;
                    updateSelectionTitle(N_Audio.this);
                    bottomBar.setVisibility(View.GONE);
                    for (int i = 0; i < fileList.size(); i++) {
                        fileList.get(i).checked = 0;
                    }
                }
                audioAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.imageView71).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the folder search screen with the "_style" extra set to 3.
                Intent intent = new Intent(getApplicationContext(), N_Search_Folder.class);
                intent.putExtra("_style", 3);
                startActivity(intent);
            }
        });

        ArrayAdapter<FileItem> placeholderAdapter = new ArrayAdapter<FileItem>(getApplicationContext(), android.R.layout.activity_list_item, fileList);

        gridView = findViewById(R.id.gridview_album);
        gridView.setNumColumns(1);
        gridView.setAdapter(placeholderAdapter);
        audioAdapter = new AudioAdapter(getApplicationContext(), fileList);
        gridView.setAdapter(audioAdapter);
        audioAdapter.viewMode = viewMode;
        audioAdapter.notifyDataSetChanged();
        gridView.setOnItemLongClickListener(new AudioLongClickListener(N_Audio.this));
        gridView.setOnItemClickListener(new AudioItemClickListener(N_Audio.this));

        // Populates fileList and resets the adapter to level 0 before the action buttons are
        // wired.
        loadAudioFiles();

        detailButton.setOnClickListener(new AudioDetailClickListener(N_Audio.this));
        shareButton.setOnClickListener(new AudioShareClickListener(N_Audio.this));
        deleteButton.setOnClickListener(new AudioDeleteClickListener(N_Audio.this));
        SharedPreferences preferences = getSharedPreferences(
                getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // =============== Remove ads if premium
        if (preferences.getInt("Premium", 0) == 0) {
            boolean isRemoveAd = preferences.getBoolean("isRemoveAd", false);
            if (!isRemoveAd) {
            // Add ads
            loadNativeAd();
            }else {
                Log.d("RemoveAds", "Remove ads On");
                // Hide the ad template when ads are removed
                TemplateView templateView = findViewById(R.id.my_template);
                templateView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns to the folder list: it sets mode 1, reloads the data (which also resets the adapter
     * level to 0) and restores the header and back-text state.
     */
    public void setListMode(){
        listMode=1;
        loadAudioFiles();
        headerLayout.setVisibility(View.GONE);
        backText.setTextColor(getResources().getColor(R.color.c_text_active));
        backText.setClickable(false);
    }

    public void loadAudioFiles() {
        try {
            if (fileList != null && fileList.size() > 0) {
                fileList.clear();
            }
            // Queries all external audio with an empty selection, sorted by ALBUM_ID ascending;
            // grouping below depends on this order, because only adjacent rows can merge.
            Uri albumUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = getContentResolver().query(albumUri, null, "", null, MediaStore.Audio.Media.ALBUM_ID + " ASC");
            // Consecutive rows in the same parent folder are merged into one entry
            // holding the folder's file count and total size.
            if (cursor != null && FileSelection.firstOutsideTrash(cursor)) {
                int count = 0;
                long albumId, size = 0, fileSize;
                File groupFile;
                // Video.Media.DATA names the same _data path column used by audio rows.
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // Seeding the group with the first row's file makes that row match its own folder,
                // so it is counted like the rest.
                groupFile = new File(path);
                // albumId holds the id of the first row in the open group and becomes the id of
                // the emitted entry.
                albumId = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)));
                do {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    // Rows whose path contains TrashFile are skipped entirely and neither join nor
                    // close a group.
                    if (!path.contains("TrashFile")) {
                        long rowAlbumId = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)));
                        File file = new File(path);
                        fileSize = file.length();
                        String folderName = file.getParentFile().getName();
                        String groupFolderName = groupFile.getParentFile().getName();
                        // Groups compare only the parent folder's name, not its full path, so
                        // adjacent rows from two folders with the same name merge into one entry.
                        if (groupFolderName.equals(folderName)) {
                            // Zero-length files stay in the group without adding to its size or
                            // count.
                            if (fileSize > 0) {
                                size += fileSize;
                                count++;
                            }
                            // Keeps the group's first album id rather than this row's, so the
                            // entry carries the id of the row that opened it.
                            rowAlbumId = albumId;
                        } else {
                            // A row in a new folder closes the open group, whose name, path, date
                            // and art all come from groupFile; if art decoding fails, the bitmap
                            // stays null.
                            Bitmap bitmap = null;
                            Date lastModDate = new Date(groupFile.getParentFile().lastModified());
                            DateFormat formatter = new SimpleDateFormat("MMM d yyyy HH:mm");
                            String dateModified = formatter.format(lastModDate);

                            try {
                                bitmap = ThumbnailLoader.decodeAudioArt(groupFile.getAbsolutePath());
                            } catch (Exception e) {

                            }
                            // A group whose total size is 0 is dropped. For rows in folders A, A,
                            // B, the B row emits A with count 2 and then opens B.
                            if (size > 0) {
                                FileItem item = new FileItem(albumId, groupFile.getParentFile().getName(), "", count, bitmap, 0, 0, size, groupFile.getParentFile().getPath(), dateModified);
                                this.fileList.add(item);
                            }
                            // The current row opens the next group with its own size and a count
                            // of 1.
                            size = fileSize;
                            count = 1;
                            groupFile = file;
                        }
                        // No later row will trigger a flush, so the last row outside TrashFile
                        // emits the open group itself.
                        if (FileSelection.lastOutsideTrash(cursor)) {
                            Bitmap bitmap = null;
                            // The current file's parent is the open group's folder here, because
                            // this row has either just joined that group or just started it.
                            Date lastModDate = new Date(file.getParentFile().lastModified());
                            DateFormat formatter = new SimpleDateFormat("MMM d yyyy HH:mm");
                            String dateModified = formatter.format(lastModDate);

                            try {
                                bitmap = ThumbnailLoader.decodeAudioArt(file.getAbsolutePath());
                            } catch (Exception e) {

                            }
                            if (size > 0) {
                                FileItem item = new FileItem(rowAlbumId, file.getParentFile().getName(), "", count, bitmap, 0, 0, size, file.getParentFile().getPath(), dateModified);
                                this.fileList.add(item);
                            }
                        }
                        // Carries the group's album id to the next row.
                        albumId = rowAlbumId;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            // Every reload shows the folder list again (level 0).
            audioAdapter.level = 0;
            // The adapter shares fileList, so this refresh shows the rebuilt list.
            audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /** Loads a native ad. */
    public void loadNativeAd() {
        String adUnitId;
        // Ids are tried in order: 1 for the first attempt, 2 for the second, and the third for any
        // later count.
        if (adRetryCount == 1) {
            adUnitId= "YOUR_NATIVE_AD_UNIT_ID_1";
        } else if (adRetryCount == 2) {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_2";
        } else {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_3";
        }

        // The ads SDK is initialized again on every attempt, including retries.
        MobileAds.initialize(this);
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        // A loaded ad is drawn in the template view with a light grey main background.
        builder.forNativeAd(nativeAd -> {
            // Show the ad.
            NativeTemplateStyle styles =
                    new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#f1f1f1"))).build();

            TemplateView template = findViewById(R.id.my_template);
            template.setStyles(styles);
            template.setNativeAd(nativeAd);
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Retry with the next ad unit id.
                adRetryCount++;
                // Failures step the counter from 1 to 2 to 3 and retry each time; the third
                // failure makes it 4 and stops, so at most three requests are made.
                if (adRetryCount < 4) {
                    loadNativeAd();
                }
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        AdRequest adRequest = new AdRequest.Builder().build();

        adLoader.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Back leaves selection mode first, then returns from mode 2 to the folder list, and
        // otherwise starts MainActivity.
        if (selectionMode == 1) {
            selectionMode = 0;
            try {
                // Both the tick and the checkbox visibility are cleared on every row; any
                // exception here is swallowed so the UI reset still runs.
                for (int i = 0; i < fileList.size(); i++) {
                    fileList.get(i).checked = 0;
                    fileList.get(i).checkVisible = 0;
                }
            } catch (Exception e) {
            }
            audioAdapter.notifyDataSetChanged();
            backButton.setVisibility(View.VISIBLE);
            viewToggle.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            selectAll.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            selectedCount = 0;
        } else if(listMode==2){
            setListMode();
        }else {
            Intent activityChangeIntent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(activityChangeIntent);
        }
    }

    /**
     * Static so listener classes can refresh the "N selected" label from the activity's count.
     */
    public static void updateSelectionTitle(N_Audio activity) {
        activity.selectedCountText.setText(activity.selectedCount + " selected");
    }
}
