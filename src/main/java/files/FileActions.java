/*
 * Carries out the bottom-bar actions for every file screen through static methods that first work
 * out which items are selected. The two search screens report their own results; any other
 * activity is wrapped as a FileScreen, which gives its checked entries. Details sum sizes
 * recursively, and share builds a send intent of plain file URIs. Delete confirms first, then
 * either moves each item into a trash tree or removes it through the SD card's document provider,
 * and afterDelete prunes the screen's lists. Copy and Move only record paths and a mode in shared
 * preferences.
 */
package files;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.widget.Toast;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_SD_Card;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Search_Folder;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Search_Storage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * What the Details, Share, Delete, Copy and Move buttons of the file screens do.
 */
public class FileActions {

    /** The items the bottom bar acts on, on any of the file screens. */
    public static ArrayList<FileItem> selected(Activity activity) {
        if (activity instanceof N_Search_Storage) return N_Search_Storage.getSelectedItems((N_Search_Storage) activity);
        if (activity instanceof N_Search_Folder) return N_Search_Folder.collectResults((N_Search_Folder) activity);
        // Any other activity lands in FileScreen's last branch, which casts it to F_Download, so
        // only internal storage, SD card and downloads screens belong here.
        return new FileScreen(activity).checked();
    }

    /** What an entry totals: a media folder entry totals the media files that its list shows. */
    static long sizeOf(FileSelection from, FileItem item) {
        // Without a FileSelection the entry is measured on disk. With one, its filesOf decides
        // which files count; on the video and audio screens at folder level, that is the folder's
        // MediaStore files rather than the whole directory.
        if (from == null) return sizeOf(new File(item.path));
        long size = 0;
        for (File file : from.filesOf(item)) size += sizeOf(file);
        return size;
    }

    public static long sizeOf(File file) {
        // listFiles gives null when the path is not a listable directory, and then the file's own
        // length is used. A folder sums its children recursively: files of 100 and 250 bytes plus
        // an empty subfolder total 350.
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += sizeOf(child);
        return size;
    }

    public static void showDetails(Context context, List<FileItem> items, FileSelection from) {
        // An empty selection shows no dialog at all.
        if (items.size() == 0) return;
        String text;
        // One item shows name, path, size and date. Several show only the count and the summed
        // size; items of 1, 2 and 3 MB give Items: 3 and 6 MB passed to formatSize.
        if (items.size() == 1) {
            FileItem item = items.get(0);
            text = "Name: " + item.name + "\nPath: " + item.path + "\nSize: " + FileThumbs.formatSize(sizeOf(from, item))
                    + "\nDate: " + item.date;
        } else {
            long size = 0;
            for (FileItem item : items) size += sizeOf(from, item);
            text = "Items: " + items.size() + "\nSize: " + FileThumbs.formatSize(size);
        }
        new AlertDialog.Builder(context).setTitle("Details").setMessage(text).setPositiveButton("OK", null).show();
    }

