package b.b.k;

import android.content.Context;

import project.examp.com.data_conection_clone.AppKiller;

/**
 * Kill helper of the RAM cleaners: o.i.a(context) kills the background apps.
 */
public class o {
    public static final o i = new o();

    public void a(Context context) {
        AppKiller.killBackgroundApps(context);
    }
}
