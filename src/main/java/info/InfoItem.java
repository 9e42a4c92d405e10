/*
 * A label and value pair that adds nothing to TextPair.
 */
package info;

import project.examp.com.data_conection_clone.wifi.TextPair;

public class InfoItem extends TextPair {
    public InfoItem(String first, String second) {
        super(first, second);
    }
}
