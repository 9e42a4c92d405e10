/*
 * Tap handler for N_Images that forwards the position to the inherited click step. ImageScreen
 * overrides open, so the same tap can enter a folder or open an image.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Images;

/** A tap marks the entry in selection mode, else opens it. */
public class ImageItemClickListener extends ImageScreen implements AdapterView.OnItemClickListener {

    public ImageItemClickListener(N_Images screen) {
        super(screen);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        click(position);
    }
}
