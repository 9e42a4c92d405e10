/*
 * Asks the system to kill the background processes of each installed app, one package at a time,
 * except apps with the system flag set and this app itself.
 */
package project.examp.com.data_conection_clone;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AppKiller {
    public static final void killBackgroundApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ApplicationInfo packageInfo : packages) {
            // Apps with the system flag bit set are skipped, and a failure on any one package is
            // swallowed so the loop goes on to the rest.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                continue;
            }
            if (packageInfo.packageName.equals(context.getPackageName()))
                continue;
            try {
                activityManager.killBackgroundProcesses(packageInfo.packageName);
            } catch (Exception ex) {

            }
        }
    }
}
