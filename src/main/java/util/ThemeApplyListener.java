/*
 * Applies the theme choice. It writes the pending slot from Setting_Noti.defaultTheme to the
 * preferences that util.AdManager.init reads, closes the dialog, and then starts Setting_Noti
 * again.
 */
package util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Setting_Noti;

/**
 * Apply button of the theme dialog: saves the chosen slot as MyPREFERENCES/n_theme and reopens the
 * screen so the theme applies.
 */
public class ThemeApplyListener implements View.OnClickListener {
    public final Setting_Noti activity;
    public final AlertDialog dialog;

    public ThemeApplyListener(Setting_Noti activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // commit writes synchronously, so the new slot is stored before Setting_Noti starts again
        // and reads its theme.
        activity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit()
                .putInt("n_theme", activity.defaultTheme).commit();
        dialog.dismiss();
        // A new Setting_Noti is started; the current one is not finished here.
        activity.startActivity(new Intent(activity.getApplicationContext(), Setting_Noti.class));
    }
}
