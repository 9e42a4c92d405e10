/*
 * Shows ping results as two-text rows; the raw cast lets the PingResult list pass as
 * TextPairAdapter's list type.
 */
package g2;

import android.content.Context;

import java.util.ArrayList;

import project.examp.com.data_conection_clone.wifi.TextPairAdapter;

public class PingAdapter extends TextPairAdapter {
    public PingAdapter(Context context, ArrayList<PingResult> items) {
        super(context, (ArrayList) items);
    }
}
