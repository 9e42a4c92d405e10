package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

/**
 * The Wi-Fi details screen the home screens open: More_Analysic, which shows them and which
 * nothing else starts.
 */
public class DetailWifi extends More_Analysic {
}
