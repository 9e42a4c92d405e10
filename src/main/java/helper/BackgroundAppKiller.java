/*
 * A shared singleton whose only method forwards the context to AppKiller.killBackgroundApps. It
 * holds no state, so INSTANCE serves every caller.
 */
package helper;

import android.content.Context;

import project.examp.com.data_conection_clone.AppKiller;

/**
 * Kill helper of the RAM cleaners: BackgroundAppKiller.INSTANCE.killBackgroundApps(context) kills
 * the background apps.
 */
public class BackgroundAppKiller {
    public static final BackgroundAppKiller INSTANCE = new BackgroundAppKiller();

    public void killBackgroundApps(Context context) {
        AppKiller.killBackgroundApps(context);
    }
}
