// Stand-in for Play billing's product details query task (m2.l_2); never scheduled, as a_2.S schedules nothing.
package m2;

import java.util.concurrent.Callable;

public class l_2 implements Callable {
    public l_2(com.android.billingclient.api.a_2 client, com.android.billingclient.api.e_2 params, Object listener) {
    }

    @Override
    public Object call() {
        return null;
    }
}
