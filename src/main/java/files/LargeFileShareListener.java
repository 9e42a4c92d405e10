/*
 * Ties the large-file screen's share button to sharing the marked entries.
 */
package files;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_LargeFile;

/** Shares the marked files. */
public class LargeFileShareListener extends LargeFileScreen implements View.OnClickListener {

    public LargeFileShareListener(N_LargeFile screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        share();
    }
}
