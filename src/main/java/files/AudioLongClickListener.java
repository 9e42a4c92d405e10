/*
 * Passes a long-pressed row's position on the audio list to the inherited longClick and returns
 * its result, which tells the list whether the press was consumed.
 */
package files;

import android.view.View;
import android.widget.AdapterView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Audio;

/** A long press enters selection mode with the pressed entry marked. */
public class AudioLongClickListener extends AudioScreen implements AdapterView.OnItemLongClickListener {

    public AudioLongClickListener(N_Audio screen) {
        super(screen);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return longClick(position);
    }
}
