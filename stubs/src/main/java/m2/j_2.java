// Stand-in for Play billing's purchases-updated receiver (m2.j_2: c registered, d its manager); the store never broadcasts, so it ignores input.
package m2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class j_2 extends BroadcastReceiver {
    public boolean c;
    public final k_2 d;

    public j_2(k_2 manager) {
        d = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
