package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.os.Bundle;

import b.b.k.l;

/**
 * Screen that only inflates activity_action_cooler; no views are wired up here.
 */
public class Action_cooler extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_cooler);
    }
}
