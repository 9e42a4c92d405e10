/*
 * Robolectric tests for the media and category lists: images, videos, audio, documents, other
 * files, recents and large files. Each test writes files with put, opens the screen through its
 * tile with open, and compares entries as "name count size" rows. It then drives long press,
 * delete confirmation, sharing and details. trashed checks that a deleted file left its place and
 * is kept in TrashFile. NoIndex and OddVideos replace the MediaStore provider to cover a missing
 * cursor and odd rows.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import files.FileItem;
import host.Host;

/** The media and category lists, each opened from its home tile with all-files access granted. */
@RunWith(RobolectricTestRunner.class)
public class MediaListsTest {
    static final long MB = 1024 * 1024;
    /**
     * The storage root, shared by put, trashed and bucket.
     */
    File storage;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        Host.allFilesAccess();
        storage = Environment.getExternalStorageDirectory();
    }

    /**
     * Sets the file's length directly rather than writing a byte array, so sizes of hundreds of MB
     * need no buffer in memory.
     */
    File put(String path, long bytes) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    <T extends Activity> T open(int tile, Class<T> screen) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears any start recorded while the home screen was set up, so the next started activity
        // is the tile's.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(tile).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** "name count size" per entry, sorted when the list order is not the rule's. */
    static List<String> shown(List<? extends FileItem> items, boolean sort) {
        List<String> rows = new ArrayList<>();
        // For a folder entry, count is the number of matching files and size their total; a file
        // entry has count 1.
        for (FileItem item : items) rows.add(item.name + " " + item.count + " " + item.size);
        if (sort) Collections.sort(rows);
        return rows;
    }

    static int find(List<? extends FileItem> items, String name) {
        for (int i = 0; i < items.size(); i++) if (items.get(i).name.equals(name)) return i;
        // Throws instead of returning -1, so an absent entry fails with its name.
        throw new AssertionError(name + " not listed");
    }

    static void longPress(GridView grid, int position) {
        // Calls the listener directly with a null view and the position used as the id, as the
        // screens only read the position.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
    }

    /**
     * The button opens an AlertDialog; its positive button is pressed, then posted UI updates run.
     */
    static void confirm(View button) {
        button.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gone from its place and kept, under its name, somewhere in the TrashFile folder. */
    boolean trashed(File file) throws Exception {
        // The whole TrashFile tree is walked because a moved file may sit in nested folders; only
        // the file name is matched.
        try (Stream<Path> kept = Files.walk(new File(storage, "TrashFile").toPath())) {
            return !file.exists() && kept.anyMatch(p -> p.getFileName().toString().equals(file.getName()));
        }
    }

    @Test
    public void imagesListFoldersOpenOneAndMoveAPickToTheTrash() throws Exception {
        File a = put("DCIM/Camera/a.jpg", 100);
        put("DCIM/Camera/b.png", 200);
        put("DCIM/Camera/clip.mp4", 2000);
        put("Pictures/Shots/c.jpg", 50);
        put("TrashFile/old.jpg", 70);
        put("Docs/x.pdf", 10);
        N_Images s = open(R.id.imageView7, N_Images.class);
        // Camera counts a.jpg and b.png (100 + 200 = 300). clip.mp4 is not an image, and
        // TrashFile/old.jpg and the pdf are not listed.
        assertEquals(Arrays.asList("Camera 2 300", "Shots 1 50"), shown(s.items, true));

        int camera = find(s.items, "Camera");
        // Opening a folder replaces items with that folder's images.
        s.gridView.performItemClick(null, camera, camera);
        assertEquals(Arrays.asList("a.jpg 1 100", "b.png 1 200"), shown(s.items, false));
        // Position 0 is a.jpg, the file then moved to the trash.
        longPress(s.gridView, 0);
        confirm(s.deleteLayout);
        assertTrue(trashed(a));
        assertEquals(Arrays.asList("b.png 1 200"), shown(s.items, false));

        // Details of a folder entry totals the images that the entry counts, not the whole folder.
        N_Images again = open(R.id.imageView7, N_Images.class);
        // A fresh screen gives the folder entries again, now without a.jpg.
        longPress(again.gridView, find(again.items, "Camera"));
        again.detailLayout.performClick();
        String text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Only b.png's 200 bytes are counted; clip.mp4's 2000 bytes in the same folder are not.
        assertTrue(text, text.contains("Size: 200 B"));
    }

    @Test
    public void videosListFoldersAndMoveAWholeFolderToTheTrash() throws Exception {
        File v1 = put("Movies/Trip/v1.mp4", 1000);
        File v2 = put("Movies/Trip/v2.mp4", 2000);
        File photo = put("Movies/Trip/p.jpg", 10);
        put("DCIM/Camera/v3.mp4", 500);
        N_Videos s = open(R.id.imageView8, N_Videos.class);
        // Trip counts two videos, 1000 + 2000 = 3000 bytes; p.jpg is not a video.
        assertEquals(Arrays.asList("Camera 1 500", "Trip 2 3000"), shown(s.files, true));

        longPress(s.videoGrid, find(s.files, "Trip"));
        // Deleting a long-pressed folder entry trashes every video it counts and leaves the photo
        // beside them.
        confirm(s.deleteLayout);
        assertTrue(trashed(v1) && trashed(v2));
        assertTrue(photo.exists());
        assertEquals(Arrays.asList("Camera 1 500"), shown(s.files, true));
    }

    @Test
    public void audioListsFoldersOpensOneAndSharesATrack() throws Exception {
        put("Music/Band/s1.mp3", 300);
        File s2 = put("Music/Band/s2.mp3", 400);
        put("Ringtones/r.ogg", 100);
        N_Audio s = open(R.id.imageView9, N_Audio.class);
        // Ringtones/r.ogg forms its own folder entry next to Band.
        assertEquals(Arrays.asList("Band 2 700", "Ringtones 1 100"), shown(s.fileList, true));

        int band = find(s.fileList, "Band");
        s.gridView.performItemClick(null, band, band);
        assertEquals(Arrays.asList("s1.mp3 1 300", "s2.mp3 1 400"), shown(s.fileList, false));
        // Position 1 inside Band is s2.mp3, the file the share must carry.
        longPress(s.gridView, 1);
        s.shareButton.performClick();
        // Sharing starts a chooser wrapping an ACTION_SEND whose stream is the file URI.
        Intent send = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(s2), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void documentsListOfficeFilesAndSelectAllMovesThemToTheTrash() throws Exception {
        File report = put("Docs/report.pdf", 10);
        put("Docs/letter.docx", 20);
        put("notes.txt", 30);
        File sheet = put("Download/sheet.xls", 40);
        put("Android/data/app/cache.txt", 5);
        put("TrashFile/old.pdf", 5);
        put("DCIM/a.jpg", 5);
        // The storage walk runs off the UI thread: the screen is up before it.
        List<Runnable> scan = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(scan::add);
        N_Documents s = open(R.id.imageView10, N_Documents.class);
        // The scan is still queued, so the list is empty.
        assertTrue(s.items.isEmpty());
        // The queued scan runs on the test thread; idling then delivers its result.
        scan.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        // pdf, docx, txt and xls files are listed; the txt under Android/data, the pdf in
        // TrashFile and the jpg are not.
        assertEquals(Arrays.asList("letter.docx 1 20", "notes.txt 1 30", "report.pdf 1 10", "sheet.xls 1 40"), shown(s.items, true));

        s.menuButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the select-all item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_select_all));
        confirm(s.deleteLayout);
        assertTrue(trashed(report) && trashed(sheet));
        assertTrue(s.items.isEmpty());
        // With every entry moved, the empty text shows.
        assertEquals(View.VISIBLE, s.emptyText.getVisibility());
    }

    @Test
    public void otherFilesListArchivesAndShowDetails() throws Exception {
        put("Download/a.zip", 1024);
        put("Download/b.rar", 2048);
        put("setup.exe", 10);
        put("Download/c.tar", 10);
        put("TrashFile/old.zip", 10);
        put("Android/obb/x.zip", 10);
        List<Runnable> scan = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(scan::add);
        N_OtherFile s = open(R.id.imageView11, N_OtherFile.class);
        assertTrue(s.items.isEmpty());
        scan.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        // zip, rar and exe files are listed; the tar, the zip in TrashFile and the one under
        // Android/obb are not.
        assertEquals(Arrays.asList("a.zip 1 1024", "b.rar 1 2048", "setup.exe 1 10"), shown(s.items, true));

        longPress(s.gridView, find(s.items, "b.rar"));
        s.detailLayout.performClick();
        String text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // 2048 bytes are shown as "2 KB".
        assertTrue(text, text.contains("Name: b.rar") && text.contains("Size: 2 KB"));
    }

    @Test
    public void recentsListLastWeeksFilesNewestFirstAndOpenOne() throws Exception {
        long now = System.currentTimeMillis(), hour = 3_600_000L;
        String[] recent = {"Docs/new.pdf", "DCIM/new.jpg", "Music/new.mp3", "Download/app.apk"};
        // The four recent files are modified 1 to 4 hours ago with sizes 10 to 13, so newest first
        // matches the array order.
        for (int i = 0; i < recent.length; i++) put(recent[i], 10 + i).setLastModified(now - (i + 1) * hour);
        // Ten days old, outside the recent window, like the next file.
        put("Docs/old.pdf", 10).setLastModified(now - 10 * 24 * hour);
        put("DCIM/old.jpg", 10).setLastModified(now - 10 * 24 * hour);
        // Modified now but not listed, so recency alone does not qualify a file: its type must be
        // one the screen takes.
        put("Docs/data.bin", 10);
        // The scan is held back until the screen is up, as on a device where it takes a while.
        List<Runnable> scan = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(scan::add);
        N_RecentsFile s = open(R.id.imageView2, N_RecentsFile.class);
        GridView grid = s.findViewById(R.id.gridview_album);
        scan.forEach(Runnable::run);
        // The shown list takes the results on the UI thread, when the scan has ended.
        assertEquals(0, grid.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, grid.getCount());
        assertEquals(Arrays.asList("new.pdf 1 10", "new.jpg 1 11", "new.mp3 1 12", "app.apk 1 13"), shown(s.fileList, false));

        // Position 1 is new.jpg; a tap starts ACTION_VIEW with its file URI.
        grid.performItemClick(null, 1, 1);
        Intent view = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(new File(storage, "DCIM/new.jpg")), view.getData());
    }

    @Test
    public void largeFilesListVideosFromThePickedSizeAndDeleteOne() throws Exception {
        put("Movies/small.mp4", 10 * MB);
        put("Movies/edge.mp4", 30 * MB);
        put("Movies/mid.mp4", 60 * MB);
        File big = put("Movies/big.mp4", 120 * MB);
        put("Music/long.mp3", 200 * MB);
        put("TrashFile/huge.mp4", 200 * MB);
        N_LargeFile s = open(R.id.imageView104, N_LargeFile.class);
        // The default size keeps the 30 MB file but not the 10 MB one. Only videos are listed, so
        // the mp3 and the video in TrashFile are left out, and entries run largest first.
        assertEquals(Arrays.asList("big.mp4 1 " + 120 * MB, "mid.mp4 1 " + 60 * MB, "edge.mp4 1 " + 30 * MB), shown(s.items, false));

        // Choice 2 raises the limit above 60 MB but not above 120 MB, leaving only big.mp4.
        s.sizeSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("big.mp4 1 " + 120 * MB), shown(s.items, false));
        longPress(s.gridView, 0);
        confirm(s.deleteLayout);
        assertTrue(trashed(big));
        // The empty view shows once the last entry is trashed.
        assertEquals(View.VISIBLE, s.emptyView.getVisibility());
    }

    /** Video rows as the index may give them: one with no bucket id, one still pending with no path. */
    public static class OddVideos extends NoIndex {
        /**
         * One row has a path and a null bucket_id; the other has bucket 7 but a null path, as an
         * unfinished index entry might.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor rows = new MatrixCursor(new String[]{"_data", "bucket_id", "_size"});
            rows.addRow(new Object[]{new File(Environment.getExternalStorageDirectory(), "Movies/big.mp4").getPath(), null, 120 * MB});
            rows.addRow(new Object[]{null, 7, 90 * MB});
            return rows;
        }
    }

    @Test
    public void largeFilesListAVideoWithNoBucketAndSkipAPendingOne() throws Exception {
        put("Movies/big.mp4", 120 * MB);
        Robolectric.setupContentProvider(OddVideos.class, MediaStore.AUTHORITY);
        N_LargeFile s = Robolectric.buildActivity(N_LargeFile.class).setup().get();
        // The row with no bucket is listed by its path; the row with no path is skipped without
        // error.
        assertEquals(Arrays.asList("big.mp4 1 " + 120 * MB), shown(s.items, false));
    }

    /** A TrashFile folder whose bucket sorts last must not take the last media folder with it. */
    @Test
    public void mediaFoldersKeepTheLastFolderBeforeTrashRows() throws Exception {
        String keep = "DCIM/Camera";
        // Tries DCIM/Camera, then DCIM0/Camera, DCIM1/Camera and so on, until the folder's bucket
        // is below TrashFile's, so the trash rows sort after it.
        for (int i = 0; bucket(keep) >= bucket("TrashFile"); i++) keep = "DCIM" + i + "/Camera";
        for (String name : new String[]{"a.jpg", "v.mp4", "s.mp3"}) {
            put(keep + "/" + name, 100);
            put("TrashFile/" + name, 100);
        }
        // Each screen keeps only Camera with its one 100-byte file; the trash rows must not remove
        // it.
        List<String> expected = Arrays.asList("Camera 1 100");
        assertEquals(expected, shown(Robolectric.buildActivity(N_Images.class).setup().get().items, false));
        assertEquals(expected, shown(Robolectric.buildActivity(N_Videos.class).setup().get().files, false));
        assertEquals(expected, shown(Robolectric.buildActivity(N_Audio.class).setup().get().fileList, false));
    }

    /** A folder's bucket id, as the device's media index makes it: the lower-cased path's hash. */
    long bucket(String folder) {
        // The int hash widened to long, so it can be negative; it is compared only by order.
        return new File(storage, folder).getPath().toLowerCase(Locale.ROOT).hashCode();
    }

    @Test
    public void videoToggleShowsTheGridIconInGridModeLikeItsSiblings() throws Exception {
        N_Videos s = Robolectric.buildActivity(N_Videos.class).setup().get();
        // The first click puts the grid in grid mode and shows ic_gridview; the second returns to
        // ic_listview.
        s.viewToggle.performClick();
        assertEquals(R.drawable.ic_gridview, shadowOf(s.viewToggle.getDrawable()).getCreatedFromResId());
        s.viewToggle.performClick();
        assertEquals(R.drawable.ic_listview, shadowOf(s.viewToggle.getDrawable()).getCreatedFromResId());
    }

    /** A media index that gives no cursor, as a device's may when it is not ready. */
    public static class NoIndex extends ContentProvider {
        /**
         * Every method answers with null or 0, so queries give no cursor and writes change
         * nothing.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void imagesOpenEmptyWhenTheMediaIndexGivesNoCursor() {
        Robolectric.setupContentProvider(NoIndex.class, MediaStore.AUTHORITY);
        N_Images s = Robolectric.buildActivity(N_Images.class).setup().get();
        // A null cursor gives an empty list instead of a failure at start.
        assertTrue(s.items.isEmpty());
    }
}
