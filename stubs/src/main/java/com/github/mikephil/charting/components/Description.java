// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components.Description): the plain charts do not draw it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * Ignored here, while the library stores the text.
     */
    public void setText(String text) {
    }
}
