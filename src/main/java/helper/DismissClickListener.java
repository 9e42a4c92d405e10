package helper;

import android.app.AlertDialog;
import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Boost_Wifi_v1;

public class DismissClickListener implements View.OnClickListener {
    public final Boost_Wifi_v1 activity;
    public final AlertDialog dialog;

    public DismissClickListener(Boost_Wifi_v1 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
