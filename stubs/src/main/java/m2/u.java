// Stand-in for Play billing's owned purchases query task (m2.u); never scheduled, as a_2.S schedules nothing.
package m2;

import java.util.concurrent.Callable;

public class u implements Callable {
    public u(com.android.billingclient.api.a_2 client, String productType, Object listener) {
    }

    @Override
    public Object call() {
        return null;
    }
}
