/*
 * Visualises multi-touch. onTouchEvent keeps a map from each pointer id to its latest position,
 * and onDraw paints a circle of radius 150 for every tracked pointer plus a finger count. Down
 * events add a pointer, moves update every pointer in place, and up or cancel remove the pointer
 * that acted. Each event invalidates the view, so the drawing follows the map.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.devicetest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

public class TouchHandle extends View {

    /**
     * Circle colours are assigned by position in the pointer map and wrap after ten.
     */
    public final int[] colors = new int[]{Color.BLUE, Color.GREEN, Color.MAGENTA, Color.BLACK, Color.CYAN, Color.GRAY, Color.RED, Color.DKGRAY, Color.LTGRAY, Color.YELLOW};
    public Paint paint;
    /**
     * Keyed by pointer id rather than pointer index. Indices can shift as fingers lift, but an id
     * stays the same for the whole gesture.
     */
    public SparseArray<PointF> pointers = new SparseArray<>();
    public Paint textPaint;

    public TouchHandle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(45);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int pointerCount = pointers.size();

        for (int i = 0; i < pointerCount; i++) {
            PointF pointF = pointers.valueAt(i);
            if (pointF != null) {
                // The colour follows the entry's index in the key-sorted SparseArray, so a
                // finger's colour can change when a finger with a lower id lifts.
                paint.setColor(colors[i % colors.length]);
            }
            canvas.drawCircle(pointF.x, pointF.y, 150, paint);
        }

        canvas.drawText("Number fingers: " + pointers.size(), 60, 60, textPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // The action index only identifies the pointer for down and up events. ACTION_MOVE ignores
        // it and walks every pointer instead.
        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);
        int maskedAction = event.getActionMasked();

        switch (maskedAction) {

//            Case for down
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                PointF point = new PointF();
                point.x = event.getX(pointerIndex);
                point.y = event.getY(pointerIndex);
                pointers.put(pointerId, point);
                break;
            }

//            Case for move
            case MotionEvent.ACTION_MOVE: {
                for (int size = event.getPointerCount(), i = 0; i < size; i++) {
                    PointF point = pointers.get(event.getPointerId(i));
                    if (point != null) {
                        point.x = event.getX(i);
                        point.y = event.getY(i);
                    }
                }
                break;
            }


            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                pointers.remove(pointerId);
                break;
            }
        }

        invalidate();
        // Returning true claims the gesture, so later move and up events keep arriving at this
        // view.
        return true;
    }
}
