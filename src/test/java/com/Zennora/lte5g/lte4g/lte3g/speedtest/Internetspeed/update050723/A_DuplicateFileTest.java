/*
 * Robolectric tests for the duplicate-media screen. Files written to storage appear once the list
 * gets a ui.FileListAdapter, and the tests check which files are paired as duplicates, in what
 * order and with what sizes. The first test then picks two rows and deletes them through the
 * confirmation popup, checking that every other file survives. The second test swaps in
 * ExtensionlessMedia as the MediaStore provider so that files without an extension reach the
 * screen as well.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import files.FileItem;
import host.Host;
import standin.MediaIndex;

@RunWith(RobolectricTestRunner.class)
public class A_DuplicateFileTest extends StorageHost {

    @Test
    public void listsDuplicateMediaAndDeletesOnlyTheChosenOnes() throws Exception {
        File sunset = put("Pictures/sunset.jpg", 100);
        File holiday = put("Pictures/holiday.jpg", 1000);
        File holidayCopy = put("Download/holiday(1).jpg", 1500);
        File holidayVideo = put("Movies/holiday.mp4", 700);      // same name, other media type
        File clip1 = put("DCIM/clip.mp4", 300);
        File clip2 = put("Movies/clip.mp4", 400);
        File song = put("Music/song.mp3", 200);
        File songCopy = put("Download/song copy.mp3", 250);
        File trashed = put("TrashFile/sunset(1).jpg", 100);     // the app's trash is left out

        Intent intent = fromHome(R.id.imageView99);
        assertEquals(A_DuplicateFile.class.getName(), intent.getComponent().getClassName());
        A_DuplicateFile screen = Robolectric.buildActivity(A_DuplicateFile.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        Host.await(() -> list.getAdapter() instanceof ui.FileListAdapter, 30);

        List<String> shown = new ArrayList<>();
        // Cuts each path after "sdcard/" (7 characters) so rows read relative to storage, with the
        // size and the checked flag, which is 0 for every row before any tap.
        for (FileItem f : screen.files) shown.add(f.path.substring(f.path.indexOf("sdcard/") + 7) + " " + f.size + " " + f.checked);
        // Pairs share a base name within one media type: holiday.jpg with holiday(1).jpg, the two
        // clip.mp4, song.mp3 with "song copy.mp3". holiday.mp4 is not paired with the jpg, and
        // sunset.jpg stays out because its only match is in TrashFile.
        assertEquals(Arrays.asList("Pictures/holiday.jpg 1000 0", "Download/holiday(1).jpg 1500 0", "DCIM/clip.mp4 300 0",
                "Movies/clip.mp4 400 0", "Music/song.mp3 200 0", "Download/song copy.mp3 250 0"), shown);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView22).getVisibility());
        // Position 1 is holiday(1).jpg; the row shows the bare file name, not the path.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("holiday(1).jpg", ((TextView) row.findViewById(R.id.fm_name)).getText().toString());

        // Positions 1 and 5 are holiday(1).jpg and "song copy.mp3" in the order asserted above;
        // the delete must remove exactly these.
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 5, 5);
        screen.findViewById(R.id.textView22).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup counts the picked rows as "2 item ", including the trailing space.
        assertEquals("2 item ", ((TextView) popup.findViewById(R.id.textView83)).getText().toString());
        // textView85 confirms the delete; the screen then starts MainActivity, which the wait
        // below uses as the sign that it is done.
        popup.findViewById(R.id.textView85).performClick();
        Intent[] next = new Intent[1];
        Host.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null, 30);

        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(holidayCopy.exists());
        assertFalse(songCopy.exists());
        // Every unpicked file remains, including the one kept in TrashFile.
        for (File f : new File[]{sunset, holiday, holidayVideo, clip1, clip2, song, trashed}) assertTrue(f.getPath(), f.exists());
    }

    /**
     * The media index, also holding the files without an extension that a device's index types by their content:
     * here those in Pictures, Movies and Music, after the indexed rows (where they sort in a descending name order).
     */
    public static class ExtensionlessMedia extends MediaIndex {
        /**
         * Runs the normal index query, then for the images, video and audio tables appends one row
         * for each dot-less file in Pictures, Movies or Music; any other table comes back
         * unchanged.
         */
        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            Cursor indexed = super.query(uri, projection, selection, args, sortOrder);
            // For a MediaStore URI such as .../external/images/media, segment 1 is the table name:
            // "images", "video" or "audio".
            String table = uri.getPathSegments().get(1);
            String folder = table.equals("images") ? "Pictures" : table.equals("video") ? "Movies" : table.equals("audio") ? "Music" : null;
            if (folder == null) return indexed;
            // The extra cursor takes the indexed cursor's columns so MergeCursor can stack them;
            // any column not added in a row stays null.
            MatrixCursor more = new MatrixCursor(indexed.getColumnNames());
            for (File f : new File(Environment.getExternalStorageDirectory(), folder).listFiles()) {
                if (f.getName().contains(".")) continue;
                // Every extra row has _id 1000 and bucket_id 1, so the screen cannot tell them
                // apart by id.
                more.newRow().add("_id", 1000L).add("_data", f.getPath()).add("_display_name", f.getName())
                        .add("_size", f.length()).add("bucket_id", 1L);
            }
            // Indexed rows come first and the extension-less rows after them, which fixes the
            // order the screen reads.
            return new MergeCursor(new Cursor[]{indexed, more});
        }
    }

    @Test
    public void namesWithoutAnExtensionAreComparedWhole() throws Exception {
        put("Pictures/holiday.jpg", 1000);
        put("Pictures/holiday", 600);
        put("Movies/clip.mp4", 300);
        put("Movies/clip", 400);
        put("Music/song.mp3", 200);
        put("Music/song", 250);

        Intent intent = fromHome(R.id.imageView99);
        // Registered before the screen is built, so the screen's media queries go through
        // ExtensionlessMedia.
        Robolectric.setupContentProvider(ExtensionlessMedia.class, MediaStore.AUTHORITY);
        A_DuplicateFile screen = Robolectric.buildActivity(A_DuplicateFile.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        Host.await(() -> list.getAdapter() instanceof ui.FileListAdapter, 30);

        List<String> shown = new ArrayList<>();
        for (FileItem f : screen.files) shown.add(f.path.substring(f.path.indexOf("sdcard/") + 7) + " " + f.size);
        // A name with no extension is compared whole, so "holiday" pairs with "holiday.jpg". Each
        // indexed file is listed before its extension-less match, following the merged cursor's
        // order.
        assertEquals(Arrays.asList("Pictures/holiday.jpg 1000", "Pictures/holiday 600", "Movies/clip.mp4 300",
                "Movies/clip 400", "Music/song.mp3 200", "Music/song 250"), shown);
    }
}
