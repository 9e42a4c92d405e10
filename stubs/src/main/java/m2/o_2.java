// Stand-in for Play billing's acknowledge timeout task (m2.o_2); never scheduled, as a_2.S schedules nothing.
package m2;

public class o_2 implements Runnable {
    public o_2(com.android.billingclient.api.a_2 client, int code, Object listener) {
    }

    @Override
    public void run() {
    }
}
