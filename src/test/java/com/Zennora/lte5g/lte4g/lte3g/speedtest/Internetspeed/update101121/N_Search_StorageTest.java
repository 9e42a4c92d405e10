/*
 * Runs the storage search screen end to end. The test writes named media files into the emulated
 * external storage, opens search from the internal-storage screen, runs a query and checks which
 * files land in which result group. It then repeats the search by hand to show that the shown
 * lists change only when a task's result reaches the main looper. Last, it checks one result,
 * shares it and deletes it. Host.prepare must run first so that the storage folder and the media
 * index exist; write, names, click and fromHome come from N_InternalStorageTest.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.click;
import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.names;
import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SearchView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class N_Search_StorageTest {

    @Test
    public void findsImagesVideoAndAudioByNameAndActsOnTheCheckedOnes() throws Exception {
        Host.prepare();
        File root = Environment.getExternalStorageDirectory();
        File cat = write(new File(root, "DCIM/my_cat.jpg"), 10);
        write(new File(root, "DCIM/dog.jpg"), 10);
        // The capital C still matches the query "cat", so the match ignores case.
        write(new File(root, "Movies/Cat video.mp4"), 20);
        write(new File(root, "Music/cats.mp3"), 30);
        // This file is zero bytes long and the expected Audio group leaves it out, so empty files
        // are not listed even when their names match.
        write(new File(root, "Music/empty cat.mp3"), 0);
        N_InternalStorage storage = N_InternalStorageTest.fromHome(R.id.re_internalstorage, N_InternalStorage.class);
        storage.findViewById(R.id.imageView151).performClick();
        // The search screen is built from the intent that the icon click started, so it gets the
        // same extras a real launch would.
        N_Search_Storage s = Robolectric.buildActivity(N_Search_Storage.class, shadowOf(storage).getNextStartedActivity()).setup().get();

        ((SearchView) s.findViewById(R.id.searchView)).setQuery("cat", true);
        // The search runs in the background, and the bottom bar becoming visible is the sign that
        // results are shown; the wait fails after 20 s.
        Host.await(() -> s.findViewById(R.id.re_bottom).getVisibility() == View.VISIBLE, 20);
        // The groups come in a fixed order, Images, Video, Audio, and a group appears only when it
        // has hits; dog.jpg matches nothing.
        assertEquals(Arrays.asList("Images", "Video", "Audio"), s.groupNames);
        assertEquals(Arrays.asList("my_cat.jpg"), names(s.resultsByGroup.get("Images")));
        assertEquals(Arrays.asList("Cat video.mp4"), names(s.resultsByGroup.get("Video")));
        assertEquals(Arrays.asList("cats.mp3"), names(s.resultsByGroup.get("Audio")));
        assertEquals(View.GONE, s.emptyView.getVisibility());
        // A repeated search leaves the shown results alone until it hands its own over.
        N_Search_Storage.SearchTask again = s.new SearchTask();
        // get() blocks only until the background work ends, while the hand-over is posted to the
        // main looper, so the first check sees the old lists and the second sees the new, equal
        // ones.
        again.execute("cat").get();
        assertEquals(Arrays.asList("Images", "Video", "Audio"), s.groupNames);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Images", "Video", "Audio"), s.groupNames);

        ExpandableListView list = s.findViewById(R.id.simple_expandable_listview);
        list.expandGroup(0);
        // adapter is a static field of N_Search_Storage. Child 0 of group 0 is my_cat.jpg, the
        // only image hit.
        View row = N_Search_Storage.adapter.getChildView(0, 0, true, null, list);
        row.findViewById(R.id.fm_check).performClick();
        click(s, R.id.re_share);
        // Share starts a chooser, and the send intent sits inside it as EXTRA_INTENT with the
        // checked file's Uri as the stream.
        Intent send = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(cat), send.getParcelableExtra(Intent.EXTRA_STREAM));

        click(s, R.id.re_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cat.exists());
        // Deleting the only image empties Images, so that group drops out and the others keep
        // their order; dog.jpg was never a result and stays.
        assertEquals(Arrays.asList("Video", "Audio"), s.groupNames);
        assertTrue(new File(root, "DCIM/dog.jpg").exists());
    }
}
