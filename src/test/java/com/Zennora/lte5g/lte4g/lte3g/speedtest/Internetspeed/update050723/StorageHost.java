/*
 * Base class for the file-screen tests: before each test it prepares Host and grants all-files
 * access. put writes zero-filled files under external storage, and fromHome returns the intent a
 * home tile sends.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import host.Host;

/** Host set-up shared by the file screens' tests: storage, all-files access, the home tiles. */
public abstract class StorageHost {
    @Before
    public void setUp() throws Exception {
        Host.prepare();
        Host.allFilesAccess();
    }

    /**
     * Creates any missing parent folders and writes the given number of zero bytes, so the file's
     * length equals bytes and 0 makes an empty file.
     */
    static File put(String path, int bytes) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /** Clicks a home tile and returns the screen it opens. */
    static Intent fromHome(int tile) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(tile).performClick();
        // The intent is returned, not started; callers build the activity from it.
        return shadowOf(home).getNextStartedActivity();
    }
}
