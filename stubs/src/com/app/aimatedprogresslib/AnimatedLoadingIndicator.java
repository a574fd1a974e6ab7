package com.app.aimatedprogresslib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Stand-in for the animated progress library's AnimatedLoadingIndicator: a view that shows a
 * loading animation, an arc turning once a second. Each drawing places the arc by the animation
 * clock and asks for the next frame, so it turns for as long as it is drawn. Without an exact
 * size it measures 48dp square. The arc takes the theme's accent color.
 */
public class AnimatedLoadingIndicator extends View {

    private static final int DEFAULT_COLOR = 0xFF3F51B5;
    private static final long TURN_MILLIS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public AnimatedLoadingIndicator(Context context) {
        this(context, null);
    }

    public AnimatedLoadingIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedLoadingIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(dp(4));
        paint.setColor(resolveAccentColor(context));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = dp(48);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        float side = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2;
        arcBounds.set(left + inset, top + inset, left + side - inset, top + side - inset);
        float angle = (AnimationUtils.currentAnimationTimeMillis() % TURN_MILLIS) * 360f / TURN_MILLIS;
        canvas.drawArc(arcBounds, angle, 270f, false, paint);
        postInvalidateOnAnimation();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static int resolveAccentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return DEFAULT_COLOR;
    }
}
