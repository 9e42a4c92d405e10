/*
 * Pairs the trimmed host name, followed by the IP in brackets, with the round-trip time text.
 */
package g2;

import project.examp.com.data_conection_clone.wifi.TextPair;

/**
 * One ping reply: the host with its address, and the round-trip time.
 */
public class PingResult extends TextPair {
    public PingResult(String ip, String host, String time) {
        super(host.trim() + " (" + ip + ")", time);
    }
}
