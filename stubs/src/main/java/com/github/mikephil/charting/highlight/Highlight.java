// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight.Highlight): type only.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
