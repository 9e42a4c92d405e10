/*
 * util.AdManager plus onClean, which kills background apps through AppKiller.
 */
package project.examp.com.data_conection_clone;

import android.content.Context;

public class AdManager extends util.AdManager {
    public static void onClean(Context context) {
        AppKiller.killBackgroundApps(context);
    }
}
