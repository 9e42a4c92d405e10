/*
 * Per-activity setup that consists only of AdManager.init.
 */
package com.app.app.app.app.app.app;

import android.app.Activity;

import util.AdManager;

public class ActivitySetup {
    public static void apply(Activity activity) {
        AdManager.init(activity);
    }
}
