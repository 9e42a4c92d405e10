/*
 * Forwards a tap on the audio screen's details view to the inherited details method, without
 * looking at which view was tapped.
 */
package files;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Audio;

/** Shows name, path, size and date of the marked entries. */
public class AudioDetailClickListener extends AudioScreen implements View.OnClickListener {

    public AudioDetailClickListener(N_Audio screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        details();
    }
}
