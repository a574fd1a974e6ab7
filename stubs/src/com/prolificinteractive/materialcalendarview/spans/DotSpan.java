package com.prolificinteractive.materialcalendarview.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Stand-in for the calendar library's DotSpan: draws a filled dot of the given radius (pixels)
 * and color, centred under the line of text it spans.
 */
public class DotSpan implements LineBackgroundSpan {

    private final float radius;
    private final int color;

    public DotSpan(float radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                               int bottom, CharSequence text, int start, int end, int lineNumber) {
        int oldColor = paint.getColor();
        paint.setColor(color);
        canvas.drawCircle((left + right) / 2f, bottom + radius, radius, paint);
        paint.setColor(oldColor);
    }
}
