/*
 * Reacts to a checkbox on the Hotspot screen by switching the activity's password field between
 * masked and plain text. The activity is kept so the field is looked up at each change.
 */
package utils;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Hotspot;

/**
 * "Show password" box: shows the password in plain text while checked.
 */
public class HotspotCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Hotspot activity;

    public HotspotCheckListener(Hotspot activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // A null transformation method displays the raw characters, and the shared
        // PasswordTransformationMethod instance masks them again.
        activity.passwordField.setTransformationMethod(isChecked ? null : PasswordTransformationMethod.getInstance());
    }
}
