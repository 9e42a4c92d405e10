/*
 * Binds VersionUtils.HotspotManager to a Context for the hotspot start and stop handlers.
 */
package utils;

import android.content.Context;

import project.examp.com.data_conection_clone.VersionUtils;

public class WifiApController extends VersionUtils.HotspotManager {
    public WifiApController(Context context) {
        super(context);
    }
}
