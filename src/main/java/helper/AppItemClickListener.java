/*
 * Handles taps on an app grid in two modes. With no BoostApp it starts N_Apps. Inside BoostApp the
 * last tile starts ListApplication, and any other tile selects that app, showing its icon and the
 * progress layout.
 */
package helper;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.BoostApp;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.ListApplication;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.N_Apps;

/**
 * Tile tap in BoostApp: the ADD tile opens ListApplication, an app tile becomes the app to boost.
 * Without a BoostApp (home screen's app row) a tap opens the app list.
 */
public class AppItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Null after the no-argument constructor; onItemClick uses that null to tell the home row from
     * BoostApp.
     */
    public BoostApp activity;

    public AppItemClickListener() {
    }

    public AppItemClickListener(BoostApp activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity == null) {
            view.getContext().startActivity(new Intent(view.getContext(), N_Apps.class));
            return;
        }
        // The last index of selectedApps is the add tile. With three entries, position 2 opens
        // ListApplication and positions 0 or 1 pick an app.
        if (position == activity.selectedApps.size() - 1) {
            activity.startActivity(new Intent(activity.getApplicationContext(), ListApplication.class));
            return;
        }
        // selectedIndex tells BoostApp which entry of selectedApps the boost acts on.
        activity.selectedIndex = position;
        activity.boostIcon.setImageDrawable(activity.selectedApps.get(position).icon);
        activity.progressLayout.setVisibility(View.VISIBLE);
    }
}
