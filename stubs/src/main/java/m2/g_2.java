// Stand-in for Play billing's event logger (m2.g_2): writes the events from ea.c_2 to the log.
package m2;

import android.util.Log;

public class g_2 {
    public void a(String event) {
        Log.d("BillingClient", event);
    }

    public void b(String event) {
        Log.d("BillingClient", event);
    }
}
