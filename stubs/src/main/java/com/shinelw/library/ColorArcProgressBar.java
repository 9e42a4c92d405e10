// Stand-in for the ColorArcProgressBar widget (com.shinelw.library): keeps the value, maximum and unit set and draws an arc with the value and unit as text.
package com.shinelw.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorArcProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float current, max = 100;
    private String unit = "";

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentValues(float current) {
        // The value is stored as given and drawn at once, while the library's widget caps it
        // between 0 and the maximum and animates the arc.
        this.current = current;
        invalidate();
    }

    public void setMaxValues(float max) {
        this.max = max;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 14f;
        RectF box = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(box, 135, 270, false, paint);
        paint.setColor(Color.rgb(33, 150, 243));
        canvas.drawArc(box, 135, 270 * Math.max(0, Math.min(current / max, 1)), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(box.height() / 5);
        canvas.drawText(String.format("%.1f", current), getWidth() / 2f, getHeight() / 2f, paint);
        paint.setTextSize(box.height() / 10);
        canvas.drawText(unit, getWidth() / 2f, getHeight() / 2f + paint.getTextSize() * 1.5f, paint);
    }
}
