/*
 * Sweeps a soft white band across the view. The animator starts in the constructor and moves
 * position from 0 to 1 every 2.5 seconds.
 */
package com.example.cleanupmasterexpressedition_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A light band sweeping from left to right over the view, again and again.
 */
public class LightningView extends View {
    public final Paint paint = new Paint();
    public float position;

    public LightningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DoubleWaveView.loop(1f, 2500, animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float band = getWidth() / 4f;
        // The band starts just left of the view and ends just past its right edge. With width 400
        // the band is 100 wide and x runs from -100 to 400.
        float x = position * (getWidth() + band) - band;
        // Transparent at both ends and half-opaque white in the middle; rebuilt every frame
        // because x changes.
        paint.setShader(new LinearGradient(x, 0, x + band, 0, new int[]{0x00FFFFFF, 0x99FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(x, 0, x + band, getHeight(), paint);
    }
}
