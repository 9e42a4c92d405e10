package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Receives the off-time picked in the dialog, shows it, and saves it under offTimeKey as
 * hour:minutes. Readers split this value on ':'.
 */
public final class OffTimeSetListener implements TimePickerDialog.OnTimeSetListener{
    public final OffTimeClickListener clickListener;

    public OffTimeSetListener(OffTimeClickListener clickListener) {
        this.clickListener=clickListener;
    }

    @Override
    public void onTimeSet(TimePicker arg0, int hour, int minute){
        String minuteStr="";
        // Minutes below 10 are built with a "0" prefix and the rest with none. The hour
        // is never padded.
        if(minute<10) minuteStr="0"+minute; else minuteStr=""+minute;
        clickListener.owner.offTimeText.setText(hour+":"+minuteStr);
        clickListener.owner.savePref(clickListener.owner.offTimeKey, String.valueOf(hour)+":"+minuteStr);
    }
}
