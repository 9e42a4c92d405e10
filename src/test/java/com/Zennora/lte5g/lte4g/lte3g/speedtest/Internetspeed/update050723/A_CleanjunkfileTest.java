/*
 * Robolectric tests for the junk-cleaning screen. Each test writes files under external storage
 * with StorageHost.put and opens the screen from its home tile. It then waits for the background
 * scan to show the clear bar and checks how files fall into groups and the size total. The first
 * test confirms that cleaning deletes only the checked row and then leads to the finish screen and
 * back home. The second test holds back the scan's AsyncTask work to show that the list changes
 * only when the posted result runs on the main looper.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import files.FileItem;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class A_CleanjunkfileTest extends StorageHost {

    /**
     * Keeps only the text after the last '/', so assertions do not depend on the storage root; a
     * path without '/' gives lastIndexOf -1 and so the whole path.
     */
    static List<String> names(List<FileItem> items) {
        List<String> out = new ArrayList<>();
        for (FileItem i : items) out.add(i.path.substring(i.path.lastIndexOf('/') + 1));
        return out;
    }

    @Test
    public void scansJunkByGroupAndCleansOnlyTheCheckedFile() throws Exception {
        File apk = put("Download/old.apk", 3000);
        File log = put("Download/catalog.pdf", 1000);     // "log" anywhere in the path
        File temp = put("Temp/a.dat", 500);
        File cache = put("Android/data/x/cache/update.apk", 200);  // cache wins over apk
        File empty = put("empty.txt", 0);
        File photo = put("Pictures/photo.jpg", 4000);

        Intent intent = fromHome(R.id.imageView41);
        assertEquals(A_Cleanjunkfile.class.getName(), intent.getComponent().getClassName());
        A_Cleanjunkfile screen = Robolectric.buildActivity(A_Cleanjunkfile.class, intent).setup().get();
        // The clear bar turning visible is what the test takes as the scan's end; reading
        // groupTitles or junkGroups before that would race the scan.
        Host.await(() -> screen.findViewById(R.id.re_clear).getVisibility() == View.VISIBLE, 30);

        // Only groups with at least one hit are listed, in this fixed order; photo.jpg matches
        // none, and the zero-byte file gets its own group.
        assertEquals(Arrays.asList("Obsolete apks", "Log files", "Temp file", "Cache file", "Empty file"), screen.groupTitles);
        assertEquals(Arrays.asList("old.apk"), names(screen.junkGroups.get("Obsolete apks")));
        assertEquals(Arrays.asList("catalog.pdf"), names(screen.junkGroups.get("Log files")));
        assertEquals(Arrays.asList("update.apk"), names(screen.junkGroups.get("Cache file")));
        // Junk sizes 3000 + 1000 + 500 + 200 + 0 = 4700 bytes, and 4700 / 1024 ≈ 4.59, shown as
        // "4.6" with the unit in a separate view; the 4000-byte photo is not counted.
        assertEquals("4.6", ((TextView) screen.findViewById(R.id.textView65)).getText().toString());
        assertEquals("KB", ((TextView) screen.findViewById(R.id.textView69)).getText().toString());

        // Tap the log file's row: it becomes checked.
        ExpandableListView list = screen.findViewById(R.id.simple_expandable_listview);
        // Group 1 is "Log files" by the title order above; it must be expanded before its child
        // has a flat list position.
        list.expandGroup(1);
        // The packed position (group 1, child 0) is converted to the flat index that the list's
        // item-click handling works with.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        // The row is fetched again from the adapter because the click was given a null view, so
        // the checkbox shows the adapter's state.
        View row = list.getExpandableListAdapter().getChildView(1, 0, false, null, list);
        assertTrue(((CheckBox) row.findViewById(R.id.fm_check)).isChecked());

        // This opens a confirmation AlertDialog, and its positive button starts the delete.
        screen.findViewById(R.id.textView22).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda keep the intent it saw.
        Intent[] finish = new Intent[1];
        // Deletion ends by starting the finish screen, so the appearance of that intent is the
        // signal that it has completed.
        Host.await(() -> (finish[0] = shadowOf(screen).getNextStartedActivity()) != null, 30);

        assertFalse(log.exists());
        // Only the log entry was checked, so every other file, junk or not, must still exist.
        for (File f : new File[]{apk, temp, cache, empty, photo}) assertTrue(f.getPath(), f.exists());
        assertEquals(A_JunkFile_Finish.class.getName(), finish[0].getComponent().getClassName());
        A_JunkFile_Finish done = Robolectric.buildActivity(A_JunkFile_Finish.class, finish[0]).setup().get();
        // imageView26 on the finish screen must start MainActivity and finish itself.
        done.findViewById(R.id.imageView26).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing());
        // A second finish screen is built from the same intent to check that Back takes the same
        // route home.
        A_JunkFile_Finish again = Robolectric.buildActivity(A_JunkFile_Finish.class, finish[0]).setup().get();
        again.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void scanChangesTheShownGroupsOnlyWithItsNotification() throws Exception {
        put("Download/old.apk", 3000);
        put("Temp/a.dat", 500);
        Intent intent = fromHome(R.id.imageView41);
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work is queued into the list instead of run, so the test decides on which
        // thread and when the scan happens.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        A_Cleanjunkfile screen = Robolectric.buildActivity(A_Cleanjunkfile.class, intent).setup().get();
        ExpandableListView list = screen.findViewById(R.id.simple_expandable_listview);

        // The scan runs on its own thread; a layout pass comes before its result reaches the UI thread.
        Thread scan = new Thread(background.get(0));
        // The scan runs on a real thread and is joined, so its background part has ended before
        // the layout pass.
        scan.start();
        scan.join();
        // Measuring and laying out while the scan's result is still queued on the main looper
        // shows that the finished background work alone does not put rows in the list: the adapter
        // still has zero groups and the list draws no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        assertEquals(0, list.getChildCount());

        // Running the queued main-looper work delivers the result; only now do the groups and the
        // clear bar appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Obsolete apks", "Temp file"), screen.groupTitles);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.re_clear).getVisibility());
    }
}
