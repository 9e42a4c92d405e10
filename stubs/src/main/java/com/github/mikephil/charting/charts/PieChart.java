// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts.PieChart): keeps its data and draws the slices of the first data set in its colours; no hole, labels or highlights.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieChart extends Chart {
    private PieData data;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    // Percent values and the hole: the plain chart draws neither.
    public void setUsePercentValues(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data nothing is drawn here, while the library's chart draws its no-data text
        // instead.
        if (data == null || data.getDataSets().isEmpty()) return;
        PieDataSet set = (PieDataSet) data.getDataSetByIndex(0);
        List<Integer> colors = set.getColors();
        List<PieEntry> values = set.getValues();
        float total = 0;
        for (PieEntry e : values) total += Math.max(0, e.getValue());
        if (total <= 0) return;
        float size = Math.min(getWidth(), getHeight()) - 2 * Utils.convertDpToPixel(8);
        RectF box = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.FILL);
        float start = 270;
        for (int k = 0; k < values.size(); k++) {
            float sweep = 360 * Math.max(0, values.get(k).getValue()) / total;
            paint.setColor(colors.get(k % colors.size()));
            canvas.drawArc(box, start, sweep, true, paint);
            start += sweep;
        }
    }
}
