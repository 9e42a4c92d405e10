package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import host.Host;

/** Host set-up shared by the file screens' tests: storage, all-files access, the home tiles. */
public abstract class StorageHost {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Robolectric's own external directory ends in "external-cache", which the junk scan would
        // read as a cache path for every file; a device's is /storage/emulated/0.
        ShadowEnvironment.setExternalStorageDirectory(tmp.newFolder("sdcard").toPath());
        Host.prepare();
        // All-files access (API 30+), which the home tile asks for before opening the file screens:
        // Environment.isExternalStorageManager() needs a volume and the granted permission.
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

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
        return shadowOf(home).getNextStartedActivity();
    }
}
