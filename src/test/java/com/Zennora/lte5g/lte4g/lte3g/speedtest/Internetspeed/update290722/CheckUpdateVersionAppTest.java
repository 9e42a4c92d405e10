package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update290722;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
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
import org.robolectric.shadows.ShadowPackageManager;

import host.Host;
import standin.LocalServices;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateVersionAppTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        Host.wifi("HomeWifi", 144);
    }

    /** An installed app with a launcher entry, and the version its store listing shows. */
    private static void install(String packageName, String label, String version, String listed) {
        ShadowPackageManager pm = shadowOf(Host.context().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        LocalServices.setListedVersion(packageName, listed);
    }

    @Test
    public void listsTheAppsWhoseStoreVersionDiffersFromTheInstalledOne() throws Exception {
        install("com.example.newer", "Newer", "1.0.0", "1.2.0");
        install("com.example.same", "Same", "2.0", "2.0");
        install("com.example.varies", "Varies", "3.0", "Varies with device");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.imageView106).performClick();
        CheckUpdateVersionApp check = Robolectric.buildActivity(CheckUpdateVersionApp.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        Host.await(() -> check.findViewById(R.id.re1).getVisibility() == View.GONE, 120);
        assertEquals(1, check.updatableApps.size());
        assertEquals("com.example.newer", check.updatableApps.get(0).packageName);
        assertEquals("1.2.0", check.updatableApps.get(0).latestVersion);
        assertEquals(1, ((ListView) check.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(View.GONE, check.emptyText.getVisibility());
    }
}
