/*
 * Click handler that dismisses the paste bar: it writes "0" under the is_showcopy key of the given
 * preferences and commits synchronously, then hides the bar with GONE. setupCopyBar treats that
 * value and visibility as meaning no paste is pending.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

public final class HideCopyListener implements View.OnClickListener {
    public final SharedPreferences preferences;
    public final RelativeLayout copyBar;

    public HideCopyListener(SharedPreferences sharedPreferences, RelativeLayout relativeLayout) {
        this.preferences = sharedPreferences;
        this.copyBar = relativeLayout;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("is_showcopy", "0");
        editor.commit();
        this.copyBar.setVisibility(View.GONE);

    }
}
