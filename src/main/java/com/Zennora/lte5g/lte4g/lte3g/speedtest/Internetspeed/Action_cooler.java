package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The cooler screen (the older home's Cooler): closes background apps, then after 4 s hands the
 * battery temperature to Cooler_finish.
 */
public class Action_cooler extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_cooler);
        // The sticky battery broadcast gives the temperature in tenths of a degree; Cooler_finish
        // reads whole degrees as the long extra "tempsend" (0 when unknown).
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        final long temp = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
        helper.BackgroundAppKiller.INSTANCE.killBackgroundApps(getApplicationContext());
        new CountDownTimer(4000, 4000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                startActivity(new Intent(getApplicationContext(), Cooler_finish.class).putExtra("tempsend", temp));
            }
        }.start();
    }
}
