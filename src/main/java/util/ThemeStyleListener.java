/*
 * Holds one slot number and, on a tap, stores it in Setting_Noti.defaultTheme. It then calls
 * hideThemeIcons and shows only that slot's mark.
 */
package util;

import android.view.View;
import android.widget.ImageView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Setting_Noti;

/**
 * A slot of the theme popup: it becomes the pending choice and only its mark shows. The choice is
 * saved by ThemeApplyListener.
 */
public class ThemeStyleListener implements View.OnClickListener {
    public final Setting_Noti activity;
    public final int theme;

    public ThemeStyleListener(Setting_Noti activity, int theme) {
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        activity.defaultTheme = theme;
        activity.hideThemeIcons();
        ImageView[] marks = {activity.radio_theme1, activity.radio_theme2, activity.radio_theme3, activity.radio_theme4, activity.radio_theme5};
        // theme runs from 1 to 5 and picks marks[theme - 1], e.g. slot 3 shows radio_theme3.
        marks[theme - 1].setVisibility(View.VISIBLE);
    }
}
