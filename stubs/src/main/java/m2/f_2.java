// Stand-in for Play billing's service connection (m2.f_2): the store service is not used; a connect is dropped as "billing unavailable".
package m2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.a_2;

public class f_2 implements ServiceConnection {
    private final a_2 client;
    private final b_2 listener;

    public f_2(a_2 client, b_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.f.unbindService(this);
        client.b = 0;
        listener.a(com.android.billingclient.api.f_2.c);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
