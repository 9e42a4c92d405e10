/*
 * Forwards a tap on the audio screen's share view to the inherited share method; the tapped view
 * is not used.
 */
package files;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Audio;

/** Shares the marked files. */
public class AudioShareClickListener extends AudioScreen implements View.OnClickListener {

    public AudioShareClickListener(N_Audio screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        share();
    }
}