    /** ACTION_SEND for one file, ACTION_SEND_MULTIPLE for several; folders are left out. */
    public static void share(Context context, List<FileItem> items) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (FileItem item : items) {
            File file = new File(item.path);
            // Only regular files become URIs, so a selection made only of folders ends in the
            // toast below.
            if (file.isFile()) uris.add(Uri.fromFile(file));
        }
        if (uris.size() == 0) {
            Toast.makeText(context, "Select files to share", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType(FileThumbs.getMimeType(uris.get(0).getPath()));
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("*/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        // A runtime failure to start the chooser is reported with a toast instead of ending the
        // screen.
        try {
            context.startActivity(Intent.createChooser(intent, "Share"));
        } catch (RuntimeException e) {
            Toast.makeText(context, "Cannot share these files", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves a file or folder into TrashFile on the external storage, under the folders it had there
     * (TrashFile/DCIM/a.jpg), which the trash screens browse and restore from (deletes it if already there).
     */
    public static boolean moveToTrash(File file) {
        String storage = Environment.getExternalStorageDirectory().getPath();
        File trash = new File(storage, "TrashFile");
        // Something already under TrashFile is deleted for good rather than moved again; the
        // result is whether the path is gone afterwards.
        if (file.getPath().startsWith(trash.getPath())) {
            FileThumbs.deleteFile(file);
            return !file.exists();
        }
        // The parent path relative to storage is rebuilt under TrashFile. With storage /sdcard,
        // the file /sdcard/DCIM/a.jpg gets folder TrashFile/DCIM. A file directly in /sdcard, or
        // with a parent outside storage, goes straight into TrashFile.
        File folder = file.getParent().startsWith(storage + "/") ? new File(trash, file.getParent().substring(storage.length())) : trash;
        folder.mkdirs();
        File target = new File(folder, file.getName());
        // Name clashes get a counter prefix, trying a.jpg, then 1_a.jpg, then 2_a.jpg, until a
        // free name is found.
        for (int i = 1; target.exists(); i++) {
            target = new File(folder, i + "_" + file.getName());
        }
        // The result is renameTo's own answer; false leaves the file where it was.
        return file.renameTo(target);
    }

    /** Asks first, then deletes the selected items: into the trash, or through the SD card's tree grant. */
    public static void confirmDelete(final Activity activity) {
        // The selection is read once, before the dialog; the Delete button works on that same
        // list.
        final ArrayList<FileItem> items = selected(activity);
        if (items.size() == 0) return;
        new AlertDialog.Builder(activity).setTitle("Delete")
                .setMessage("Delete " + items.size() + " item(s)?")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        for (FileItem item : items) {
                            // On the SD card screen, deletion goes through the document provider;
                            // every other screen moves items into TrashFile.
                            if (activity instanceof N_SD_Card) deleteOnCard((N_SD_Card) activity, new File(item.path));
                            else moveToTrash(new File(item.path));
                        }
                        // Lists are pruned with every item that was selected, whatever each single
                        // delete returned.
                        afterDelete(activity, items);
                        Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT).show();
                    }
                }).show();
    }

    public static void deleteOnCard(N_SD_Card activity, File file) {
        try {
            // Any exception, including one while finding the document for the path, falls back to
            // FileThumbs.deleteFile on the plain path.
            DocumentsContract.deleteDocument(activity.getContentResolver(), activity.findDocumentFile(file.getPath()).getUri());
        } catch (Exception e) {
            FileThumbs.deleteFile(file);
        }
    }

    public static void afterDelete(Activity activity, List<FileItem> deleted) {
        if (activity instanceof N_Search_Storage) {
            N_Search_Storage search = (N_Search_Storage) activity;
            // An iterator lets groups that become empty be dropped from the map while walking it.
            // The same name leaves groupNames, because FileAdapter looks up every listed group in
            // the map.
            Iterator<String> it = search.resultsByGroup.keySet().iterator();
            while (it.hasNext()) {
                String group = it.next();
                // removeAll matches by equals, and FileItem does not override it, so only the very
                // same objects are removed.
                search.resultsByGroup.get(group).removeAll(deleted);
                if (search.resultsByGroup.get(group).isEmpty()) {
                    it.remove();
                    search.groupNames.remove(group);
                }
            }
            N_Search_Storage.adapter.notifyDataSetChanged();
        } else if (activity instanceof N_Search_Folder) {
            ((N_Search_Folder) activity).results.removeAll(deleted);
            ((N_Search_Folder) activity).refreshList();
        } else {
            // Folder screens simply relist their current folder, which drops the deleted entries
            // and leaves selection mode.
            new FileScreen(activity).refresh();
        }
    }

    /** Copy ("1") or Move ("2"): remembers the selected paths for the paste bar. */
    public static void putClipboard(Activity activity, String mode) {
        // A set drops duplicate paths. With nothing selected, preferences are left untouched.
        HashSet<String> paths = new HashSet<>();
        for (FileItem item : selected(activity)) paths.add(item.path);
        if (paths.isEmpty()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences("Mypress", Context.MODE_PRIVATE).edit();
        editor.putString("is_showcopy", mode);
        editor.putStringSet("STR_PATH", paths);
        // commit writes synchronously, so mode and paths are both stored before the screen goes
        // on.
        editor.commit();
        FileScreen screen = new FileScreen(activity);
        // A folder screen still in selection mode leaves it through onBackPressed once the paths
        // are stored.
        if (screen.mode() == 1) activity.onBackPressed();
    }
}
