/*
 * Long-press handler for N_Documents that returns the inherited longClick result. A true result
 * tells the list that the press was consumed, so no ordinary tap fires after it.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Documents;

/** A long press enters selection mode with the pressed entry marked. */
public class DocumentLongClickListener extends DocumentScreen implements AdapterView.OnItemLongClickListener {

    public DocumentLongClickListener(N_Documents screen) {
        super(screen);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return longClick(position);
    }
}
