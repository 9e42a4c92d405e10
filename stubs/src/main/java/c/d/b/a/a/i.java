// Stand-in for the older ads SDK's BaseAdView (c.d.b.a.a.i): an empty view; a = destroy, b = pause, c = resume.
package c.d.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

public class i extends FrameLayout {
    public i(Context context) {
        super(context);
    }

    public void setAdSize(f size) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
