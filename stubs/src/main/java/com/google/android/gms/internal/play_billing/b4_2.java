// Stand-in for the Guava empty ImmutableList bundled in Play billing (play_billing.b4_2).
package com.google.android.gms.internal.play_billing;

public final class b4_2 extends d4 {
    b4_2() {
        super(new Object[0]);
    }
}
