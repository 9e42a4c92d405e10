/*
 * Opens a 24-hour time picker filled with the saved Wi-Fi off time, or 8:00 when none is saved. It
 * passes itself to OffTimeSetListener, which shows the chosen time and stores it through the
 * owning WifiAutomatic.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.app.TimePickerDialog;
import android.view.View;

public final class OffTimeClickListener implements View.OnClickListener {
    public final WifiAutomatic owner;

    public OffTimeClickListener(WifiAutomatic owner) {
        this.owner=owner;
    }
    @Override
    public void onClick(View v) {
        String savedTime;
        if (!owner.getPref(owner.offTimeKey).isEmpty()) {
            savedTime = owner.getPref(owner.offTimeKey);
        }else{
            savedTime="8:00";
        }
        // The stored text must be an hour and a minute split by a colon; for example "8:00" gives
        // offHour 8 and offMinute 0, written into the owner before the picker opens.
        String[] parts = savedTime.split(":");
        owner.offHour= Integer.valueOf(parts[0]);
        owner.offMinute=Integer.valueOf(parts[1]);
        TimePickerDialog mTimePicker;
        OffTimeSetListener offTimeSetListener = new OffTimeSetListener(this);
        mTimePicker = new TimePickerDialog(owner, offTimeSetListener, owner.offHour, owner.offMinute, true);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }
}
