/*
 * Wraps one of three folder-browser activities behind a single interface by taking references to
 * its live list, breadcrumb stack, adapters and views at construction, so changes made here are
 * seen by the activity. Calls that need the activity's own state branch on its type, and anything
 * that is neither internal storage nor SD card is treated as F_Download. Selection runs through
 * enterSelection, toggle and updateBar, each writing flags into the shared items and then
 * redrawing. Navigation goes through load, openFolder, jump and refresh.
 */
package files;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.F_Download;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorage;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_SD_Card;

import java.io.File;
import java.util.ArrayList;

/**
 * The parts of a folder browser (N_InternalStorage, N_SD_Card, F_Download) that the shared
 * listeners drive: its list, breadcrumb, selection mode and toolbars.
 */
public class FileScreen {
    public final Activity activity;
    public ArrayList<FileItem> files;
    public ArrayList<PathItem> pathStack;
    public BaseAdapter grid;
    public RecyclerView.Adapter crumbs;
    public CheckBox selectAll;
    public TextView countText;
    /**
     * move is set only for internal storage, and rename only for internal storage and SD card.
     * Elsewhere they stay null, which updateBar checks.
     */
    public View bottomBar, share, rename, move;
    /**
     * These views are hidden while selecting; only internal storage adds a search button.
     */
    public View[] toolbar;

    public FileScreen(Activity activity) {
        this.activity = activity;
        if (activity instanceof N_InternalStorage) {
            N_InternalStorage storage = (N_InternalStorage) activity;
            files = storage.files; pathStack = storage.pathStack; grid = storage.gridAdapter; crumbs = storage.fileAdapter;
            selectAll = storage.selectAllBox; countText = storage.selectedCountText; bottomBar = storage.bottomBar;
            share = storage.shareLayout; rename = storage.renameLayout; move = storage.moveLayout;
            toolbar = new View[]{storage.backButton, storage.viewToggleButton, storage.moreButton, storage.searchButton};
        } else if (activity instanceof N_SD_Card) {
            N_SD_Card card = (N_SD_Card) activity;
            files = card.files; pathStack = card.pathStack; grid = card.fileAdapter; crumbs = card.pathAdapter;
            selectAll = card.selectAllBox; countText = card.selectedCountText; bottomBar = card.bottomBar;
            share = card.shareLayout; rename = card.renameLayout;
            toolbar = new View[]{card.homeButton, card.viewToggle, card.menuButton};
        } else {
            F_Download downloads = (F_Download) activity;
            files = downloads.fileList; pathStack = downloads.pathStack; grid = downloads.gridAdapter; crumbs = downloads.folderAdapter;
            selectAll = downloads.selectAll; countText = downloads.selectedCountText; bottomBar = downloads.bottomBar;
            share = downloads.shareButton;
            toolbar = new View[]{downloads.backButton, downloads.viewToggle, downloads.moreButton};
        }
    }

    public int mode() {
        if (activity instanceof N_InternalStorage) return ((N_InternalStorage) activity).selectionMode;
        if (activity instanceof N_SD_Card) return ((N_SD_Card) activity).selectionMode;
        return ((F_Download) activity).selectionMode;
    }

    public void setMode(int mode, int count) {
        if (activity instanceof N_InternalStorage) {
            N_InternalStorage storage = (N_InternalStorage) activity;
            storage.selectionMode = mode;
            storage.selectedCount = count;
            N_InternalStorage.updateSelectedCount(storage);
        } else if (activity instanceof N_SD_Card) {
            N_SD_Card card = (N_SD_Card) activity;
            card.selectionMode = mode;
            card.selectedCount = count;
            N_SD_Card.updateSelectedText(card);
        } else {
            F_Download downloads = (F_Download) activity;
            downloads.selectionMode = mode;
            downloads.selectedCount = count;
            F_Download.updateSelectionTitle(downloads);
        }
    }

    public String current() {
        if (activity instanceof N_InternalStorage) return ((N_InternalStorage) activity).currentPath;
        if (activity instanceof N_SD_Card) return ((N_SD_Card) activity).currentPath;
        // Downloads has no current path field, so the top of the breadcrumb stack is used; the
        // stack must hold at least one step.
        return pathStack.get(pathStack.size() - 1).path;
    }

    public void load(File dir) {
        if (activity instanceof N_InternalStorage) ((N_InternalStorage) activity).loadFiles(dir);
        else if (activity instanceof N_SD_Card) ((N_SD_Card) activity).loadFiles(dir);
        else ((F_Download) activity).loadFiles(dir);
        // The grid is notified after the activity's loadFiles, so callers need not do it.
        grid.notifyDataSetChanged();
    }

    public ArrayList<FileItem> checked() {
        ArrayList<FileItem> list = new ArrayList<>();
        // Scans the whole list on every call and returns a new list the caller may keep; toggle
        // and updateBar each rebuild it.
        for (FileItem item : files) {
            if (item.checked == 1) list.add(item);
        }
        return list;
    }

    /** Long press or the "Select" menu item: check boxes on, first (if any) checked. */
    public void enterSelection(FileItem first) {
        // Every entry gets a visible check box. Passing null, as the Select menu item does, starts
        // with nothing checked and a count of 0.
        for (FileItem item : files) {
            item.checkVisible = 1;
            item.checked = item == first ? 1 : 0;
        }
        // Toolbar buttons are hidden so that the select-all box and the count take their place.
        for (View v : toolbar) v.setVisibility(View.GONE);
        selectAll.setChecked(false);
        selectAll.setVisibility(View.VISIBLE);
        countText.setVisibility(View.VISIBLE);
        setMode(1, first == null ? 0 : 1);
        updateBar();
    }

    public void toggle(FileItem item) {
        // After the flip, count and select-all are recomputed from all items. With 3 of 3 checked,
        // select-all is ticked; unchecking one clears it.
        item.checked = item.checked == 1 ? 0 : 1;
        setMode(1, checked().size());
        selectAll.setChecked(checked().size() == files.size());
        updateBar();
    }

    /** Bottom bar while selecting: shown once something is checked, rename for one item only. */
    public void updateBar() {
        int count = checked().size();
        // With nothing checked the bar hides, for example after unchecking the last item. Share
        // always shows, and move shows whenever the screen has one.
        bottomBar.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        share.setVisibility(View.VISIBLE);
        if (rename != null) rename.setVisibility(count == 1 ? View.VISIBLE : View.GONE);
        if (move != null) move.setVisibility(View.VISIBLE);
        grid.notifyDataSetChanged();
    }

    /** Opens a folder in the list and pushes it on the breadcrumb. */
    public void openFolder(FileItem item) {
        // The folder is loaded first; then its step is pushed and the breadcrumb redrawn.
        load(new File(item.path));
        pathStack.add(new PathItem(item.name, item.path));
        crumbs.notifyDataSetChanged();
    }

    /** Breadcrumb tap: goes back to step position and drops the steps after it. */
    public void jump(int position) {
        // Selection mode is left before navigating to the chosen step.
        if (mode() == 1) activity.onBackPressed();
        load(new File(pathStack.get(position).path));
        while (pathStack.size() > position + 1) pathStack.remove(pathStack.size() - 1);
        crumbs.notifyDataSetChanged();
    }

    /** After a change on disk: lists the folder again and leaves selection mode. */
    public void refresh() {
        // current() is read before selection mode is left, so the folder still on screen is the
        // one listed again.
        load(new File(current()));
        if (mode() == 1) activity.onBackPressed();
    }
}
