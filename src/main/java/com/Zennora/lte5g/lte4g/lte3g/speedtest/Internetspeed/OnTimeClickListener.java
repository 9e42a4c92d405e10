package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Opens a 24-hour time picker seeded with the saved on-time, or 6:00 if none is saved.
 */
public final class OnTimeClickListener implements View.OnClickListener {
    public final WifiAutomatic owner;
    public OnTimeClickListener(WifiAutomatic owner) {
        this.owner=owner;
    }
    @Override
    public void onClick(View v) {
        String HENGIO;
        if (!owner.getPref(owner.onTimeKey).isEmpty()) {
            HENGIO = owner.getPref(owner.onTimeKey);
        }else{
            HENGIO="6:00";
        }
        // The saved value must contain ':' with numeric parts. owner.onHour and owner.onMinute are
        // overwritten before the dialog opens.
        String gio[] = HENGIO.split(":");
        owner.onHour= Integer.valueOf(gio[0]);
        owner.onMinute=Integer.valueOf(gio[1]);
        Calendar mcurrentTime = Calendar.getInstance();
        TimePickerDialog mTimePicker;
        OnTimeSetListener onTimeSetListener = new OnTimeSetListener(this);
        // true selects 24-hour mode, so picked hours are 0–23 and match getHours() in
        // checkScheduledWifi.
        mTimePicker = new TimePickerDialog(owner, onTimeSetListener, owner.onHour, owner.onMinute, true);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }
}
