// Stand-in for Play billing's BillingClientImpl (a_2), inlined by MainActivity: never connects, so N() is false, S() schedules nothing and the app stays unpaid.
package com.android.billingclient.api;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class a_2 {
    public int b;
    public String c = "6.0.1";
    public Handler d = new Handler(Looper.getMainLooper());
    public m2.k_2 e;
    public Context f;
    public m2.g_2 g = new m2.g_2();
    public ServiceConnection i;
    public boolean j;
    public boolean l;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean t;
    public final PurchasesUpdatedListener listener;

    public a_2(Context context, PurchasesUpdatedListener listener) {
        f = context.getApplicationContext();
        e = new m2.k_2(f);
        this.listener = listener;
    }

    public boolean N() {
        return b == 2;
    }

    public Handler O() {
        return d;
    }

    public void P(c_2 result) {
        listener.a(result, new ArrayList<>());
    }

    public c_2 Q() {
        return f_2.j;
    }

    /**
     * Returns null without running the task or onTimeout, while the library submits the task and
     * schedules onTimeout on the handler.
     */
    public Future S(Callable task, long timeoutMs, Runnable onTimeout, Handler handler) {
        return null;
    }
}
