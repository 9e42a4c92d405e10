// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts.LineChart): keeps its data and draws each data set as a line in its colour, filled when asked; no axes or touch handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends Chart implements LineDataProvider {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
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

    // Data changed and the entry animation (b): both just redraw. l0 is the flag the callers set
    // before they post the follow-up runnable (g4.a_2); the animation's and the runnable's real
    // names and arguments are not known from the code.
    public boolean l0;

    public void notifyDataSetChanged() {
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
        if (data == null) return;
        // Scales to the data's own X and Y range with an 8 dp margin and ignores any limits
        // callers set on xAxis, axisLeft or axisRight, unlike the library, which scales by its
        // axes and draws them.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : ((LineDataSet) set).getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        float pad = Utils.convertDpToPixel(8), w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
        float spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
        for (ILineDataSet dataSet : data.getDataSets()) {
            LineDataSet set = (LineDataSet) dataSet;
            if (set.getValues().isEmpty()) continue;
            Path line = new Path();
            float firstX = 0, lastX = 0;
            for (Entry e : set.getValues()) {
                lastX = pad + (e.getX() - minX) / spanX * w;
                float py = pad + h - (e.getY() - minY) / spanY * h;
                if (line.isEmpty()) {
                    firstX = lastX;
                    line.moveTo(lastX, py);
                } else {
                    line.lineTo(lastX, py);
                }
            }
            if (set.isDrawFilledEnabled()) {
                float fillY = pad + h;
                if (set.getFillFormatter() != null) fillY = Math.max(pad, Math.min(pad + h, pad + h - (set.getFillFormatter().getFillLinePosition(set, this) - minY) / spanY * h));
                Path fill = new Path(line);
                fill.lineTo(lastX, fillY);
                fill.lineTo(firstX, fillY);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            // Only the line path is stroked: no circles or value labels, which the library draws
            // by default, and no cubic or stepped mode.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth());
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
        }
    }
}
