// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components.XAxis): position and label rotation (not drawn).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Only BOTH_SIDED here, while the library also has TOP and BOTTOM.
     */
    public enum XAxisPosition { BOTH_SIDED }

    public void setPosition(XAxisPosition position) {
    }

    public void setLabelRotationAngle(float angle) {
    }
}
