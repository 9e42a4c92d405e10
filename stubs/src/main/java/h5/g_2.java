// Stand-in for the ads SDK's AdView (h5.g_2): an empty view; load b() ends in the listener's no-fill failure on the main looper.
package h5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g_2 extends i_2 {
    public c_2 listener;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(c_2 adListener) {
        listener = adListener;
    }

    public void b(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.b(new j_2());
            }
        });
    }
}
