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
    public View bottomBar, share, rename, move;
    public View[] toolbar;

    public FileScreen(Activity activity) {
        this.activity = activity;
        if (activity instanceof N_InternalStorage) {
            N_InternalStorage a = (N_InternalStorage) activity;
            files = a.files; pathStack = a.pathStack; grid = a.gridAdapter; crumbs = a.fileAdapter;
            selectAll = a.selectAllBox; countText = a.selectedCountText; bottomBar = a.bottomBar;
            share = a.shareLayout; rename = a.renameLayout; move = a.moveLayout;
            toolbar = new View[]{a.backButton, a.viewToggleButton, a.moreButton, a.searchButton};
        } else if (activity instanceof N_SD_Card) {
            N_SD_Card a = (N_SD_Card) activity;
            files = a.files; pathStack = a.pathStack; grid = a.fileAdapter; crumbs = a.pathAdapter;
            selectAll = a.selectAllBox; countText = a.selectedCountText; bottomBar = a.bottomBar;
            share = a.shareLayout; rename = a.renameLayout;
            toolbar = new View[]{a.homeButton, a.viewToggle, a.menuButton};
        } else {
            F_Download a = (F_Download) activity;
            files = a.fileList; pathStack = a.pathStack; grid = a.gridAdapter; crumbs = a.folderAdapter;
            selectAll = a.selectAll; countText = a.selectedCountText; bottomBar = a.bottomBar;
            share = a.shareButton;
            toolbar = new View[]{a.backButton, a.viewToggle, a.moreButton};
        }
    }

    public int mode() {
        if (activity instanceof N_InternalStorage) return ((N_InternalStorage) activity).selectionMode;
        if (activity instanceof N_SD_Card) return ((N_SD_Card) activity).selectionMode;
        return ((F_Download) activity).selectionMode;
    }

    public void setMode(int mode, int count) {
        if (activity instanceof N_InternalStorage) {
            N_InternalStorage a = (N_InternalStorage) activity;
            a.selectionMode = mode;
            a.selectedCount = count;
            N_InternalStorage.updateSelectedCount(a);
        } else if (activity instanceof N_SD_Card) {
            N_SD_Card a = (N_SD_Card) activity;
            a.selectionMode = mode;
            a.selectedCount = count;
            N_SD_Card.updateSelectedText(a);
        } else {
            F_Download a = (F_Download) activity;
            a.selectionMode = mode;
            a.selectedCount = count;
            F_Download.updateSelectionTitle(a);
        }
    }

    public String current() {
        if (activity instanceof N_InternalStorage) return ((N_InternalStorage) activity).currentPath;
        if (activity instanceof N_SD_Card) return ((N_SD_Card) activity).currentPath;
        return pathStack.get(pathStack.size() - 1).path;
    }

    public void load(File dir) {
        if (activity instanceof N_InternalStorage) ((N_InternalStorage) activity).loadFiles(dir);
        else if (activity instanceof N_SD_Card) ((N_SD_Card) activity).loadFiles(dir);
        else ((F_Download) activity).loadFiles(dir);
        grid.notifyDataSetChanged();
    }

    public ArrayList<FileItem> checked() {
        ArrayList<FileItem> list = new ArrayList<>();
        for (FileItem item : files) {
            if (item.checked == 1) list.add(item);
        }
        return list;
    }

    /** Long press or the "Select" menu item: check boxes on, first (if any) checked. */
    public void enterSelection(FileItem first) {
        for (FileItem item : files) {
            item.checkVisible = 1;
            item.checked = item == first ? 1 : 0;
        }
        for (View v : toolbar) v.setVisibility(View.GONE);
        selectAll.setChecked(false);
        selectAll.setVisibility(View.VISIBLE);
        countText.setVisibility(View.VISIBLE);
        setMode(1, first == null ? 0 : 1);
        updateBar();
    }

    public void toggle(FileItem item) {
        item.checked = item.checked == 1 ? 0 : 1;
        setMode(1, checked().size());
        selectAll.setChecked(checked().size() == files.size());
        updateBar();
    }

    /** Bottom bar while selecting: shown once something is checked, rename for one item only. */
    public void updateBar() {
        int count = checked().size();
        bottomBar.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        share.setVisibility(View.VISIBLE);
        if (rename != null) rename.setVisibility(count == 1 ? View.VISIBLE : View.GONE);
        if (move != null) move.setVisibility(View.VISIBLE);
        grid.notifyDataSetChanged();
    }

    /** Opens a folder in the list and pushes it on the breadcrumb. */
    public void openFolder(FileItem item) {
        load(new File(item.path));
        pathStack.add(new PathItem(item.name, item.path));
        crumbs.notifyDataSetChanged();
    }

    /** Breadcrumb tap: goes back to step position and drops the steps after it. */
    public void jump(int position) {
        if (mode() == 1) activity.onBackPressed();
        load(new File(pathStack.get(position).path));
        while (pathStack.size() > position + 1) pathStack.remove(pathStack.size() - 1);
        crumbs.notifyDataSetChanged();
    }

    /** After a change on disk: lists the folder again and leaves selection mode. */
    public void refresh() {
        load(new File(current()));
        if (mode() == 1) activity.onBackPressed();
    }
}
