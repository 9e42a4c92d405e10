/*
 * Shows InfoItem pairs as two-text rows; the raw cast lets the list pass as TextPairAdapter's list
 * type.
 */
package info;

import android.content.Context;

import java.util.ArrayList;

import project.examp.com.data_conection_clone.wifi.TextPairAdapter;

public class InfoAdapter extends TextPairAdapter {
    public InfoAdapter(Context context, ArrayList<InfoItem> items) {
        super(context, (ArrayList) items);
    }
}
