/*
 * Lists the device's videos grouped by folder, read from the MediaStore video table with any path
 * containing TrashFile left out. Each folder becomes one item holding its video count, total size,
 * a thumbnail and the folder's modification time. loadVideoFolders refills the shared files list
 * that videoAdapter was built on, and it notifies the adapter itself. folderLevel records whether
 * the folder list (1) or a folder's contents (2) is shown; showRootFolders returns to level 1 and
 * restores the root header. Clicks, long clicks, the popup menu and the detail, share and delete
 * buttons go to listener objects that receive this activity and share its public fields, and a
 * native ad loads unless preferences mark premium or ads as removed.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import files.FileItem;
import files.FileSelection;
import filemanager.VideoDeleteListener;
import filemanager.VideoDetailListener;
import filemanager.VideoGridAdapter;
import filemanager.VideoItemClickListener;
import filemanager.VideoItemLongClickListener;
import filemanager.VideoMenuListener;
import filemanager.VideoShareListener;

public class N_Videos extends AppCompatActivity {

    public RelativeLayout bottomBar;
    public CheckBox selectAllBox;
    public ImageView backButton;
    public TextView selectedCountText;
    /**
     * Header row for an open folder, hidden at level 1.
     */
    public RelativeLayout pathLayout;
    public TextView headerText;
    /**
     * Root label of the header. At level 1 it is drawn in the active colour, and its click handler
     * calls showRootFolders.
     */
    public TextView rootText;
    public ImageView viewToggle;
    public ImageView moreButton;
    public RelativeLayout detailLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout deleteLayout;

    /**
     * Rows on screen. videoAdapter holds this exact list, so it is cleared and refilled rather
     * than replaced.
     */
    public ArrayList<FileItem> files;
    public GridView videoGrid;
    public VideoGridAdapter videoAdapter;

    public int viewMode = 0;// list:0 grid:1
    public int selectionMode = 0;// 0: default, 1: multi-selection
    public int selectedCount = 0;
    public int folderLevel = 1;// 1: folder list, 2: inside a folder

    /**
     * Sets only the counter text. It takes the activity as an argument so listener code holding an
     * N_Videos can call it.
     */
    public static void showSelectedCount(N_Videos activity) {
        activity.selectedCountText.setText(activity.selectedCount + " selected");
    }

    @Override
    public final void onBackPressed() {
        // Ending multi-selection clears every row's checked and checkVisible flags, resets the
        // count and swaps the selection bar back for the normal toolbar.
        if (selectionMode == 1) {
            selectionMode = 0;
            // An exception during the loop is ignored, so the toolbar reset still runs.
            try {
                for (int i = 0; i < files.size(); i++) {
                    files.get(i).checked = 0;
                    files.get(i).checkVisible = 0;
                }
            } catch (Exception ignored) {

            }
            videoAdapter.notifyDataSetChanged();
            backButton.setVisibility(View.VISIBLE);
            viewToggle.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            selectAllBox.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            selectedCount = 0;
        } else {
            // Outside selection, a folder view goes back to the folder list. At the folder list,
            // MainActivity is started and this activity is not finished here.
            if (folderLevel == 2) {
                //back to root
                showRootFolders();
            } else {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__videos);
        backButton = this.findViewById(R.id.imageView6);
        selectAllBox = this.findViewById(R.id.checkBox2);
        selectedCountText = this.findViewById(R.id.textView30);
        viewToggle = this.findViewById(R.id.imageView7);
        moreButton = this.findViewById(R.id.imageView15);
        bottomBar = this.findViewById(R.id.re_bottom);
        detailLayout = this.findViewById(R.id.re_detail);
        shareLayout = this.findViewById(R.id.re_share);
        deleteLayout = this.findViewById(R.id.re_delete);
        selectAllBox.setVisibility(View.GONE);
        selectedCountText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        // Starts in the root state that showRootFolders also restores: header row hidden and root
        // label in the active colour.
        pathLayout = this.findViewById(R.id.re_textmain2);
        pathLayout.setVisibility(View.GONE);
        rootText = this.findViewById(R.id.textView15);
        rootText.setTextColor(getResources().getColor(R.color.c_text_active));
        rootText.setClickable(false);
        rootText.setOnClickListener(v -> showRootFolders());
        headerText = this.findViewById(R.id.textView151);
        files = new ArrayList<>();
        // Uses the same level check as the back key but skips the selection-mode step, so checked
        // rows are not cleared here.
        backButton.setOnClickListener(v -> {
            if (folderLevel == 2) {
                //back to root
                showRootFolders();
            } else {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        moreButton.setOnClickListener(menu -> {
            PopupMenu popupMenu = new PopupMenu(N_Videos.this, moreButton);
            popupMenu.getMenuInflater().inflate(R.menu.poupup_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new VideoMenuListener(N_Videos.this));
            popupMenu.show();
        });


        // Switches between one column (list, mode 0) and three columns (grid, mode 1), then copies
        // the mode into videoAdapter, which reads its own viewMode field.
        viewToggle.setOnClickListener(v -> {
            if (viewMode == 0) {
                viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
                videoGrid.setNumColumns(3);
                viewMode = 1;
            } else {
                viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                videoGrid.setNumColumns(1);
                viewMode = 0;
            }
            videoAdapter.viewMode = viewMode;
        });


        // Opens N_Search_Folder with the _style extra set to 2.
        findViewById(R.id.imageView71).setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), N_Search_Folder.class);
            intent.putExtra("_style", 2);
            startActivity(intent);
        });

        // Select-all checks every row, sets the count to the list size (12 folders show "12
        // selected") and hides the share button. Unchecking clears the marks, sets the count to 0
        // and hides the bottom bar, but leaves the share button's visibility as it was.
        selectAllBox.setOnClickListener(v -> {
            if (selectAllBox.isChecked()) {
                selectedCount = files.size();
                showSelectedCount(N_Videos.this);
                bottomBar.setVisibility(View.VISIBLE);
                for (int i = 0; i < files.size(); i++) {
                    files.get(i).checked = 1;
                }
                shareLayout.setVisibility(View.GONE);
            } else {
                selectedCount = 0;
                showSelectedCount(N_Videos.this);
                bottomBar.setVisibility(View.GONE);
                for (int i = 0; i < files.size(); i++) {
                    files.get(i).checked = 0;
                }
            }
            videoAdapter.notifyDataSetChanged();
        });

        // A plain ArrayAdapter over the same list is attached first and then replaced by
        // VideoGridAdapter, so only VideoGridAdapter drives the grid.
        ArrayAdapter<FileItem> placeholderAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.activity_list_item, files);
        videoGrid = this.findViewById(R.id.gridview_album);
        videoGrid.setNumColumns(1);
        videoGrid.setAdapter(placeholderAdapter);
        videoAdapter = new VideoGridAdapter(getApplicationContext(), files);
        videoGrid.setAdapter(videoAdapter);
        videoAdapter.viewMode = viewMode;
        videoAdapter.notifyDataSetChanged();


        videoGrid.setOnItemLongClickListener(new VideoItemLongClickListener(N_Videos.this));
        videoGrid.setOnItemClickListener(new VideoItemClickListener(N_Videos.this));

        // Must come after the adapter setup, since loadVideoFolders fills files and notifies
        // videoAdapter.
        loadVideoFolders();

        detailLayout.setOnClickListener(new VideoDetailListener(N_Videos.this));
        shareLayout.setOnClickListener(new VideoShareListener(N_Videos.this));
        deleteLayout.setOnClickListener(new VideoDeleteListener(N_Videos.this));
        // Ads load only when Premium is 0 and isRemoveAd is false. With isRemoveAd true the
        // template is hidden, and a nonzero Premium skips both branches.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (sharedPreferences.getInt("Premium", 0) == 0) {
            if (!sharedPreferences.getBoolean("isRemoveAd", false)) {
                loadAd();
            } else {
                Log.d("RemoveAds", "Remove ads On");
                findViewById(R.id.my_template).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns to the folder list by resetting folderLevel, reloading the groups from MediaStore
     * and putting the header back in its root state.
     */
    public final void showRootFolders() {
        folderLevel = 1;
        loadVideoFolders();
        pathLayout.setVisibility(View.GONE);
        rootText.setTextColor(getResources().getColor(R.color.c_text_active));
        rootText.setClickable(false);
    }

    /**
     * Rebuilds files as one item per folder. Rows come sorted by bucket_id, so each folder's
     * videos are adjacent. The loop keeps a running group (currentFile, currentBucketId,
     * bucketItemCount, bucketSize) and emits it when the parent folder name changes.
     */
    public final void loadVideoFolders() {
        if (files != null && files.size() > 0) {
            files.clear();
        }
        Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // No projection and an empty selection, so every column of every video row is read; only
        // the sort order is set.
        Cursor cursor = getContentResolver().query(queryUri, null, "", null, "bucket_id ASC");
        if (cursor != null) {
            // When no row lies outside TrashFile, files stays empty and the grid is refreshed with
            // no items.
            if (FileSelection.firstOutsideTrash(cursor)) {
                // The first row outside TrashFile seeds the current group. The loop reads that
                // row again and counts it, so the counters start at 0.
                File currentFile = new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA)));
                int currentBucketId = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)));
                int bucketItemCount = 0;
                long bucketSize = 0;
                Bitmap videoThumbnail = null;
                do {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                    int bucketId = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)));
                    // continue in a do-while jumps to the moveToNext condition, so skipped rows
                    // still advance the cursor.
                    if (filePath.contains("TrashFile"))
                        continue;
                    File file = new File(filePath);
                    long fileSize = file.length();
                    // Groups are compared by parent folder name, not by bucket id, so two adjacent
                    // buckets whose folders share a name merge into one group.
                    String folderName = file.getParentFile().getName();
                    if (currentFile.getParentFile().getName().equals(folderName)) {
                        // Zero-byte videos in the running folder add neither size nor count.
                        if (fileSize > 0) {
                            bucketSize += fileSize; // Add file size to bucketSize
                            bucketItemCount++;//Count Items in Folder
                        }
                    } else {
                        // On a folder change, the running group is emitted with the thumbnail of
                        // currentFile, which is the group's first file because currentFile only
                        // moves here. For example, rows A/1 (10 bytes), A/2 (20) and B/3 (5) emit
                        // A with count 2 and size 30, then seed B with size 5 and count 1.
                        Date lastModDate = new Date(currentFile.getParentFile().lastModified());
                        // HH is the 24-hour hour field, so a change made at 15:05 shows as 15:05.
                        DateFormat formatter = new SimpleDateFormat("MMM d yyyy HH:mm");
                        String dateFormatted = formatter.format(lastModDate);

                        try {
                            videoThumbnail = ThumbnailUtils.createVideoThumbnail(currentFile.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                        } catch (Exception e) {
                            videoThumbnail = null;
                        }
                        // A group whose counted videos total zero bytes is dropped.
                        if (bucketSize > 0) {
                            files.add(new FileItem(currentBucketId, currentFile.getParentFile().getName(), "", bucketItemCount, videoThumbnail, 0, 0, bucketSize, currentFile.getParentFile().getPath(), dateFormatted));
                        }
                        // The new group starts with this row already counted, even when its size
                        // is 0, so bucketItemCount is 1 rather than 0.
                        bucketSize = fileSize;
                        bucketItemCount = 1; // Start counting the new folder
                        currentBucketId = bucketId;
                        currentFile = file;
                    }
                    // The last row outside TrashFile has no successor to close its group, so it is
                    // flushed here, with the thumbnail taken from this last file.
                    if (FileSelection.lastOutsideTrash(cursor)) {
                        // Takes the id and folder from this row. After the branch above, this row
                        // belongs to the running group, either as a member or as its seed.
                        Date lastModDate = new Date(file.getParentFile().lastModified());
                        DateFormat formatter = new SimpleDateFormat("MMM d yyyy HH:mm");
                        String dateFormatted = formatter.format(lastModDate);

                        try {
                            videoThumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                        } catch (Exception e) {
                            videoThumbnail = null;
                        }
                        if (bucketSize > 0) {
                            files.add(new FileItem(bucketId, file.getParentFile().getName(), "", bucketItemCount, videoThumbnail, 0, 0, bucketSize, file.getParentFile().getPath(), dateFormatted));
                        }
                    }
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Runs even when the query returned null, so the grid is then refreshed with an empty
        // list.
        videoAdapter.listType = 0;
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Which ad unit is tried next, from 1 to 3. onAdFailedToLoad advances it, and nothing in this
     * class resets it.
     */
    public int adIndex = 1;

    /**
     * Builds a native-ad loader for the unit picked by adIndex; any index above 2 selects the
     * third unit. A loaded ad is styled and shown in my_template, and a failure calls loadAd again
     * with the next index.
     */
    public final void loadAd() {
        String adUnitId = "";
        if (adIndex == 1) {
            adUnitId = "YOUR_AD_UNIT_ID_1";
        } else if (adIndex == 2) {
            adUnitId = "YOUR_AD_UNIT_ID_2";
        } else {
            adUnitId = "YOUR_AD_UNIT_ID_3";
        }

        // The SDK is initialised again on every attempt, including each fallback retry.
        MobileAds.initialize(this);

        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#f1f1f1"))).build();
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Fall back to the next ad unit, up to three in total.
                adIndex++;
                if (adIndex < 4) {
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
