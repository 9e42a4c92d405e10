/*
 * Forwards a tap on the audio screen's delete view to the inherited delete method; the tapped view
 * itself is not used.
 */
package files;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Audio;

/** Moves the marked files to the trash after asking. */
public class AudioDeleteClickListener extends AudioScreen implements View.OnClickListener {

    public AudioDeleteClickListener(N_Audio screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        delete();
    }
}
