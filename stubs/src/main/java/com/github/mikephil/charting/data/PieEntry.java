// Stand-in for MPAndroidChart's PieEntry (com.github.mikephil.charting.data.PieEntry): a slice value (its label is not drawn).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    /**
     * The label is dropped here, while the library keeps it for getLabel.
     */
    public PieEntry(float value, String label) {
        super(0, value);
    }

    public float getValue() {
        return getY();
    }
}
