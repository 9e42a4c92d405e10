/*
 * Tap handler for N_Documents that passes only the tapped position to the inherited click step.
 * The clicked view and row id are ignored, so the position must match the screen's items list.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Documents;

/** A tap marks the entry in selection mode, else opens it. */
public class DocumentItemClickListener extends DocumentScreen implements AdapterView.OnItemClickListener {

    public DocumentItemClickListener(N_Documents screen) {
        super(screen);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        click(position);
    }
}
