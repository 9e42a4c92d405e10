// Stand-in for Play billing's owned purchases timeout task (m2.r_2); never scheduled, as a_2.S schedules nothing.
package m2;

public class r_2 implements Runnable {
    public r_2(com.android.billingclient.api.a_2 client, int code, Object listener) {
    }

    @Override
    public void run() {
    }
}
