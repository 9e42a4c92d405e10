/*
 * Browses the TrashFile folder under external storage, shown either as a list or as a three-column
 * grid, with a horizontal breadcrumb strip of the folders entered. loadFiles refills the shared
 * files list in place. Because gridAdapter was built on that same list, each caller must notify
 * the adapter afterwards. Item clicks, long clicks, the popup menu and the detail, recover and
 * delete buttons go to listener objects that receive this activity, and the public fields (files,
 * pathStack, selectionMode, selectedCount and the views) are the state they share with it. Back
 * presses unwind in order: leave multi-selection, then step up one folder, then open MainActivity,
 * and a native ad loads unless stored preferences mark premium or ads as removed.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Collections;
import java.util.Date;

import files.FileItem;
import files.FileThumbs;
import files.PathItem;
import filemanager.TrashDeleteListener;
import filemanager.TrashDetailListener;
import files.FileEntryAdapter;
import filemanager.TrashItemClickListener;
import filemanager.TrashItemLongClickListener;
import filemanager.TrashMenuListener;
import filemanager.TrashRecoverListener;

public class N_Trash extends AppCompatActivity {
    public RelativeLayout bottomBar;
    public CheckBox selectAllBox;
    public ImageView backButton;
    public TextView selectedCountText;
    public TextView emptyText;
    public ImageView viewToggle;
    public ImageView moreButton;
    public RelativeLayout detailLayout;
    public RelativeLayout recoveryLayout;
    public RelativeLayout deleteLayout;

    /**
     * Entries of the folder now on screen. gridAdapter holds this exact list, so it is cleared and
     * refilled rather than replaced.
     */
    public ArrayList<FileItem> files;
    public FileEntryAdapter gridAdapter;
    public GridView gridView;

    public FileAdapter folderAdapter;
    /**
     * Breadcrumb trail from the TrashFile root added in onCreate to the open folder, which is the
     * last entry.
     */
    public ArrayList<PathItem> pathStack;

    public int viewMode = 0;// list:0 grid:1
    public int selectionMode = 0;// 0: default, 1: multi-selection
    /**
     * Number of checked entries during multi-selection. showSelectedCount renders it as, for
     * example, "3 selected".
     */
    public int selectedCount = 0;

    /**
     * Takes the activity as an argument, so listener code holding an N_Trash can call it. It only
     * sets the label text and leaves the label's visibility alone.
     */
    public static void showSelectedCount(N_Trash activity) {
        activity.selectedCountText.setText(activity.selectedCount + " selected");
    }

    @Override
    public final void onBackPressed() {
        // Leaving multi-selection clears every entry's checked and checkVisible flags and restores
        // the normal toolbar. The bottom bar, the select-all box and the counter are hidden again.
        if (selectionMode == 1) {
            selectionMode = 0;

            // An exception part way through stops the loop and is ignored, so the toolbar reset
            // below still runs.
            try {
                for (int i = 0; i < files.size(); i++) {
                    files.get(i).checked = 0;
                    files.get(i).checkVisible = 0;
                }
            } catch (Exception ignored) {

            }

            gridAdapter.notifyDataSetChanged();
            backButton.setVisibility(View.VISIBLE);
            viewToggle.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            selectAllBox.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            selectedCount = 0;
        } else if (pathStack.size() > 1) {
            File parentFile = new File(pathStack.get(pathStack.size() - 2).path);
            loadFiles(parentFile);
            gridAdapter.notifyDataSetChanged();
            pathStack.remove(pathStack.size() - 1);
            folderAdapter.notifyDataSetChanged();
        } else {
            // At the root, MainActivity is started instead of the default back action, and this
            // activity is not finished here.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the toolbar and bottom-bar views. The selection-only controls and the empty
        // message start hidden, the same state onBackPressed restores when multi-selection ends.
        setContentView(R.layout.activity_n__trash);
        backButton = this.findViewById(R.id.imageView6);
        selectAllBox = this.findViewById(R.id.checkBox2);
        selectedCountText = this.findViewById(R.id.textView30);
        viewToggle = this.findViewById(R.id.imageView7);
        moreButton = this.findViewById(R.id.imageView15);
        bottomBar = this.findViewById(R.id.re_bottom);
        detailLayout = this.findViewById(R.id.re_detail);
        recoveryLayout = this.findViewById(R.id.re_recovery1);
        deleteLayout = this.findViewById(R.id.re_delete);
        selectAllBox.setVisibility(View.GONE);
        selectedCountText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        emptyText = this.findViewById(R.id.textView47);
        emptyText.setVisibility(View.GONE);

        pathStack = new ArrayList<>();
        // Seeds the breadcrumb with the root. Its path matches the folder loaded at the end of
        // onCreate.
        pathStack.add(new PathItem("TrashFile", new File(Environment.getExternalStorageDirectory(), "TrashFile").getPath()));
        files = new ArrayList<>();

        // Both this back icon and the second toolbar icon open MainActivity whatever the folder
        // depth, unlike the back key, which steps up one folder first.
        backButton.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), MainActivity.class)));
        findViewById(R.id.imageView20).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), MainActivity.class)));
        // Each tap builds a fresh popup menu, and TrashMenuListener handles its items.
        moreButton.setOnClickListener(menu -> {
            PopupMenu popupMenu = new PopupMenu(N_Trash.this, moreButton);
            popupMenu.getMenuInflater().inflate(R.menu.popup_menu_trash, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new TrashMenuListener(N_Trash.this));
            popupMenu.show();
        });


        // Switches between one column (list, mode 0) and three columns (grid, mode 1), then copies
        // the mode into the adapter, which reads its own viewMode field.
        viewToggle.setOnClickListener(v -> {
            if (viewMode == 0) {
                viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
                gridView.setNumColumns(3);
                viewMode = 1;
            } else {
                viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                gridView.setNumColumns(1);
                viewMode = 0;
            }
            gridAdapter.viewMode = viewMode;
        });

        // Select-all checks every entry and sets the count to the list size; for example, 7
        // entries show "7 selected" along with the bottom bar. Unchecking clears all marks, sets
        // the count to 0 and hides the bar.
        selectAllBox.setOnClickListener(v -> {
            if (selectAllBox.isChecked()) {
                selectedCount = files.size();
                showSelectedCount(N_Trash.this);
                bottomBar.setVisibility(View.VISIBLE);
                for (int i = 0; i < files.size(); i++) {
                    files.get(i).checked = 1;
                }
            } else {
                selectedCount = 0;
                showSelectedCount(N_Trash.this);
                bottomBar.setVisibility(View.GONE);
                for (int i = 0; i < files.size(); i++) {
                    files.get(i).checked = 0;
                }
            }
            gridAdapter.notifyDataSetChanged();
        });

        // The breadcrumb strip scrolls horizontally and is backed directly by pathStack, so
        // changes to pathStack appear only after folderAdapter.notifyDataSetChanged().
        RecyclerView recyclerView = findViewById(R.id.recyclerview1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        folderAdapter = new FileAdapter(N_Trash.this, pathStack);
        recyclerView.setAdapter(folderAdapter);
        folderAdapter.notifyDataSetChanged();
        // The click listener is a field assigned after the adapter is attached.
        folderAdapter.listener = new FolderItemListener(N_Trash.this);

        // A plain ArrayAdapter over the same list is attached first and replaced by
        // FileEntryAdapter two lines later, so only FileEntryAdapter drives the grid.
        ArrayAdapter<FileItem> placeholderAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.activity_list_item, files);
        gridView = findViewById(R.id.gridview_album);
        gridView.setNumColumns(1);
        gridView.setAdapter(placeholderAdapter);
        gridAdapter = new FileEntryAdapter(getApplicationContext(), files);
        gridView.setAdapter(gridAdapter);
        gridAdapter.viewMode = viewMode;
        gridAdapter.notifyDataSetChanged();
        // Clicks and long clicks go to listener objects that receive this activity and can reach
        // files, pathStack and the selection fields.
        gridView.setOnItemLongClickListener(new TrashItemLongClickListener(N_Trash.this));
        gridView.setOnItemClickListener(new TrashItemClickListener(N_Trash.this));
        // Initial listing of the root. loadFiles does not notify the adapter itself, hence the
        // explicit notify after it.
        loadFiles(new File(Environment.getExternalStorageDirectory(), "TrashFile"));
        gridAdapter.notifyDataSetChanged();

        detailLayout.setOnClickListener(new TrashDetailListener(N_Trash.this));
        recoveryLayout.setOnClickListener(new TrashRecoverListener(N_Trash.this));
        deleteLayout.setOnClickListener(new TrashDeleteListener(N_Trash.this));
        // Preferences file named after the app. Ads load only when Premium is 0 (the default) and
        // isRemoveAd is false. With isRemoveAd true the ad template is hidden, while a nonzero
        // Premium skips both branches and leaves the template as laid out.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);

        sharedPreferences.edit();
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
     * Which ad unit is tried next, from 1 to 3. onAdFailedToLoad advances it, and nothing in this
     * class resets it.
     */
    public int adIndex = 1;

    /**
     * Builds a native-ad loader for the unit picked by adIndex; any index above 2 selects the
     * third unit. A loaded ad is styled and placed in the my_template view, and a failure calls
     * loadAd again with the next index.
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


    /**
     * Replaces the contents of files with the entries of currentPath, sorted by
     * TrashFileComparator so folders come first, then by name. Callers must notify gridAdapter
     * afterwards, because this method only updates the list and the empty message.
     */
    public final void loadFiles(File currentPath) {
        if (files != null && files.size() > 0) {
            files.clear();
        }

        try {
            // In a directory, each subfolder becomes a type 0 item carrying its child count, and
            // each file becomes a type 1 item with a thumbnail and its byte size. A subfolder
            // holding 4 entries shows a count of 4.
            if (currentPath.isDirectory()) {
                // listFiles returns null for an unreadable directory. The for-each then throws,
                // the catch below swallows it, and the empty list brings up the empty message.
                File[] entries = currentPath.listFiles();
                for (File file : entries) {
                    if (file.isDirectory()) {
                        // An unreadable subfolder lists as null and is shown with no items.
                        File[] children = file.listFiles();
                        int childCount = children == null ? 0 : children.length;
                        Date lastModDate = new Date(file.lastModified());
                        // hh is the 12-hour hour field, so a change made at 15:05 shows as 03:05.
                        DateFormat formatter = new SimpleDateFormat("MMM d yyyy hh:mm");
                        String dateFormatted = formatter.format(lastModDate);
                        files.add(new FileItem(0, file.getName(), "", childCount, null, 0, 0, 0, file.getPath(), dateFormatted));
                    } else {
                        long size = file.length();
                        Date lastModDate = new Date(file.lastModified());
                        DateFormat formatter = new SimpleDateFormat("MMM d yyyy hh:mm");
                        String dateFormatted = formatter.format(lastModDate);
                        files.add(new FileItem(1, file.getName(), "", 1, FileThumbs.getThumbnail(N_Trash.this, file.getPath()), 0, 0, size, file.getPath(), dateFormatted));
                    }
                }
            } else {
                // A path that is not a directory is listed as a single item only when it contains
                // .apk in any letter case. Otherwise the list stays empty.
                if (currentPath.getPath().toLowerCase().contains(".apk")) {
                    long size = currentPath.length();
                    Date lastModDate = new Date(currentPath.lastModified());
                    DateFormat formatter = new SimpleDateFormat("MMM d yyyy hh:mm");
                    String dateFormatted = formatter.format(lastModDate);
                    files.add(new FileItem(1, currentPath.getName(), "", 1, FileThumbs.getThumbnail(N_Trash.this, currentPath.getPath()), 0, 0, size, currentPath.getPath(), dateFormatted));
                }
            }

            if (files.size() > 0) {
                Collections.sort(files, new TrashFileComparator());
            }
        } catch (Exception ignored) {

        }

        // Runs after the catch, so the empty message also covers a listing that failed part way.
        if (files.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }
}
