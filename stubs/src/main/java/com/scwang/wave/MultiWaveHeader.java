// Stand-in for the MultiWaveHeader widget (com.scwang.wave): draws one plain wave, moving while i (running) is set; m is the last frame time.
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class MultiWaveHeader extends View {
    public boolean i;
    public long m;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offset;

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are not read and the colour is fixed, while the library's widget builds
        // its several waves and colours from them.
        paint.setColor(Color.argb(120, 33, 150, 243));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (i) {
            long now = System.currentTimeMillis();
            offset += (now - m) / 10f;
            m = now;
        }
        int w = getWidth(), h = getHeight();
        Path path = new Path();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 8) {
            path.lineTo(x, h * 0.7f + (float) Math.sin((x + offset) / 60.0) * h * 0.1f);
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
        if (i) postInvalidateOnAnimation();
    }
}
