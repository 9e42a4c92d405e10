/*
 * Tests for the search screen as reached from the media screens. Each media screen is opened from
 * its home tile, and its search button starts N_Search_Folder with the intent the test rebuilds.
 * Searching "cat" across several folders shows that the opening screen decides which kind of file
 * is found and which title is shown. Share and delete on the search screen act on every result at
 * once.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.click;
import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.names;
import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.SearchView;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class N_Search_FolderTest {
    File root;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        root = Environment.getExternalStorageDirectory();
        write(new File(root, "DCIM/cat.jpg"), 10);
        write(new File(root, "Pictures/Cat2.png"), 10);
        write(new File(root, "DCIM/dog.jpg"), 10);
        write(new File(root, "Movies/cat.mp4"), 20);
        write(new File(root, "Music/cat.mp3"), 30);
    }

    /** Opens the media screen from its home tile, then its search (imageView71), and searches "cat". */
    N_Search_Folder search(int tile, Class<? extends Activity> media) {
        Activity screen = N_InternalStorageTest.fromHome(tile, media);
        screen.findViewById(R.id.imageView71).performClick();
        // Built from the intent the media screen started, so it receives whatever that screen
        // passed.
        N_Search_Folder s = Robolectric.buildActivity(N_Search_Folder.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((SearchView) s.findViewById(R.id.searchView)).setQuery("cat", true);
        return s;
    }

    @Test
    public void findsImagesByNameAndSharesAndDeletesEveryResult() {
        N_Search_Folder s = search(R.id.imageView7, N_Images.class);
        // Matching ignores case, so Cat2.png is found; dog.jpg and the video and audio files named
        // cat are not.
        assertEquals(Arrays.asList("cat.jpg", "Cat2.png"), names(s.results));
        assertEquals(2, s.resultList.getAdapter().getCount());
        click(s, R.id.re_share);
        Intent send = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList(Uri.fromFile(new File(root, "DCIM/cat.jpg")), Uri.fromFile(new File(root, "Pictures/Cat2.png"))),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // Deletes every result without selecting any first. The unmatched dog.jpg stays, and the
        // result list is emptied.
        click(s, R.id.re_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(root, "DCIM/cat.jpg").exists() || new File(root, "Pictures/Cat2.png").exists());
        assertTrue(new File(root, "DCIM/dog.jpg").exists());
        assertEquals(0, s.results.size());
    }

    @Test
    public void theStyleChoosesTheMediaAndTheTitle() {
        // Each media screen gives its own kind of file and its own title string.
        N_Search_Folder video = search(R.id.imageView8, N_Videos.class);
        assertEquals(Arrays.asList("cat.mp4"), names(video.results));
        assertEquals(video.getString(R.string.n_video), ((TextView) video.findViewById(R.id.textView63)).getText().toString());
        N_Search_Folder audio = search(R.id.imageView9, N_Audio.class);
        assertEquals(Arrays.asList("cat.mp3"), names(audio.results));
        assertEquals(audio.getString(R.string.n_audio), ((TextView) audio.findViewById(R.id.textView63)).getText().toString());
    }
}
