// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts.PieChart): keeps its data and draws the slices of the first data set in its colours; no hole, labels or highlights.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

import c.c.b.a.e.f;
import c.c.b.a.e.n;

public class PieChart extends Chart {
    private f data;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(f data) {
        this.data = data;
        invalidate();
    }

    // Clears the data.
    public void e() {
        data = null;
        invalidate();
    }

    // Percent values, hole and highlights: the plain chart draws none of these.
    public void setUsePercentValues(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void a(c.c.b.a.g.c_2[] highlights) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.i_2.isEmpty()) return;
        n set = (n) data.i_2.get(0);
        List<Integer> colors = set.a.isEmpty() ? c.c.b.a.k.a_2.a(c.c.b.a.k.a_2.a) : set.a;
        float total = 0;
        for (PieEntry e : set.entries) total += Math.max(0, e.y);
        if (total <= 0) return;
        float size = Math.min(getWidth(), getHeight()) - 2 * p4.g_2.c(8);
        RectF box = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.FILL);
        float start = 270;
        for (int k = 0; k < set.entries.size(); k++) {
            float sweep = 360 * Math.max(0, set.entries.get(k).y) / total;
            paint.setColor(colors.get(k % colors.size()));
            canvas.drawArc(box, start, sweep, true, paint);
            start += sweep;
        }
    }
}
