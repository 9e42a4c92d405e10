package files;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_LargeFile;

/** Shows name, path, size and date of the marked entries. */
public class LargeFileDetailListener extends LargeFileScreen implements View.OnClickListener {

    public LargeFileDetailListener(N_LargeFile screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        details();
    }
}
