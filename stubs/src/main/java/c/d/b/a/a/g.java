// Stand-in for the older ads SDK's AdView (c.d.b.a.a.g): an empty view; load a() finds no fill (its listeners have no failure method).
package c.d.b.a.a;

import android.content.Context;

public class g extends i {
    public g(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(c_2 listener) {
    }

    public void a(e_2 request) {
    }
}
