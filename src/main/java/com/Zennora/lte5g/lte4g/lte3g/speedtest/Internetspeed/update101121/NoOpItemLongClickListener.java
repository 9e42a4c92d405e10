/*
 * Long-click handler that does nothing and returns false, so the long press is reported as not
 * handled.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.view.View;
import android.widget.AdapterView;

public final class NoOpItemLongClickListener implements AdapterView.OnItemLongClickListener {
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long index) {
        return false;
    }
}
