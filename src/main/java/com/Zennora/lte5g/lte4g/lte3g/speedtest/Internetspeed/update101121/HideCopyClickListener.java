/*
 * Hides the paste bar when tapped. It writes "0" to "is_showcopy" in the given preferences, which
 * makes checkPasteOption keep the bar hidden on later runs, and then sets the layout to GONE.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

public final class HideCopyClickListener implements View.OnClickListener {
    public final SharedPreferences preferences;
    public final RelativeLayout layout;


    public HideCopyClickListener(SharedPreferences preferences, RelativeLayout layout) {


        this.preferences = preferences;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("is_showcopy", "0");
        // commit writes synchronously, so the flag is stored before the bar disappears.
        editor.commit();
        this.layout.setVisibility(View.GONE);
    }
}
