// Stand-in for the ads SDK's BaseAdView (h5.i_2): an empty view; a = destroy, c = pause, d = resume.
package h5;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 size) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
