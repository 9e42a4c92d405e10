/*
 * Fills the shared detail list with facts about the mobile connection. The telephony names and
 * country are always added first. The network rows are added only when an active network exists,
 * and then the list is titled and bound.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * Details of the mobile data connection: operator, country, network type and state.
 */
public class DetaiMobile extends DetailScreen {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; the check below depends on
        // that.
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        addRow("Operator", tm.getNetworkOperatorName());
        addRow("SIM operator", tm.getSimOperatorName());
        // The ISO country code is shown upper-cased, so us becomes US.
        addRow("Country", tm.getNetworkCountryIso().toUpperCase());
        // With no active network, only the three telephony rows appear.
        if (info != null) {
            addRow("Network", info.getTypeName() + " " + info.getSubtypeName());
            // The State enum is turned into text by addRow's String.valueOf.
            addRow("State", info.getState());
            addRow("Roaming", info.isRoaming() ? "Yes" : "No");
            addRow("APN", info.getExtraInfo());
        }
        showRows("Mobile network");
    }
}
