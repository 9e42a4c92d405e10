// Stand-in for Play billing's broadcast manager (m2.k_2: a context, registering receivers not exported as API 34 needs; b the receiver).
package m2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class k_2 {
    public final Context a;
    public final j_2 b;

    public k_2(Context context) {
        a = new ContextWrapper(context) {
            @Override
            public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
                return Build.VERSION.SDK_INT >= 33 ? super.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
                        : super.registerReceiver(receiver, filter);
            }
        };
        b = new j_2(this);
    }
}
