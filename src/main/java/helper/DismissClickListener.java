/*
 * Dialog click listener for Boost_Wifi_v1 that leaves the work to filemanager.DismissClickListener
 * with the given dialog.
 */
package helper;

import android.app.AlertDialog;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Boost_Wifi_v1;

public class DismissClickListener extends filemanager.DismissClickListener {
    public DismissClickListener(Boost_Wifi_v1 activity, AlertDialog dialog) {
        super(dialog);
    }
}
