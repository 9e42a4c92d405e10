/*
 * Back button of Boost_Wifi_v1. It hands each tap to the activity's openMainActivity method and
 * keeps no state of its own.
 */
package helper;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Boost_Wifi_v1;

public class BackClickListener implements View.OnClickListener {
    public final Boost_Wifi_v1 activity;

    public BackClickListener(Boost_Wifi_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMainActivity();
    }
}
