// Stand-in for Play billing's buy intent call (with extras) task (m2.p_2); never scheduled, as a_2.S schedules nothing.
package m2;

import java.util.concurrent.Callable;

public class p_2 implements Callable {
    public p_2(com.android.billingclient.api.a_2 client, int apiVersion, String productId, String productType, com.android.billingclient.api.b_2 params, android.os.Bundle extras) {
    }

    @Override
    public Object call() {
        return null;
    }
}
