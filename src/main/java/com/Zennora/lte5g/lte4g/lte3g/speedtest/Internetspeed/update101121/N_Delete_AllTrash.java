/*
 * Lists the contents of a "TrashFile" folder on external storage in a grid that switches between
 * one and three columns, and lets the user mark entries for deletion. loadFiles refills the shared
 * files list in place, and FileEntryAdapter shows it; folderStack holds the breadcrumb path, and
 * back navigation reloads its parent entry before popping the last one. A popup menu turns on
 * select mode, which shows per-item checkboxes, a select-all box and a count. Back always leaves
 * select mode before it moves between folders. The click listener classes get this activity and
 * work through its public fields. A banner ad is attached once it loads and follows the activity's
 * pause, resume and destroy calls.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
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

import androidx.appcompat.app.AppCompatActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.trash.TrashLongClickListener;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.trash.TrashItemClickListener;
import files.PathItem;
import files.FileEntryAdapter;
import files.FileItem;
import files.FileThumbs;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.trash.ClearClickListener;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.trash.FolderClickListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class N_Delete_AllTrash extends AppCompatActivity {
    public CheckBox selectAllBox;
    public FileEntryAdapter fileAdapter;
    public GridView fileGrid;
    /**
     * Shared by the grid adapter and loadFiles; loadFiles clears and refills this same list rather
     * than replacing it, so the adapter that wraps it shows the new contents after
     * notifyDataSetChanged.
     */
    public ArrayList<FileItem> files;
    public ImageView backButton;
    public TextView emptyText;

    /**
     * Breadcrumb entries starting with the TrashFile root; onBackPressed treats the last entry as
     * the folder on screen and the one before it as its parent.
     */
    public ArrayList<PathItem> folderStack;
    public FileAdapter folderAdapter;
    public AdView adView;
    public ImageView viewToggleButton;
    public ImageView menuButton;
    public RelativeLayout bottomBar;
    public RelativeLayout deleteLayout;
    // 0 = single column list, 1 = three-column grid
    public int viewMode = 0;
    // 1 while files are being selected for deletion
    public int selectMode = 0;
    public TextView selectedCountText;
    /**
     * Kept by hand rather than counted from the items' checked flags: select-all sets it to
     * files.size() and clearing sets it to 0.
     */
    public int selectedCount = 0;

    /**
     * Formats the count for display, e.g. 3 becomes "3 selected".
     */
    public static void updateSelectionText(N_Delete_AllTrash activity) {
        activity.selectedCountText.setText(activity.selectedCount + " selected");
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order: select mode is left first, then a stack holding only
        // the root opens the main screen, and otherwise the view moves up one folder.
        if (this.selectMode == 1) {
            this.selectMode = 0;
            // Clearing both flags on every item drops the selection and hides the checkboxes; an
            // exception inside the loop is ignored.
            try {
                for (int j = 0; j < this.files.size(); j++) {
                    FileItem item = this.files.get(j);
                    item.checked = 0;
                    item.checkVisible = 0;
                }
            } catch (Exception e) {
            }
            this.fileAdapter.notifyDataSetChanged();
            backButton.setVisibility(View.VISIBLE);
            viewToggleButton.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            selectAllBox.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            // Reset so the next select mode starts from "0 selected".
            selectedCount = 0;
        } else if (this.folderStack.size() <= 1) {
            startActivity(new Intent(this.getApplicationContext(), MainActivity.class));
        } else {
            // The parent is loaded before the pop, so index size-2 is still the parent: with
            // [TrashFile, A, B] it loads A and then removes B, leaving [TrashFile, A].
            this.loadFiles(new File(this.folderStack.get(this.folderStack.size() - 2).path));
            this.fileAdapter.notifyDataSetChanged();
            this.folderStack.remove(this.folderStack.size() - 1);
            this.folderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_n__delete__all_trash);
        this.backButton = findViewById(R.id.imageView6);
        this.selectAllBox = findViewById(R.id.checkBox2);
        this.selectedCountText = findViewById(R.id.textView30);
        this.viewToggleButton = findViewById(R.id.imageView7);
        this.menuButton = findViewById(R.id.imageView15);
        this.bottomBar = findViewById(R.id.re_bottom);
        this.deleteLayout = findViewById(R.id.re_delete);
        selectAllBox.setVisibility(View.GONE);
        selectedCountText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        this.emptyText = this.findViewById(R.id.textView47);
        emptyText.setVisibility(View.GONE);
        this.folderStack = new ArrayList<PathItem>();
        // The root breadcrumb entry points at the TrashFile directory, and its first field is "0".
        File rootDir = new File(Environment.getExternalStorageDirectory(), "TrashFile");
        this.folderStack.add(new PathItem("0", "TrashFile", rootDir.getPath()));
        this.files = new ArrayList<FileItem>();
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        this.findViewById(R.id.imageView20).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        this.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu();
            }
        });
        this.viewToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 is the one-column list and mode 1 is the three-column grid; the mode is
                // copied to the adapter so it can lay items out to match.
                if (viewMode == 0) {
                    viewToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
                    fileGrid.setNumColumns(3);
                    viewMode = 1;
                } else {
                    viewToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                    fileGrid.setNumColumns(1);
                    viewMode = 0;
                }
                fileAdapter.viewMode = viewMode;
            }
        });
        this.selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the box marks every item and sets the count to the list size, and it
                // shows the bottom bar holding the delete action; unchecking clears all items and
                // hides the bar.
                if (selectAllBox.isChecked()) {
                    selectedCount = files.size();
                    updateSelectionText(N_Delete_AllTrash.this);
                    bottomBar.setVisibility(View.VISIBLE);
                    for (int i = 0; i < files.size(); i++) {
                        files.get(i).checked = 1;
                    }
                } else {
                    selectedCount = 0;
                    updateSelectionText(N_Delete_AllTrash.this);
                    bottomBar.setVisibility(View.GONE);
                    for (int i = 0; i < files.size(); i++) {
                        files.get(i).checked = 0;
                    }
                }
                fileAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView recyclerView = this.findViewById(R.id.recyclerview1);
        // The breadcrumb runs left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.folderAdapter = new FileAdapter(this, this.folderStack);
        recyclerView.setAdapter(this.folderAdapter);
        this.folderAdapter.notifyDataSetChanged();
        this.folderAdapter.listener = new FolderClickListener(this);
        ArrayAdapter<FileItem> placeholderAdapter = new ArrayAdapter<FileItem>(this.getApplicationContext(), android.R.layout.activity_list_item, this.files);
        this.fileGrid = this.findViewById(R.id.gridview_album);
        this.fileGrid.setNumColumns(1);
        this.fileGrid.setAdapter(placeholderAdapter);
        this.fileAdapter = new FileEntryAdapter(this.getApplicationContext(), this.files);
        // Replaces the plain ArrayAdapter set just above; both wrap the same files list.
        this.fileGrid.setAdapter(this.fileAdapter);
        this.fileAdapter.viewMode = viewMode;
        this.fileAdapter.notifyDataSetChanged();
        fileGrid.setOnItemLongClickListener(new TrashLongClickListener(this));
        fileGrid.setOnItemClickListener(new TrashItemClickListener(this));
        // Must run after emptyText and files are assigned, because loadFiles uses both.
        loadFiles(new File(Environment.getExternalStorageDirectory(), "TrashFile"));
        this.fileAdapter.selectMode = 0;
        this.fileAdapter.notifyDataSetChanged();
        this.deleteLayout.setOnClickListener(new ClearClickListener(this));
        this.adView = new AdView(this);
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Converts the screen width from pixels to dp for the adaptive banner, e.g. 1080 px at
        // density 3.0 gives 360 dp.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        this.adView.setAdSize(adSize);
        this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner is added only after an ad loads; removeAllViews first detaches it so
                // a later load does not add a view that already has a parent.
                RelativeLayout adContainer = findViewById(R.id.re_ads);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }
        });
    }

    /**
     * Only sets the flags; the caller must notify the adapter for the checkboxes to appear, as
     * showPopupMenu does.
     */
    public final void showCheckboxes() {
        try {
            for (int j = 0; j < this.files.size(); j++) {
                this.files.get(j).checkVisible = 1;
            }
        } catch (Exception e) {
        }
    }

    /**
     * For a directory, one item is added per child; for a non-directory path containing ".apk" in
     * any case, that single file is added; any other path leaves the list empty. Any exception,
     * including one from a directory that lists as null, ends the scan and keeps whatever was
     * added so far.
     */
    public void loadFiles(File file) {
        if (this.files != null && this.files.size() > 0) {
            this.files.clear();
        }

        try {
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    if (child.isDirectory()) {
                        // For folders the count holds the number of direct children; files get 1.
                        // An unreadable folder lists as null and counts 0.
                        File[] children = child.listFiles();
                        int childCount = children == null ? 0 : children.length;
                        Date date = new Date(child.lastModified());
                        // The pattern uses a 12-hour hour with no AM/PM marker.
                        String modified = (new SimpleDateFormat("MMM d yyyy hh:mm")).format(date);
                        // Folder items get type 0, no thumbnail and size 0, and their count field
                        // holds the number of children.
                        this.files.add(new FileItem(0L, child.getName(), "", childCount, null, 0, 0, 0, 0L, child.getPath(), modified));
                    } else {
                        Date date = new Date(child.lastModified());
                        String modified = (new SimpleDateFormat("MMM d yyyy hh:mm")).format(date);
                        // File items get type 1, a thumbnail, a count of 1 and their length in
                        // bytes.
                        this.files.add(new FileItem(1L, child.getName(), "", 1, FileThumbs.getThumbnail(this, child.getPath()), 0, 0, 0, child.length(), child.getPath(), modified));
                    }
                }
            } else if (file.getPath().toLowerCase().contains(".apk")) {
                Date date = new Date(file.lastModified());
                String modified = (new SimpleDateFormat("MMM d yyyy hh:mm")).format(date);
                this.files.add(new FileItem(1L, file.getName(), "", 1, FileThumbs.getThumbnail(this, file.getPath()), 0, 0, 0, file.length(), file.getPath(), modified));
            }

            if (this.files.size() > 0) {
                // Folders (type 0) before files (type 1), then by name
                Collections.sort(this.files, new Comparator<FileItem>() {
                    @Override
                    public int compare(FileItem first, FileItem second) {
                        // Folders sort first because 0 - 1 = -1; inside each type, names compare
                        // case-sensitively, so "Zeta" sorts before "alpha".
                        int result = (int) (first.type - second.type);
                        if (result == 0) {
                            result = first.name.compareTo(second.name);
                        }

                        return result;
                    }
                });
            }
        } catch (Exception e) {
        }

        // The empty message also shows when the scan failed before adding anything.
        if (this.files.size() == 0) {
            this.emptyText.setVisibility(View.VISIBLE);
        } else {
            this.emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if(this.adView != null) {
            this.adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if(this.adView != null) {
            // The ad is paused before the activity pauses and resumed after it resumes.
            this.adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(this.adView != null) {
            this.adView.resume();
        }

    }

    public void showPopupMenu() {
        PopupMenu popupMenu = new PopupMenu(this, this.menuButton);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_delete, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any menu item enters select mode, and a second choice while already selecting
                // does nothing.
                if (selectMode == 0) {
                    selectMode = 1;
                    showCheckboxes();
                    fileAdapter.notifyDataSetChanged();
                    backButton.setVisibility(View.GONE);
                    viewToggleButton.setVisibility(View.GONE);
                    menuButton.setVisibility(View.GONE);
                    selectAllBox.setVisibility(View.VISIBLE);
                    selectedCountText.setVisibility(View.VISIBLE);
                    // Shows whatever selectedCount holds, which is 0 after leaving select mode
                    // through back.
                    updateSelectionText(N_Delete_AllTrash.this);
                }
                return true;
            }
        });
        popupMenu.show();
    }
}
