package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Receives the on-time picked in the dialog, shows it, and saves it under onTimeKey as
 * hour:minutes. Readers split this value on ':'.
 */
public final class OnTimeSetListener implements TimePickerDialog.OnTimeSetListener{
    public final OnTimeClickListener clickListener;
    public OnTimeSetListener(OnTimeClickListener clickListener) {
        this.clickListener=clickListener;
    }
    @Override
    public void onTimeSet(TimePicker arg0, int hour, int minute){
        String minuteStr="";
        // Minutes below 10 are built with a "0" prefix and the rest with none. The hour
        // is never padded.
        if(minute<10) minuteStr="0"+minute; else minuteStr=""+minute;
        clickListener.owner.onTimeText.setText(hour+":"+minuteStr);
        clickListener.owner.savePref(clickListener.owner.onTimeKey, String.valueOf(hour)+":"+minuteStr);
    }
}
