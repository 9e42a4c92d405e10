/*
 * Feeds hand-built MotionEvents to TouchHandle and checks that its pointers keep one entry per
 * finger down, take new positions on a move and drop the finger that lifts; event is shared with
 * DeviceTestScreensTest.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.devicetest;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchHandleTest {

    static MotionEvent event(int action, float[][] points) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal array indexes, so finger i is always id i.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        // Down and event times 0, no meta or button state, precision 1, and device id, edge flags,
        // source and flags all 0.
        return MotionEvent.obtain(0, 0, action, points.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void keepsOneCircleForEachFingerDown() {
        TouchHandle view = new TouchHandle(RuntimeEnvironment.getApplication(), null);
        float[][] one = {{10, 20}};
        float[][] two = {{10, 20}, {300, 400}};
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, one));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), two));
        assertEquals(2, view.pointers.size());
        assertEquals(300f, view.pointers.get(1).x, 0f);

        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[][]{{15, 25}, {310, 410}}));
        assertEquals(15f, view.pointers.get(0).x, 0f);
        assertEquals(410f, view.pointers.get(1).y, 0f);

        // No index bits means index 0 lifts; the remaining finger is still found under key 1 with
        // its last x of 310, so entries are kept by pointer id.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP, two));
        assertEquals(1, view.pointers.size());
        assertEquals(310f, view.pointers.get(1).x, 0f);
    }
}
