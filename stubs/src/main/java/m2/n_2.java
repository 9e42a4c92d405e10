// Stand-in for Play billing's acknowledge call task (m2.n_2); never scheduled, as a_2.S schedules nothing.
package m2;

import java.util.concurrent.Callable;

public class n_2 implements Callable {
    public n_2(com.android.billingclient.api.a_2 client, a_2 params, Object listener) {
    }

    @Override
    public Object call() {
        return null;
    }
}
