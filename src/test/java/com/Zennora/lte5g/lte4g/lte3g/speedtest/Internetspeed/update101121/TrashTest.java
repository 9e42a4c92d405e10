/*
 * Tests the trash feature, mostly through the real screens. Files are deleted from the
 * internal-storage screen, then browsed, restored, inspected and deleted for good in N_Trash and
 * in the older N_Delete_AllTrash. Other tests cover the auto-delete setting screen and
 * FileActions.moveToTrash directly. Every screen lists its entries in the gridview_album grid, so
 * the static helpers find items by FileItem name and click them, long-click them, pick menu items
 * and confirm dialogs. Each helper idles the main looper afterwards, so later assertions see the
 * posted results.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;

import files.FileActions;
import files.FileItem;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class TrashTest {
    /**
     * The external storage root; it is set fresh in setUp because Host.prepare creates a new
     * folder for every test.
     */
    File storage;
    /**
     * The trash lives in TrashFile at the storage root and mirrors the folders below storage, as
     * the tests below show.
     */
    File trash;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        storage = Environment.getExternalStorageDirectory();
        trash = new File(storage, "TrashFile");
    }

    @Test
    public void restorePutsAFileDeletedInInternalStorageBackInItsFolder() throws Exception {
        File notes = write(new File(storage, "Download/notes.txt"));
        write(new File(storage, "Download/other.txt"));
        N_InternalStorage files = open(R.id.re_internalstorage, N_InternalStorage.class);
        click(files, "Download");
        longClick(files, "notes.txt");
        files.findViewById(R.id.re_delete).performClick();
        // Deleting asks for confirmation first; after it, the file sits under the same relative
        // path inside the trash.
        confirm();
        assertFalse(notes.exists());
        assertTrue(new File(trash, "Download/notes.txt").exists());

        N_Trash screen = openTrash();
        assertEquals("Download", screen.files.get(0).name);
        click(screen, "Download");
        // The stack holds the trash root plus the opened Download folder, so a size of 2 means one
        // level down.
        assertEquals(2, screen.pathStack.size());
        longClick(screen, "notes.txt");
        screen.recoveryLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notes.exists());
        assertFalse(new File(trash, "Download/notes.txt").exists());
        // Only notes.txt was trashed, so after restoring it the opened trash folder shows nothing.
        assertEquals(0, screen.files.size());
    }

    @Test
    public void restoringAFolderFromTheTrashRootMergesItIntoTheFolderInPlace() throws Exception {
        // The trash and storage both hold Download/n.txt, which sets up a name clash for the
        // folder restore below.
        write(new File(trash, "Download/n.txt"));
        File kept = write(new File(storage, "Download/n.txt"));
        kept.setLastModified(1000);
        write(new File(trash, "Download/m.txt"));
        N_Trash screen = Robolectric.buildActivity(N_Trash.class).setup().get();
        longClick(screen, "Download");
        screen.recoveryLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(storage, "Download/m.txt").exists());
        // The storage copy keeps its set time of 1000, so the restore did not overwrite it; the
        // clashing trash copy is left in the trash.
        assertEquals(1000, kept.lastModified());
        assertTrue(new File(trash, "Download/n.txt").exists());
        // m.txt had no clash, so it moved out of the trash.
        assertFalse(new File(trash, "Download/m.txt").exists());
    }

    @Test
    public void trashShowsDetailsDeletesForGoodAndClearsAll() throws Exception {
        write(new File(trash, "Old/x.txt"));
        File b = write(new File(trash, "b.txt"));
        write(new File(trash, "c.txt"));
        N_Trash screen = openTrash();
        longClick(screen, "b.txt");
        screen.detailLayout.performClick();
        // The details dialog's message includes a "Name: " line for the long-pressed file.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Name: b.txt"));
        screen.deleteLayout.performClick();
        confirm();
        assertFalse(b.exists());
        // Old and c.txt remain after b.txt is deleted for good.
        assertEquals(2, screen.files.size());

        menu(screen, R.id.menu_delete_all);
        confirm();
        // Delete all empties the TrashFile folder itself, not just the list, and then the
        // empty-state text shows.
        assertEquals(0, trash.list().length);
        assertEquals(View.VISIBLE, screen.emptyText.getVisibility());
    }

    @Test
    public void autoDeleteSettingIsSavedFromTheTrashMenu() throws Exception {
        N_Trash screen = openTrash();
        menu(screen, R.id.menu_auto_delete);
        Intent next = shadowOf(screen).getNextStartedActivity();
        Setting_Auto_DeleteTrash setting = Robolectric.buildActivity(Setting_Auto_DeleteTrash.class, next).setup().get();
        ((Switch) setting.findViewById(R.id.switch4)).setChecked(true);
        ((SeekBar) setting.findViewById(R.id.seekBar2)).setProgress(7);
        // At progress 7 the label reads "7 day".
        assertEquals("7 day", ((TextView) setting.findViewById(R.id.textView187)).getText().toString());
        setting.findViewById(R.id.textView188).performClick();
        SharedPreferences prefs = setting.getSharedPreferences("Mypress", 0);
        assertEquals(1, prefs.getInt("Str_is_auto", 0));
        // The getInt defaults (0 and 30) differ from the expected values, so a missing key fails
        // these checks instead of passing by chance.
        assertEquals(7, prefs.getInt("Str_daysetting", 30));
        Intent main = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Saving returns to MainActivity with CLEAR_TOP set and finishes the settings screen.
        assertTrue(setting.isFinishing() && (main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Back and the leave icon also return to the main screen and close this one.
        setting = Robolectric.buildActivity(Setting_Auto_DeleteTrash.class, next).setup().get();
        // Each leave path is checked on a fresh instance, so one path's finishing does not hide
        // another's.
        setting.onBackPressed();
        assertTrue(setting.isFinishing() && (shadowOf(setting).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        setting = Robolectric.buildActivity(Setting_Auto_DeleteTrash.class, next).setup().get();
        setting.findViewById(R.id.imageView100).performClick();
        assertTrue(setting.isFinishing() && (shadowOf(setting).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void olderTrashScreenBrowsesAndDeletesTheMarkedFile() throws Exception {
        write(new File(trash, "Music/song.mp3"));
        File a = write(new File(trash, "a.txt"));
        File b = write(new File(trash, "b.txt"));
        N_Delete_AllTrash screen = Robolectric.buildActivity(N_Delete_AllTrash.class).setup().get();
        click(screen, "Music");
        assertEquals("song.mp3", screen.files.get(0).name);
        screen.onBackPressed();
        // Back from Music returns to the trash root, which lists Music, a.txt and b.txt.
        assertEquals(3, screen.files.size());

        menu(screen, R.id.menu_select);
        // After menu_select, a plain click marks an item instead of opening it, and delete removes
        // only the marked file.
        click(screen, "a.txt");
        screen.deleteLayout.performClick();
        confirm();
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals(2, screen.files.size());
    }

    @Test
    public void trashListsFoldersFirstByNameWithTheirOwnDate() throws Exception {
        File zeta = write(new File(trash, "zeta/z.txt")).getParentFile();
        // The folder gets its own modification time so that the listed date can be checked apart
        // from its content's dates.
        zeta.setLastModified(new SimpleDateFormat("yyyy-MM-dd").parse("2020-01-02").getTime());
        write(new File(trash, "Alpha/a.txt"));
        write(new File(trash, "beta.txt"));
        write(new File(trash, "Beta.txt"));
        N_Trash screen = Robolectric.buildActivity(N_Trash.class).setup().get();
        String names = "";
        for (FileItem item : screen.files) names += item.name + " ";
        // Folders come before files. Names sort regardless of case (Alpha before zeta), and on a
        // case-only tie the capitalised name comes first.
        assertEquals("Alpha zeta Beta.txt beta.txt ", names);
        assertTrue(screen.files.get(1).date, screen.files.get(1).date.startsWith("Jan 2 2020"));

        // A subfolder that cannot be listed shows no items, and the rest stays listed and sorted.
        screen.loadFiles(N_InternalStorageTest.unreadableIn(trash, "Alpha"));
        names = "";
        for (FileItem item : screen.files) names += item.name + item.count + " ";
        // Alpha shows a count of 0 while the other entries keep 1 and the order is unchanged.
        assertEquals("Alpha0 zeta1 Beta.txt1 beta.txt1 ", names);
    }

    @Test
    public void deleteKeepsTheFoldersBelowStorageInTheTrash() throws Exception {
        File photo = write(new File(storage, "DCIM/Camera/x.jpg"));
        // moveToTrash keeps the path below storage, so x.jpg lands in TrashFile/DCIM/Camera.
        assertTrue(FileActions.moveToTrash(photo));
        write(photo);
        // A second file with a name already in the trash gets a "1_" prefix instead of replacing
        // the first.
        assertTrue(FileActions.moveToTrash(photo));
        assertTrue(FileActions.moveToTrash(write(new File(storage, "y.txt"))));
        assertTrue(new File(trash, "DCIM/Camera/x.jpg").exists());
        assertTrue(new File(trash, "DCIM/Camera/1_x.jpg").exists());
        assertTrue(new File(trash, "y.txt").exists());
        assertTrue(FileActions.moveToTrash(new File(trash, "DCIM")));
        // Trashing a folder that already lies in the trash returns true and leaves no DCIM in the
        // trash root.
        assertFalse(new File(trash, "DCIM").exists());
    }

    N_Trash openTrash() {
        // re_deletefile is the home tile that opens N_Trash.
        return open(R.id.re_deletefile, N_Trash.class);
    }

    /** Taps a home tile with all-files access granted and starts the screen it opens. */
    static <T extends Activity> T open(int tile, Class<T> screen) {
        Host.allFilesAccess();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(tile).performClick();
        // The tile click may post its work, so the looper is idled before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The tile must lead straight to the expected screen, not to a permission prompt.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static void menu(Activity screen, int item) {
        // imageView15 opens the screen's popup menu. The popup's listener is then called with the
        // item directly, the same as a tap on it.
        screen.findViewById(R.id.imageView15).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates missing parent folders and writes a short text, so the file is never empty; the
     * returned file allows chained calls.
     */
    static File write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write("some text");
        }
        return file;
    }

    /**
     * Gives the adapter position of the first item with that exact name, or fails the test with an
     * error naming the missing item.
     */
    static int at(Activity screen, String name) {
        GridView grid = screen.findViewById(R.id.gridview_album);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((FileItem) grid.getAdapter().getItem(i)).name.equals(name)) return i;
        }
        throw new AssertionError(name + " not listed");
    }

    static void click(Activity screen, String name) {
        GridView grid = screen.findViewById(R.id.gridview_album);
        // No row view is passed, so the screen's item listener has to work from the position
        // alone.
        grid.performItemClick(null, at(screen, name), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void longClick(Activity screen, String name) {
        GridView grid = screen.findViewById(R.id.gridview_album);
        // The grid's long-click listener is called directly with the position, the same way a long
        // press would reach it.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, at(screen, name), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirm() {
        // Presses the positive button of the newest alert dialog and lets whatever the button
        // posted run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
