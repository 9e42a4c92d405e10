/*
 * Immutable holder of one scan entry's BSSID, capability string, SSID and signal, all kept as
 * text, with a getter for each field.
 */
package project.examp.com.data_conection_clone.wifi;

/**
 * One scanned Wi-Fi network; the signal is the RSSI in dBm kept as text.
 */
public class WifiNetwork {
    private String bssid;
    private String capability;
    private String ssid;
    /**
     * Stored as given, so a value like "-67" must be parsed before signals can be compared as
     * numbers.
     */
    private String signal;

    public WifiNetwork(String bssid, String capability, String ssid, String signal) {
        this.bssid = bssid;
        this.capability = capability;
        this.ssid = ssid;
        this.signal = signal;
    }

    public String getBssid() {
        return bssid;
    }

    public String getCapability() {
        return capability;
    }

    public String getSsid() {
        return ssid;
    }

    public String getSignal() {
        return signal;
    }
}
