// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts.LineChart): keeps its data (c) and draws each data set as a line in its colour, filled when asked; no axes or touch handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import i4.f_2;
import i4.g_2;
import i4.h_2;

public class LineChart extends Chart {
    public g_2 c;
    public boolean y, l0;
    public Object z;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(g_2 data) {
        c = data;
        invalidate();
    }

    public g_2 getData() {
        return c;
    }

    public g_2 getLineData() {
        return c;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    // Data changed (h) and the entry animation (b): both just redraw.
    public void h() {
        invalidate();
    }

    public void b() {
        invalidate();
    }

    // Touch, zoom, grid and marker settings: the plain chart has none of these.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawMarkerViews(boolean enabled) {
    }

    public void setMaxHighlightDistance(float distance) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (c == null) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (h_2 set : c.i) {
            for (f_2 e : set.o) {
                minX = Math.min(minX, e.x);
                maxX = Math.max(maxX, e.x);
                minY = Math.min(minY, e.y);
                maxY = Math.max(maxY, e.y);
            }
        }
        if (minX > maxX) return;
        float pad = p4.g_2.c(8), w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
        float spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
        for (h_2 set : c.i) {
            if (set.o.isEmpty()) continue;
            Path line = new Path();
            float firstX = 0, lastX = 0;
            for (f_2 e : set.o) {
                lastX = pad + (e.x - minX) / spanX * w;
                float py = pad + h - (e.y - minY) / spanY * h;
                if (line.isEmpty()) {
                    firstX = lastX;
                    line.moveTo(lastX, py);
                } else {
                    line.lineTo(lastX, py);
                }
            }
            if (set.A) {
                float fillY = pad + h;
                if (set.H != null) fillY = Math.max(pad, Math.min(pad + h, pad + h - (set.H.getFillLinePosition(set, this) - minY) / spanY * h));
                Path fill = new Path(line);
                fill.lineTo(lastX, fillY);
                fill.lineTo(firstX, fillY);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.x);
                paint.setAlpha(set.y);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.z);
            paint.setColor(set.color);
            canvas.drawPath(line, paint);
        }
    }
}
