/*
 * Ties the other-files screen's details button to the shared details dialog for the marked
 * entries.
 */
package files;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_OtherFile;

/** Shows name, path, size and date of the marked entries. */
public class OtherFileDetailListener extends OtherFileScreen implements View.OnClickListener {

    public OtherFileDetailListener(N_OtherFile screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        details();
    }
}
