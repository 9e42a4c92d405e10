/*
 * Base of the home tiles. Each subclass fixes the target screen class and whether the screen needs
 * storage access. Both fields are final, so a listener always opens the same screen.
 */
package helper;

import android.content.Intent;
import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;

/**
 * A home tile: sets nextIntent to its screen, then either asks for storage access (file screens)
 * or goes straight through the interstitial step, as the tiles wired in MainActivity do.
 */
public class HomeTileClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Class<?> target;
    public final boolean needsStorage;

    public HomeTileClickListener(MainActivity activity, Class<?> target, boolean needsStorage) {
        this.activity = activity;
        this.target = target;
        this.needsStorage = needsStorage;
    }

    @Override
    public void onClick(View view) {
        // Each tap replaces any earlier nextIntent, so the last tile tapped decides the screen.
        activity.nextIntent = new Intent(activity.getApplicationContext(), target);
        if (needsStorage) {
            MainActivity.requestOnlyPermissionSD(activity);
        } else {
            // Only the path without storage cancels the refresh before the ad step; the storage
            // path does not call cancelRefresh here.
            activity.cancelRefresh();
            activity.showAdThenNavigate();
        }
    }
}
