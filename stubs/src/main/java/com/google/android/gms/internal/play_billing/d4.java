// Stand-in for the Guava ImmutableList bundled in Play billing (play_billing.d4): n = copyOf, c = empty.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public class d4 extends AbstractList<Object> {
    public static final b4_2 c = new b4_2();
    private final Object[] items;

    d4(Object[] items) {
        this.items = items;
    }

    public static d4 n(Collection<?> items) {
        return new d4(items.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
