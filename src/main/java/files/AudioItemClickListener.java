/*
 * Passes the tapped row's position on the audio list to the inherited click method. The view and
 * row id that the list also supplies are not used.
 */
package files;

import android.view.View;
import android.widget.AdapterView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Audio;

/** A tap marks the entry in selection mode, else opens it. */
public class AudioItemClickListener extends AudioScreen implements AdapterView.OnItemClickListener {

    public AudioItemClickListener(N_Audio screen) {
        super(screen);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        click(position);
    }
}
