/*
 * Adapts the list's long-press callback to the inherited longClick of VideoScreen, passing on only
 * the position. What longClick returns tells the list whether the press was consumed.
 */
package filemanager;

import android.view.View;
import android.widget.AdapterView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Videos;

/** A long press enters selection mode with the pressed entry marked. */
public class VideoItemLongClickListener extends VideoScreen implements AdapterView.OnItemLongClickListener {

    public VideoItemLongClickListener(N_Videos screen) {
        super(screen);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return longClick(position);
    }
}
