/*
 * Starts MainActivity from the speed test's back arrow with a plain intent, with no flags or
 * extras. It does not finish SpeedTest itself.
 */
package util;

import android.content.Intent;
import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.SpeedTest;

/**
 * Back arrow of the speed test: opens the home screen.
 */
public class BackToHomeListener implements View.OnClickListener {
    public final SpeedTest activity;

    public BackToHomeListener(SpeedTest activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
    }
}
