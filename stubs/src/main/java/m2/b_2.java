// Stand-in for Play billing's BillingClientStateListener (m2.b_2): a = setup finished.
package m2;

import com.android.billingclient.api.c_2;

public interface b_2 {
    void a(c_2 result);
}
