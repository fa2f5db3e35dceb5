/*
 * Draws two filled sine waves along the bottom of a fixed-size view and moves them by advancing
 * one shared phase. startWave runs an endless animator that moves phase from 0 to 2π every two
 * seconds and redraws. onDraw paints the wave twice, the second shifted by π and fainter. Width
 * and height come from the constructor rather than layout. Until startWave is called, the waves
 * sit still at phase 0.
 */
package com.example.cleanupmasterexpressedition_android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Two sine waves of the given size moving across the bottom of the view, half a period apart.
 */
public class DoubleWaveView extends View {
    public final int width, height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public float phase;

    public DoubleWaveView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
    }

    /**
     * An endless linear animation from 0 to end, repeated every duration milliseconds.
     */
    public static ValueAnimator loop(float end, long duration, ValueAnimator.AnimatorUpdateListener listener) {
        // Also used by LightningView. The animator is started here and then returned.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, end);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(listener);
        animator.start();
        return animator;
    }

    public void startWave() {
        loop((float) (2 * Math.PI), 2000, animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawWave(canvas, phase, 0x66FFFFFF);
        drawWave(canvas, phase + (float) Math.PI, 0x44FFFFFF);
    }

    public void drawWave(Canvas canvas, float offset, int color) {
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            // The baseline sits at 0.8 of the height, the amplitude is height / 12, and one period
            // spans the width. With height 120 the wave runs between 86 and 106.
            path.lineTo(x, (float) (height * 0.8 + height / 12.0 * Math.sin(2 * Math.PI * x / width + offset)));
        }
        // Drops to the bottom-right corner so the closed path fills everything under the wave.
        path.lineTo(width, height);
        path.close();
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
