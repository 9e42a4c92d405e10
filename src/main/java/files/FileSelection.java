/*
 * Runs the shared selection flow of a file list: a tap or long press either opens an entry or
 * flips its mark, and the bottom-bar actions work on the marked entries. The marks live on the
 * items as checked and checkVisible flags (0 or 1). The mode and count live on the screen behind
 * selectionMode, selectedCount and setSelection, so a subclass must keep those in step with the
 * flags. start, toggle and end change both sides together, and each ends by refreshing the
 * adapter. The actions gather the marked files, may ask through confirm, then call end before
 * reload. Static helpers read the media tables and put files back from the TrashFile folder.
 */
package files;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Selection mode and the bottom-bar actions (details, share, move to trash) of a file list screen.
 * Each screen's listeners extend a subclass that maps these onto the screen's own fields.
 */
public abstract class FileSelection {
    /**
     * Every field is taken from the screen once, at construction; items and adapter are the
     * screen's own objects, so changes made here show on the screen.
     */
    public Activity activity;
    public ArrayList<? extends FileItem> items;
    public BaseAdapter adapter;
    public View bottomBar;
    public View shareView;
    public CheckBox selectAll;
    public View countText;
    /**
     * The views hidden while selection mode is on and shown again by end.
     */
    public View[] toolbar;

    public FileSelection(Activity activity, ArrayList<? extends FileItem> items, BaseAdapter adapter, View bottomBar, View shareView, CheckBox selectAll, View countText, View... toolbar) {
        this.activity = activity;
        this.items = items;
        this.adapter = adapter;
        this.bottomBar = bottomBar;
        this.shareView = shareView;
        this.selectAll = selectAll;
        this.countText = countText;
        this.toolbar = toolbar;
    }

    public abstract int selectionMode();

    public abstract int selectedCount();

    /** Stores the mode and count on the screen and shows "n selected". */
    public abstract void setSelection(int mode, int count);

    /** Lists the shown folder again after files were moved away. */
    public abstract void reload();

    /**
     * Hands the entry's path to an outside app; a subclass can override this for entries that are
     * not plain files.
     */
    public void open(FileItem item) {
        FileThumbs.openFile(activity, new File(item.path));
    }

    /** The files an entry stands for (a media folder entry stands for its media files). */
    public ArrayList<File> filesOf(FileItem item) {
        // One file per entry by default; checkedFiles joins these lists, so an override that
        // returns several files makes delete, erase and recover act on all of them.
        ArrayList<File> files = new ArrayList<>();
        files.add(new File(item.path));
        return files;
    }

