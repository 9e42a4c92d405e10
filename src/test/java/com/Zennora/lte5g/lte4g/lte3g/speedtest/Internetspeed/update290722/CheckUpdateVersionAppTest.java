/*
 * Checks the update-check screen against a set of installed apps with known store versions. Each
 * app is installed with a launcher entry, and its store version is set through LocalServices. The
 * screen is opened from the home icon, and the test waits for loading to finish. It then compares
 * the apps listed as updatable, with their store versions, to the expected set.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update290722;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import applist.AppInfo;
import host.Host;
import standin.LocalServices;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateVersionAppTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        // Every test starts on a connected Wi-Fi network, since the check goes out over the
        // network.
        Host.wifi("HomeWifi", 144);
    }

    /** An installed app with a launcher entry, and the version its store listing shows. */
    private static void install(String packageName, String label, String version, String listed) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // The installed flag plus the launcher entry make the package count as a user-openable
        // app.
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        Host.installLaunchable(info);
        LocalServices.setListedVersion(packageName, listed);
    }

    @Test
    public void listsTheAppsWhoseStoreVersionDiffersFromTheInstalledOne() throws Exception {
        install("com.example.newer", "Newer", "1.0.0", "1.2.0");
        install("com.example.same", "Same", "2.0", "2.0");
        // "Varies with device" is not a version, so this app must not be listed.
        install("com.example.varies", "Varies", "3.0", "Varies with device");
        // A missing installed version counts as different from any store version, so this app is
        // listed with "1.0".
        install("com.example.unnamed", "Unnamed", null, "1.0");  // the package gives no version name
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.imageView106).performClick();
        CheckUpdateVersionApp check = Robolectric.buildActivity(CheckUpdateVersionApp.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // re1 goes GONE when the check is done; the wait allows up to 120 s.
        Host.await(() -> check.findViewById(R.id.re1).getVisibility() == View.GONE, 120);
        Map<String, String> listed = new HashMap<>();
        for (AppInfo app : check.updatableApps) listed.put(app.packageName, app.latestVersion);
        assertEquals(Map.of("com.example.newer", "1.2.0", "com.example.unnamed", "1.0"), listed);
        // The list view shows exactly the two updatable apps, matching updatableApps.
        assertEquals(2, ((ListView) check.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(View.GONE, check.emptyText.getVisibility());
    }
}
