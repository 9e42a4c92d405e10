// Stand-in for Play billing's product details timeout task (m2.m_2); never scheduled, as a_2.S schedules nothing.
package m2;

public class m_2 implements Runnable {
    public m_2(com.android.billingclient.api.a_2 client, int code, Object listener) {
    }

    @Override
    public void run() {
    }
}