    /** Enters selection mode from a long press (position) or the menu (-1). */
    public void start(int position) {
        // Shows a check box on every row; marks already set are left as they are.
        for (FileItem item : items) {
            item.checkVisible = 1;
        }
        for (View view : toolbar) {
            view.setVisibility(View.GONE);
        }
        // The select-all box starts unchecked so that its first click marks everything.
        selectAll.setChecked(false);
        selectAll.setVisibility(View.VISIBLE);
        countText.setVisibility(View.VISIBLE);
        if (shareView != null) {
            shareView.setVisibility(View.VISIBLE);
        }
        // The count is set to zero before the toggle below, which then counts the pressed entry as
        // the first mark.
        setSelection(1, 0);
        // toggle refreshes the adapter itself, so the direct refresh is needed only when no entry
        // was pressed.
        if (position >= 0) {
            toggle(position);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /** More menu: "Select" enters selection mode, "Select all" also marks every entry. */
    public boolean menu(MenuItem item) {
        // Both menu choices enter selection mode; for Select all, performClick runs whatever click
        // listener the screen set on the box, and that listener does the marking.
        start(-1);
        if (item.getItemId() == R.id.menu_select_all) {
            selectAll.performClick();
        }
        return true;
    }

    /**
     * Flips the mark and derives the new count from the stored one instead of recounting: with 2
     * marked, marking another gives 2 + 1 = 3, and unmarking one gives 2 - 1 = 1.
     */
    public void toggle(int position) {
        FileItem item = items.get(position);
        item.checked = 1 - item.checked;
        int count = selectedCount() + (item.checked == 1 ? 1 : -1);
        setSelection(1, count);
        // The action bar is shown only while at least one entry is marked.
        bottomBar.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * The list position indexes items directly, so the adapter must show items in list order.
     */
    public void click(int position) {
        if (selectionMode() == 1) {
            toggle(position);
        } else {
            open(items.get(position));
        }
    }

    /**
     * Returns true so the long press is consumed and no tap follows it.
     */
    public boolean longClick(int position) {
        if (selectionMode() == 1) {
            toggle(position);
        } else {
            start(position);
        }
        return true;
    }

    /** Leaves selection mode: clears the marks and restores the toolbar. */
    public void end() {
        // Clears both the mark and the check box of every row, so a later start begins with
        // nothing marked.
        for (FileItem item : items) {
            item.checked = 0;
            item.checkVisible = 0;
        }
        for (View view : toolbar) {
            view.setVisibility(View.VISIBLE);
        }
        selectAll.setVisibility(View.GONE);
        countText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        // Mode 0 with count 0 puts taps back to opening entries.
        setSelection(0, 0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps list order; the list is empty when nothing is marked.
     */
    public ArrayList<FileItem> checkedItems() {
        ArrayList<FileItem> list = new ArrayList<>();
        for (FileItem item : items) {
            if (item.checked == 1) {
                list.add(item);
            }
        }
        return list;
    }

    public ArrayList<File> checkedFiles() {
        ArrayList<File> files = new ArrayList<>();
        for (FileItem item : checkedItems()) {
            files.addAll(filesOf(item));
        }
        return files;
    }

    public void details() {
        FileActions.showDetails(activity, checkedItems(), this);
    }

    public void share() {
        FileActions.share(activity, checkedItems());
    }

    /** Asks, then moves the marked files into the TrashFile folder. */
    public void delete() {
        // The files are gathered before asking, so the count in the dialog and the files moved
        // match what was marked when the button was pressed.
        final ArrayList<File> files = checkedFiles();
        confirm("Move " + files.size() + " file(s) to the trash?", new Runnable() {
            public void run() {
                for (File file : files) {
                    FileActions.moveToTrash(file);
                }
                // end runs before reload so the marks are cleared and the bar hidden whatever
                // reload puts in the list.
                end();
                reload();
            }
        });
    }

    /** Trash screens: asks, then deletes the marked entries for good. */
    public void erase() {
        // Follows the same order as delete, but each file is removed at once instead of being
        // moved.
        final ArrayList<File> files = checkedFiles();
        confirm("Delete " + files.size() + " item(s) permanently?", new Runnable() {
            public void run() {
                for (File file : files) {
                    FileThumbs.deleteFile(file);
                }
                end();
                reload();
            }
        });
    }

    /** Trash screens: puts the marked entries back below external storage where they came from. */
    public void recover() {
        // Each marked file must lie under the TrashFile folder of external storage; the part after
        // that folder and its separator gives the original place, so with storage /sdcard the
        // entry /sdcard/TrashFile/DCIM/a.jpg goes back to /sdcard/DCIM/a.jpg.
        File storage = Environment.getExternalStorageDirectory();
        String trash = new File(storage, "TrashFile").getPath();
        for (File file : checkedFiles()) {
            putBack(file, new File(storage, file.getPath().substring(trash.length() + 1)));
        }
        // Unlike delete and erase, this runs without asking.
        end();
        reload();
    }

    /** A folder still in place takes its entries back one by one; a file never replaces one there. */
    static void putBack(File file, File target) {
        // listFiles returns a non-null array only for a readable folder. When both sides are
        // folders, their contents merge entry by entry, and then the source folder is removed.
        // File.delete does not remove a folder that still holds entries, so anything left unmoved
        // keeps the folder in place.
        File[] children = file.listFiles();
        if (children != null && target.isDirectory()) {
            for (File child : children) putBack(child, new File(target, child.getName()));
            file.delete();
        } else if (!target.exists()) {
            // Recreates the parent folders, since the original folder may be gone by now.
            target.getParentFile().mkdirs();
            file.renameTo(target);
        }
    }

    /**
     * The action runs only on OK; Cancel just closes the dialog.
     */
    public void confirm(String message, final Runnable action) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> action.run())
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Media folder screens: replaces the list with the folder's files of that media table. */
    @SuppressWarnings("unchecked")
    public void showFolder(Uri uri, String folder, TextView root, TextView title, View header) {
        // The wildcard list is cast so plain FileItem entries can be added, and it is cleared in
        // place, so the list object the screen holds now shows the folder.
        ArrayList<FileItem> list = (ArrayList<FileItem>) items;
        list.clear();
        for (File file : mediaFiles(activity, uri, folder)) {
            // Short month name, day, year and 24-hour time, in the device's default locale and
            // time zone.
            String date = new SimpleDateFormat("MMM d yyyy HH:mm").format(new Date(file.lastModified()));
            // Thumbnails are made one by one on the calling thread, before the list is refreshed.
            list.add(new FileItem(1, file.getName(), "", 1, FileThumbs.getThumbnail(activity, file.getPath()), 0, 0, file.length(), file.getPath(), date));
        }
        header.setVisibility(View.VISIBLE);
        // The title is the last part of the folder path.
        title.setText(new File(folder).getName());
        root.setTextColor(Color.GRAY);
        root.setClickable(true);
        adapter.notifyDataSetChanged();
    }

    /** Media folder lists: moves to the next row outside the TrashFile folder; false when there is none. */
    public static boolean firstOutsideTrash(Cursor cursor) {
        // Always advances at least one row. TrashFile is matched anywhere in the path, so any path
        // containing it is skipped. On false, the cursor sits past the last row.
        while (cursor.moveToNext()) {
            if (!cursor.getString(cursor.getColumnIndexOrThrow("_data")).contains("TrashFile")) return true;
        }
        return false;
    }

    /** Media folder lists: true when no row after the cursor's one lies outside the TrashFile folder. */
    public static boolean lastOutsideTrash(Cursor cursor) {
        // Scans ahead and then puts the cursor back, so a caller looping over rows is not moved:
        // at row a, with rows b and c both under TrashFile, nothing is found and the result is
        // true.
        int at = cursor.getPosition();
        boolean last = !firstOutsideTrash(cursor);
        cursor.moveToPosition(at);
        return last;
    }

    /** The files of one media table that sit directly in folder. */
    public static ArrayList<File> mediaFiles(Context context, Uri uri, String folder) {
        ArrayList<File> files = new ArrayList<>();
        // The LIKE pattern also matches deeper folders, which are filtered out below; rows come
        // sorted by path.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, "_data LIKE ?", new String[]{folder + "/%"}, "_data ASC");
        // A null cursor gives an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                // Keeps only direct children of folder; length reads 0 for an empty or missing
                // file, so those are dropped too.
                if (folder.equals(file.getParent()) && file.length() > 0) {
                    files.add(file);
                }
            }
            cursor.close();
        }
        return files;
    }
}
