/*
 * Click handler for N_Documents that runs the inherited details step over whatever entries the
 * screen's selection state currently marks.
 */
package app;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Documents;

/** Shows name, path, size and date of the marked entries. */
public class DocumentDetailListener extends DocumentScreen implements View.OnClickListener {

    public DocumentDetailListener(N_Documents screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        details();
    }
}
