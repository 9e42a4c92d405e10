// Stand-in for the ads SDK's AdLoader (h5.d_2) and Builder (a_2): every load ends in the listener's no-fill failure on the main looper.
package h5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.rm;

public class d_2 {
    public final c_2 listener;

    public d_2(c_2 listener) {
        this.listener = listener;
    }

    // Load (called by androidx.appcompat.widget.l1_2.e with the built request).
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.b(new j_2());
            }
        });
    }

    public static class a_2 {
        public final Delegate b = new Delegate();
        public c_2 listener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 b(u5.b_2.c_2 nativeAdListener) {
            return this;
        }

        public a_2 c(c_2 adListener) {
            listener = adListener;
            return this;
        }

        public d_2 a() {
            return new d_2(listener);
        }
    }

    // The builder's options delegate; the options are ignored.
    public static class Delegate {
        public void w0(rm options) throws RemoteException {
        }
    }
}
