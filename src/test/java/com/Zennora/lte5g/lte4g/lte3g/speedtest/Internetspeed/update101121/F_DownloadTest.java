/*
 * One test for the Download folder browser, built from N_InternalStorageTest helpers. It lists the
 * folder with subfolders ahead of files, enters a subfolder and goes back, and reloads the list.
 * It then shares a selected file and deletes a selected folder, which moves its content under
 * TrashFile and hides the bottom bar.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.click;
import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.list;
import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.names;
import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.select;
import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.tap;
import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class F_DownloadTest {

    @Test
    public void browsesDownloadsSharesAndDeletes() throws Exception {
        Host.prepare();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        write(new File(downloads, "b.pdf"), 10);
        write(new File(downloads, "a.apk"), 20);
        write(new File(downloads, "Old/c.zip"), 30);
        F_Download d = N_InternalStorageTest.fromHome(R.id.textView180, F_Download.class);
        // The folder "Old" comes first, then files by name, so "a.apk" precedes "b.pdf" although
        // b.pdf was written first.
        assertEquals(Arrays.asList("Old", "a.apk", "b.pdf"), names(d.fileList));
        tap(d, "Old");
        assertEquals(Arrays.asList("c.zip"), names(d.fileList));
        // Back leaves "Old" and shows the Download listing again.
        d.onBackPressed();
        // Loading with what unreadableIn gives for "Old" leaves the listing unchanged.
        d.loadFiles(N_InternalStorageTest.unreadableIn(downloads, "Old"));
        assertEquals(Arrays.asList("Old", "a.apk", "b.pdf"), names(d.fileList));

        select(d, "b.pdf");
        click(d, R.id.re_share);
        // Sharing starts a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the file's URI.
        Intent send = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(downloads, "b.pdf")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        select(d, "Old");
        click(d, R.id.re_delete);
        // The positive button confirms the delete; idling runs the UI updates it posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{"a.apk"}, list(downloads));
        // The deleted folder keeps its path below the storage root inside TrashFile, as
        // Download/Old/c.zip.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "TrashFile/Download/Old/c.zip").exists());
        assertEquals(Arrays.asList("a.apk"), names(d.fileList));
        // With the selection gone after the delete, the bottom action bar is hidden.
        assertEquals(View.GONE, d.bottomBar.getVisibility());
    }
}
