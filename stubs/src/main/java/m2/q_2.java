// Stand-in for Play billing's buy intent call task (m2.q_2); never scheduled, as a_2.S schedules nothing.
package m2;

import java.util.concurrent.Callable;

public class q_2 implements Callable {
    public q_2(com.android.billingclient.api.a_2 client, String productId, String productType) {
    }

    @Override
    public Object call() {
        return null;
    }
}
