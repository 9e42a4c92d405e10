/*
 * Robolectric tests that drive the internal storage browser the way a user would. Each test builds
 * a small tree of zero-filled files under the emulated external storage directory and opens
 * N_InternalStorage through the home screen's tile. It then clicks items, buttons and dialogs, and
 * checks both the real files on disk and the screen's in-memory `files` list. The static helpers
 * here are also imported by the SD card and search tests, so changing them changes those tests
 * too. Clicks that start work are followed by idling the main looper, so posted updates land
 * before the asserts.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import files.FileItem;
import files.FileThumbs;
import files.FileEntryAdapter;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class N_InternalStorageTest {
    /**
     * External storage directory, read fresh in each setUp; every expected path in these tests is
     * relative to it.
     */
    File root;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        root = Environment.getExternalStorageDirectory();
        // The sizes 10, 40, 20 and 30 bytes make the totals tell-tale: Docs holds 10+40+20 = 70
        // bytes, and Docs plus the root z.jpg make 100, the figures the details test expects.
        // Music is left empty so the empty view can be checked.
        write(new File(root, "Docs/a.txt"), 10);
        write(new File(root, "Docs/z.jpg"), 40);
        write(new File(root, "Docs/Sub/b.txt"), 20);
        write(new File(root, "z.jpg"), 30);
        new File(root, "Music").mkdirs();
    }

    /**
     * Creates the parent folders first so nested paths like Docs/Sub/b.txt can be written. It then
     * writes n zero bytes, so the file length equals n, which the size assertions rely on.
     */
    static File write(File f, int n) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[n]);
        }
        return f;
    }

    /** Starts screen from its home tile, all-files access granted (a storage volume, the grant). */
    static <T extends Activity> T fromHome(int tile, Class<T> screen) {
        // Grants access before the home screen is built.
        Host.allFilesAccess();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops any activity started while the home screen was set up, so the next started intent
        // is the one from the tile click.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(tile).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Fails at once if the tile opened a different screen. The very intent is then used to
        // build the target, so the target receives whatever extras the home screen put in it.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Keeps list order, so the equality checks built on it also check sorting.
     */
    static List<String> names(List<FileItem> items) {
        List<String> names = new ArrayList<>();
        for (FileItem item : items) names.add(item.name);
        return names;
    }

    /**
     * Gives -1 when the name is not listed, which the clicks below would pass on as a position.
     */
    static int at(List<FileItem> items, String name) {
        return names(items).indexOf(name);
    }

    /** Long-presses the named item of the screen's list (selection mode), then taps the others. */
    static void select(Activity a, String... names) {
        GridView grid = a.findViewById(R.id.gridview_album);
        // Positions come from the adapter's own item list, so they match the rows the grid shows
        // even if the screen's `files` field were a different list.
        List<FileItem> items = ((FileEntryAdapter) grid.getAdapter()).items;
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, at(items, names[0]), 0);
        // Unlike tap, this does not idle the looper; the callers that need it call click next,
        // which does.
        for (int i = 1; i < names.length; i++) grid.performItemClick(null, at(items, names[i]), 0);
    }

    static void tap(Activity a, String name) {
        GridView grid = a.findViewById(R.id.gridview_album);
        grid.performItemClick(null, at(((FileEntryAdapter) grid.getAdapter()).items, name), 0);
        // Lets posted work, such as loading a tapped folder, finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** dir as listed where its subfolder name cannot be read: that subfolder lists as null. */
    static File unreadableIn(File dir, String name) {
        // Only listFiles is overridden, on both the outer and the inner File. A screen that reads
        // the folder in some other way still sees the real contents.
        return new File(dir.getPath()) {
            @Override
            public File[] listFiles() {
                File[] files = super.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getName().equals(name)) files[i] = new File(files[i].getPath()) {
                        @Override
                        public File[] listFiles() {
                            return null;
                        }
                    };
                }
                return files;
            }
        };
    }

    static String[] list(File dir) {
        String[] names = dir.list();
        // File.list gives no fixed order, so it is sorted here. Strings sort by character code,
        // uppercase before lowercase. '(' is below '.', so "z(1).jpg" comes before "z.jpg" and
        // "Docs(1)" after "Docs".
        Arrays.sort(names);
        return names;
    }

    @Test
    public void browsesFoldersWithThePathBarBackAndListOrGrid() {
        N_InternalStorage s = fromHome(R.id.re_internalstorage, N_InternalStorage.class);
        // Download is not made in setUp but is listed. Folders come before files.
        assertEquals(Arrays.asList("Docs", "Download", "Music", "z.jpg"), names(s.files));
        tap(s, "Docs");
        tap(s, "Sub");
        assertEquals(Arrays.asList("b.txt"), names(s.files));
        // The stack holds root, Docs and Sub after two taps.
        assertEquals(3, s.pathStack.size());
        RecyclerView bar = s.findViewById(R.id.recyclerview1);
        // Position 1 of the path bar is Docs; tapping it jumps there directly and lists Sub before
        // the files.
        bar.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList("Sub", "a.txt", "z.jpg"), names(s.files));
        // Back from Docs returns to the root, and the stack shrinks to one entry.
        s.onBackPressed();
        assertEquals(root.getPath(), s.currentPath);
        assertEquals(1, s.pathStack.size());
        tap(s, "Music");
        assertEquals(View.VISIBLE, s.emptyView.getVisibility());

        s.onBackPressed();
        // imageView7 switches the adapter to view mode 1. The cell view for that mode is tagged
        // with its layout id, which is what the next line checks.
        click(s, R.id.imageView7);
        assertEquals(1, s.gridAdapter.viewMode);
        assertEquals(R.layout.fm_file_cell, s.gridAdapter.getView(0, null, s.gridView).getTag());
    }

    @Test
    public void renamesTheSelectedItemUnlessTheNameIsTakenOrEmpty() {
        N_InternalStorage s = fromHome(R.id.re_internalstorage, N_InternalStorage.class);
        tap(s, "Docs");
        select(s, "a.txt");
        // Three attempts in order: z.jpg is already taken, the empty name is refused, and c.txt
        // succeeds. Only the last toast is checked, and the folder shows a single rename of a.txt.
        for (String name : new String[]{"z.jpg", "", "c.txt"}) {
            click(s, R.id.re_rename);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.editText)).setText(name);
            dialog.findViewById(R.id.textView24).performClick();
        }
        assertEquals("Renamed", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"Sub", "c.txt", "z.jpg"}, list(new File(root, "Docs")));
        assertEquals(Arrays.asList("Sub", "c.txt", "z.jpg"), names(s.files));
    }

    @Test
    public void copyPastesTheFolderWholeAndRenamesOnlyItsTopOnAClash() {
        N_InternalStorage s = fromHome(R.id.re_internalstorage, N_InternalStorage.class);
        select(s, "Docs");
        click(s, R.id.re_copy);
        assertEquals(View.VISIBLE, s.pasteBar.getVisibility());
        // textView51 pastes; here the target is the same root that holds Docs.
        click(s, R.id.textView51);
        // The clash is settled by naming the copy Docs(1). The nested Sub and its b.txt keep their
        // names, the 40-byte z.jpg keeps its size, and the original Docs is untouched.
        assertArrayEquals(new String[]{"Docs", "Docs(1)", "Download", "Music", "z.jpg"}, list(root));
        assertArrayEquals(new String[]{"Sub", "a.txt", "z.jpg"}, list(new File(root, "Docs(1)")));
        assertArrayEquals(new String[]{"b.txt"}, list(new File(root, "Docs(1)/Sub")));
        assertEquals(40, new File(root, "Docs(1)/z.jpg").length());
        assertArrayEquals(new String[]{"Sub", "a.txt", "z.jpg"}, list(new File(root, "Docs")));
        assertEquals(View.GONE, s.pasteBar.getVisibility());
    }

    @Test
    public void moveLeavesNothingBehind() {
        N_InternalStorage s = fromHome(R.id.re_internalstorage, N_InternalStorage.class);
        select(s, "Docs", "z.jpg");
        click(s, R.id.re_move);
        // Entering Music after choosing move makes Music the paste target.
        tap(s, "Music");
        click(s, R.id.textView51);
        // Both the folder and the file are gone from the root, and the screen now lists Music's
        // contents.
        assertArrayEquals(new String[]{"Download", "Music"}, list(root));
        assertArrayEquals(new String[]{"Docs", "z.jpg"}, list(new File(root, "Music")));
        assertArrayEquals(new String[]{"Sub", "a.txt", "z.jpg"}, list(new File(root, "Music/Docs")));
        assertEquals(Arrays.asList("Docs", "z.jpg"), names(s.files));
    }

    @Test
    public void aMoveIntoItsOwnSubfolderIsRefusedAndKeepsTheFolder() {
        N_InternalStorage s = fromHome(R.id.re_internalstorage, N_InternalStorage.class);
        select(s, "Docs");
        click(s, R.id.re_move);
        tap(s, "Docs");
        tap(s, "Sub");
        // The target Docs/Sub lies inside the folder being moved. The asserts only check that the
        // tree is unchanged.
        click(s, R.id.textView51);
        assertArrayEquals(new String[]{"Sub", "a.txt", "z.jpg"}, list(new File(root, "Docs")));
        assertArrayEquals(new String[]{"b.txt"}, list(new File(root, "Docs/Sub")));
    }

    @Test
    public void aSubfolderThatCannotBeListedShowsNoItemsAndTheRestStaysListed() {
        N_InternalStorage s = fromHome(R.id.re_internalstorage, N_InternalStorage.class);
        // loadFiles is called directly with the wrapped root, so Docs's listing returns null while
        // the other entries list as usual.
        s.loadFiles(unreadableIn(root, "Docs"));
        assertEquals(Arrays.asList("Docs", "Download", "Music", "z.jpg"), names(s.files));
        // Docs counts 0 items here, against 3 when it can be read.
        assertEquals(0, s.files.get(0).count);
    }

    @Test
    public void sharesTheSelectedFilesAsTheirUris() {
        N_InternalStorage s = fromHome(R.id.re_internalstorage, N_InternalStorage.class);
        select(s, "z.jpg");
        click(s, R.id.re_share);
        // The started activity is a chooser; the real send intent is carried in its EXTRA_INTENT.
        Intent send = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(new File(root, "z.jpg")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        s.onBackPressed();
        tap(s, "Docs");
        // Sub is a folder. The multiple send carries only the two files, in list order, so folders
        // are left out.
        select(s, "a.txt", "z.jpg", "Sub");
        click(s, R.id.re_share);
        send = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(Arrays.asList(Uri.fromFile(new File(root, "Docs/a.txt")), Uri.fromFile(new File(root, "Docs/z.jpg"))),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void detailsAddUpTheSizesAndDeleteMovesToTheTrash() {
        N_InternalStorage s = fromHome(R.id.re_internalstorage, N_InternalStorage.class);
        select(s, "Docs");
        click(s, R.id.re_detail);
        String text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Docs alone: 10 + 40 + 20 = 70 B.
        assertTrue(text, text.contains("Size: 70 B"));
        // The earlier selection is still active, so long-pressing z.jpg adds it: 2 items and 70 +
        // 30 = 100 B.
        select(s, "z.jpg");
        click(s, R.id.re_detail);
        text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(text, text.contains("Items: 2\nSize: 100 B"));

        click(s, R.id.re_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting moves both items into a TrashFile folder at the root instead of removing them,
        // and the list is reloaded.
        assertArrayEquals(new String[]{"Download", "Music", "TrashFile"}, list(root));
        assertEquals(Arrays.asList("Download", "Music", "TrashFile"), names(s.files));
        assertEquals(0, s.selectionMode);
    }

    @Test
    public void sortsFoldersFirstThenByNameOrBySizeFromTheMenu() throws Exception {
        write(new File(root, "Alpha.txt"), 5);
        write(new File(root, "b.txt"), 99);
        new File(root, "apps").mkdirs();
        N_InternalStorage s = fromHome(R.id.re_internalstorage, N_InternalStorage.class);
        // Folders come first, then files. Names compare by character code, so "apps" follows
        // "Music" and "Alpha.txt" precedes "b.txt".
        assertEquals(Arrays.asList("Docs", "Download", "Music", "apps", "Alpha.txt", "b.txt", "z.jpg"), names(s.files));
        click(s, R.id.imageView15);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // imageView15 opens the sort menu; its item listener is called directly rather than
        // clicking the popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_sort_size));
        // Folders keep their name order, while files go from largest to smallest: 99, 30, 5.
        assertEquals(Arrays.asList("Docs", "Download", "Music", "apps", "b.txt", "z.jpg", "Alpha.txt"), names(s.files));
    }

    @Test
    public void aPastedFileOrFolderWhoseNameIsTakenGetsOneSuffixBeforeTheExtension() {
        N_InternalStorage s = fromHome(R.id.re_internalstorage, N_InternalStorage.class);
        select(s, "z.jpg", "Music");
        click(s, R.id.re_copy);
        // Pasting into the root where both names exist gives each a single suffix. For a file it
        // goes before the extension (z.jpg becomes z(1).jpg); for a folder it goes at the end
        // (Music becomes Music(1)).
        click(s, R.id.textView51);
        assertArrayEquals(new String[]{"Docs", "Download", "Music", "Music(1)", "z(1).jpg", "z.jpg"}, list(root));
        assertEquals(30, new File(root, "z(1).jpg").length());
    }

    @Test
    public void sizesReadInBinaryUnitsAndFoldersCountTheirItems() {
        // 1023 stays in bytes with a grouping comma. 1536 / 1024 = 1.5 KB. 2L << 30 = 2 × 2^30,
        // shown as a whole 2 GB.
        assertEquals("0 B", FileThumbs.formatSize(0));
        assertEquals("1,023 B", FileThumbs.formatSize(1023));
        assertEquals("1.5 KB", FileThumbs.formatSize(1536));
        assertEquals("2 GB", FileThumbs.formatSize(2L << 30));
        N_InternalStorage s = fromHome(R.id.re_internalstorage, N_InternalStorage.class);
        // Both rows are built through the adapter with no recycled view.
        TextView docs = s.gridAdapter.getView(at(s.files, "Docs"), null, s.gridView).findViewById(R.id.fm_info);
        TextView jpg = s.gridAdapter.getView(at(s.files, "z.jpg"), null, s.gridView).findViewById(R.id.fm_info);
        // Docs has three direct children (Sub, a.txt, z.jpg). b.txt inside Sub is not counted, so
        // the count is not recursive.
        assertTrue(docs.getText().toString().endsWith("  3 items"));
        assertTrue(jpg.getText().toString().endsWith("  30 B"));
    }
}
