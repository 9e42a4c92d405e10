/*
 * Click listener for an N_OtherFile screen: each tap runs share(), inherited from OtherFileScreen,
 * which the constructor hands that screen to.
 */
package files;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_OtherFile;

/** Shares the marked files. */
public class OtherFileShareListener extends OtherFileScreen implements View.OnClickListener {

    public OtherFileShareListener(N_OtherFile screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        share();
    }
}
