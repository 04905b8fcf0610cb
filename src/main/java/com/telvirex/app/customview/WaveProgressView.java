package com.telvirex.app.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Firmware-update progress: a circle filled with a wave up to the given percentage. The level
 * moves to a new value over the given time.
 */
public class WaveProgressView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float level;
    private ValueAnimator animator;

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.rgb(0xE3, 0xF2, 0xFD));
        wavePaint.setColor(Color.rgb(0x15, 0x65, 0xC0));
    }

    /**
     * @param progress   fill level in percent, 0..100
     * @param durationMs time the level takes to get there
     */
    public void setProgressNum(int progress, int durationMs) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(level, Math.max(0, Math.min(100, progress)));
        animator.setDuration(Math.max(0, durationMs));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                level = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f;
        canvas.drawCircle(cx, cy, r, circlePaint);
        // Wave surface at the fill height, one sine period across the circle.
        float surface = cy + r - size * level / 100f;
        float amp = level <= 0 || level >= 100 ? 0 : size / 30f;
        path.reset();
        path.moveTo(cx - r, cy + r);
        for (int i = 0; i <= 40; i++) {
            float x = cx - r + size * i / 40f;
            path.lineTo(x, surface + amp * (float) Math.sin(2 * Math.PI * i / 40f));
        }
        path.lineTo(cx + r, cy + r);
        path.close();
        canvas.save();
        Path clip = new Path();
        clip.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.drawPath(path, wavePaint);
        canvas.restore();
    }
}
