// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting.components.ComponentBase): the switch and text colour of a chart part; the plain charts draw no such parts.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    /**
     * Ignored here, while the library stores the flag.
     */
    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }
}
