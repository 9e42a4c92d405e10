// Stand-in for MPAndroidChart's Chart base (com.github.mikephil.charting.charts.Chart): a ViewGroup with a description and a legend, and no highlights; subclasses draw their data plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart extends ViewGroup {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    // Highlights: the plain charts draw none.
    public void highlightValues(Highlight[] highlights) {
    }

    /**
     * Lays out no children, whereas the library's Chart lays each child over its full bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
