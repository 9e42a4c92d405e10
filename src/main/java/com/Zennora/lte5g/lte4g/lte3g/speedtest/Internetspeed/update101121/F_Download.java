/*
 * Activity that browses the public Downloads folder. It shows the entries in a grid that toggles
 * between a one-column list and a three-column grid, and it shows a horizontal breadcrumb of
 * PathItems whose last entry is the folder on screen. Listener classes from the files package are
 * built with this activity and work through its public fields, such as fileList, selectedCount,
 * selectionMode and the bars and buttons. loadFiles refills the shared fileList in place, and
 * callers then notify gridAdapter. Back first leaves selection mode, then climbs the breadcrumb,
 * then starts MainActivity. A banner ad is attached only when both preference flags allow it.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import files.DeleteClickListener;
import files.DetailClickListener;
import files.FileItem;
import files.FileThumbs;
import files.ItemClickListener;
import files.LongClickListener;
import files.MoreMenuListener;
import files.PathItem;
import files.ShareClickListener;
import files.FileEntryAdapter;

@SuppressWarnings("ALL")
public class F_Download extends BaseActivity {
    /**
     * Breadcrumb of visited folders: index 0 is always the Download root pushed in onCreate, and
     * the last element is the folder currently listed, so the stack never drops below one entry.
     */
    public ArrayList<PathItem> pathStack;
    /**
     * Feeds the horizontal breadcrumb RecyclerView from pathStack, so it must be notified whenever
     * pathStack changes.
     */
    public FileAdapter folderAdapter;
    public ImageView backButton, viewToggle,moreButton;
    public CheckBox selectAll;
    public TextView selectedCountText, emptyText;
    public GridView gridView;
    /**
     * viewMode 0 is one column and 1 is three columns; selectionMode 1 means checkboxes are
     * active; selectedCount is the number shown by updateSelectionTitle.
     */
    public int viewMode = 0, selectionMode = 0, selectedCount = 0;
    public FileEntryAdapter gridAdapter;
    /**
     * The same list object is handed to gridAdapter and is cleared and refilled by loadFiles
     * rather than replaced, so the adapter keeps pointing at current data.
     */
    public ArrayList<FileItem> fileList;
    public RelativeLayout bottomBar, detailButton, shareButton, deleteButton;
    /** The ad view to show the ad. */
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fdownload);

        backButton = findViewById(R.id.imageView6);
        selectAll = findViewById(R.id.checkBox2);
        selectedCountText = findViewById(R.id.textView30);
        viewToggle = findViewById(R.id.imageView7);
        moreButton = findViewById(R.id.imageView15);

        bottomBar = findViewById(R.id.re_bottom);
        detailButton = findViewById(R.id.re_detail);
        shareButton = findViewById(R.id.re_share);
        deleteButton = findViewById(R.id.re_delete);

        // Selection controls start hidden; they appear only once selection mode is entered.
        selectAll.setVisibility(View.GONE);
        selectedCountText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);

        emptyText = findViewById(R.id.textView47);
        emptyText.setVisibility(View.GONE);

        // Built before the breadcrumb adapter is created, because FileAdapter is given this list.
        pathStack = new ArrayList<>();
        // Add the root folder into path stack.
        PathItem pathItem = new PathItem("Download", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
        pathStack.add(pathItem);

        fileList = new ArrayList<>();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves by starting MainActivity instead of finishing this activity, and so does
                // the second header view below.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        findViewById(R.id.imageView20).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(F_Download.this, moreButton);
                popupMenu.getMenuInflater().inflate(R.menu.poupup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new MoreMenuListener(F_Download.this));
                popupMenu.show();
            }
        });
        viewToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Swaps between list and grid: one column with the grid icon gives three columns,
                // and the reverse gives one column with the list icon.
                if (viewMode == 0) {
                    viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
                    gridView.setNumColumns(3);
                    viewMode = 1;
                } else {
                    viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                    gridView.setNumColumns(1);
                    viewMode = 0;
                }
                // The adapter keeps its own copy of the mode, so it must be updated on every
                // toggle.
                gridAdapter.viewMode = viewMode;
            }
        });
        selectAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checking selects every row: the count becomes the list size, so 12 entries give
                // "12 selected", each item gets checked = 1, and the share button is hidden for
                // this bulk selection; unchecking zeroes the count and every flag and hides the
                // bottom bar.
                if (selectAll.isChecked()) {
                    selectedCount = fileList.size();
                    updateSelectionTitle(F_Download.this);
                    bottomBar.setVisibility(View.VISIBLE);
                    for (int i = 0; i < fileList.size(); i++) {
                        fileList.get(i).checked = 1;
                    }
                    shareButton.setVisibility(View.GONE);
                } else {
                    selectedCount = 0;
                    updateSelectionTitle(F_Download.this);
                    bottomBar.setVisibility(View.GONE);
                    for (int i = 0; i < fileList.size(); i++) {
                        fileList.get(i).checked = 0;
                    }
                }
                // One refresh after the flags change redraws all checkboxes.
                gridAdapter.notifyDataSetChanged();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerview1);
        // Horizontal and not reversed, so the breadcrumb reads from the root on the left.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        folderAdapter = new FileAdapter(this, pathStack);
        recyclerView.setAdapter(folderAdapter);
        folderAdapter.notifyDataSetChanged();
        // Breadcrumb taps go to PathClickListener, which receives this activity.
        folderAdapter.folderClickListener = new PathClickListener(F_Download.this);

        ArrayAdapter<FileItem> placeholderAdapter = new ArrayAdapter<FileItem>(getApplicationContext(), android.R.layout.activity_list_item, fileList);

        gridView = findViewById(R.id.gridview_album);
        gridView.setNumColumns(1);
        gridView.setAdapter(placeholderAdapter);
        gridAdapter = new FileEntryAdapter(getApplicationContext(), fileList);
        gridView.setAdapter(gridAdapter);
        gridAdapter.viewMode = viewMode;
        gridAdapter.notifyDataSetChanged();
        // Long-press and tap handling live in separate listener classes that take this activity
        // and work on its public fields.
        gridView.setOnItemLongClickListener(new LongClickListener(F_Download.this));
        gridView.setOnItemClickListener(new ItemClickListener(F_Download.this));
        // Fills fileList with the root folder's entries, which the adapter set above displays.
        loadFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));

        gridAdapter.notifyDataSetChanged();

        detailButton.setOnClickListener(new DetailClickListener(F_Download.this));
        shareButton.setOnClickListener(new ShareClickListener(F_Download.this));
        deleteButton.setOnClickListener(new DeleteClickListener(F_Download.this));

        // Preferences file named after the app_name string, shared with whatever code writes the
        // Premium and isRemoveAd keys.
        SharedPreferences preferences = getSharedPreferences(
                getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // =============== Remove ads if premium
        if (preferences.getInt("Premium", 0) == 0) {
            boolean isRemoveAd = preferences.getBoolean("isRemoveAd", false);
            if (!isRemoveAd) {
                // add ads
                adView = new AdView(this);
                // Width-based adaptive size taken from getAdSize below.
                AdSize adSize = getAdSize();
                // Set the adaptive ad size to the ad view.
                adView.setAdSize(adSize);
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // The view goes into the container only after a successful load, and any earlier
                // child is removed first, so the container never holds two ads.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        RelativeLayout adContainer = findViewById(R.id.re_ads);
                        // Check if the adContainer is not null
                        if (adContainer != null) {
                            // Remove any existing views in the ad container
                            adContainer.removeAllViews();
                            // Add the ad view to the container
                            adContainer.addView(adView);
                        }
                    }
                });
            }else {
                Log.d("RemoveAds", "Remove ads On");
            }
        }
    }

    @Override
    public void onDestroy() {
        // adView stays null when the ad branch is skipped, so each lifecycle hook checks it first.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the ad before the superclass pause, and resumes it after the superclass resume.
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent width, for example 1080 px at density 3.0 gives
        // 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onBackPressed() {
        // Back unwinds in priority order: it first leaves selection mode, then moves up one
        // breadcrumb level, and at the root it starts MainActivity.
        if (selectionMode == 1) {
            selectionMode = 0;
            // Each item's checked and checkVisible flags return to 0, so no row keeps a tick or a
            // visible box; any exception in the loop is swallowed and the UI reset below still
            // runs.
            try {
                for (int i = 0; i < fileList.size(); i++) {
                    fileList.get(i).checked = 0;
                    fileList.get(i).checkVisible = 0;
                }
            } catch (Exception e) {
            }
            gridAdapter.notifyDataSetChanged();
            backButton.setVisibility(View.VISIBLE);
            viewToggle.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            selectAll.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            selectedCount = 0;
        } else if (pathStack.size() > 1) {
            // Loads the parent (second-to-last entry) before popping the current one; with a stack
            // of Download, A, B this lists A and then removes B.
            loadFiles(new File(pathStack.get(pathStack.size() - 2).path));
            gridAdapter.notifyDataSetChanged();
            pathStack.remove(pathStack.size() - 1);
            folderAdapter.notifyDataSetChanged();
        } else {
            Intent activityChangeIntent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(activityChangeIntent);
        }
    }

    public void loadFiles(File selectedFolder) {
        // Clears in place so gridAdapter, which holds this same list, sees the new contents.
        if (fileList != null && fileList.size() > 0) {
            fileList.clear();
        }
        try {
            // List the entries of a folder, or a single APK file.
            if (selectedFolder.isDirectory()) {

                // If listFiles returns null, the loop throws, the catch below swallows it, and the
                // empty list makes the empty text appear.
                File[] files = selectedFolder.listFiles();
                for (File file : files) {
                    if (file.isDirectory()) {
                        // An unreadable subfolder lists as null and is shown with no items.
                        File[] children = file.listFiles();
                        int size = children == null ? 0 : children.length;
                        Date lastModDate = new Date(file.lastModified());
                        // The hour uses the 12-hour pattern letter hh.
                        DateFormat formatter = new SimpleDateFormat("MMM d yyyy hh:mm");
                        String dateModified = formatter.format(lastModDate);
                        // Folders become type 0 with the child count as their size field, no
                        // thumbnail and a length of 0.
                        FileItem item = new FileItem(0, file.getName(), "", size, null, 0, 0, 0, file.getPath(), dateModified);
                        fileList.add(item);
                    } else {
                        Date lastModDate = new Date(file.lastModified());
                        DateFormat formatter = new SimpleDateFormat("MMM d yyyy hh:mm");
                        String dateModified = formatter.format(lastModDate);
                        // Plain files become type 1 with a count of 1, a thumbnail from FileThumbs
                        // and their byte length.
                        FileItem item = new FileItem(1, file.getName(), "", 1, FileThumbs.getThumbnail(this, file.getPath()), 0, 0, file.length(), file.getPath(), dateModified);
                        fileList.add(item);
                    }
                }
            } else {
                // A non-directory is listed only when its path contains ".apk" anywhere,
                // case-insensitively; any other file leaves the list empty.
                if (selectedFolder.getPath().toLowerCase().contains(".apk")) {
                    Date lastModDate = new Date(selectedFolder.lastModified());
                    DateFormat formatter = new SimpleDateFormat("MMM d yyyy hh:mm");
                    String dateModified = formatter.format(lastModDate);
                    FileItem item = new FileItem(1, selectedFolder.getName(), "", 1, FileThumbs.getThumbnail(this, selectedFolder.getPath()), 0, 0, selectedFolder.length(), selectedFolder.getPath(), dateModified);
                    fileList.add(item);
                }
            }

            if (fileList.size() > 0) {
                // EntryComparator puts folders (type 0) ahead of files (type 1), and then orders
                // each group by name.
                EntryComparator comparator = new EntryComparator();
                Collections.sort(fileList, comparator);
            }
        } catch (Exception e) {
        }

        // Runs after the try block, so the empty message also reflects a listing that failed
        // partway.
        if (fileList.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the count as "N selected", for example 3 gives "3 selected"; it is static so listener
     * classes can call it with the activity.
     */
    public static void updateSelectionTitle(F_Download activity) {
        activity.selectedCountText.setText(activity.selectedCount + " selected");
    }

}
