/*
 * Opens a 24-hour time picker filled with the saved Wi-Fi on time, or 6:00 when none is saved. It
 * passes itself to OnTimeSetListener, which shows the chosen time and stores it through the owning
 * WifiAutomatic.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.app.TimePickerDialog;
import android.view.View;

public final class OnTimeClickListener implements View.OnClickListener {
    public final WifiAutomatic owner;
    public OnTimeClickListener(WifiAutomatic owner) {
        this.owner=owner;
    }
    @Override
    public void onClick(View v) {
        String savedTime;
        if (!owner.getPref(owner.onTimeKey).isEmpty()) {
            savedTime = owner.getPref(owner.onTimeKey);
        }else{
            savedTime="6:00";
        }
        // The stored text must be an hour and a minute split by a colon; for example "6:00" gives
        // onHour 6 and onMinute 0, written into the owner before the picker opens.
        String[] parts = savedTime.split(":");
        owner.onHour= Integer.valueOf(parts[0]);
        owner.onMinute=Integer.valueOf(parts[1]);
        TimePickerDialog mTimePicker;
        OnTimeSetListener onTimeSetListener = new OnTimeSetListener(this);
        mTimePicker = new TimePickerDialog(owner, onTimeSetListener, owner.onHour, owner.onMinute, true);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }
}
