/*
 * Draws a ring progress indicator sized by the smaller side of the view. setProgress clamps the
 * value into 0..max and asks for a redraw. onDraw derives the stroke width, radius and text size
 * from that side on each pass, and reuses one Paint and one RectF.
 */
package com.renrofen.administrator.xiangrongbao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring-shaped progress bar: a grey ring with a coloured arc from the top, clockwise, for the
 * progress out of 100, and the percentage written in the middle.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;
    private int roundColor = Color.rgb(0xE0, 0xE0, 0xE0);
    private int progressColor = Color.rgb(0xF5, 0x5A, 0x3C);

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        // Values below 0 become 0 and values above max become max, so the sweep stays within
        // 0..360 degrees; postInvalidate may be called from a thread other than the UI thread.
        this.progress = Math.min(progress, max);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the side, but at least 1px; the radius is pulled in by half a
        // stroke so the ring's outer edge touches the bounds. For example, a 120px side gives
        // stroke 10 and radius 55.
        float stroke = Math.max(size / 12f, 1f);
        float radius = size / 2f - stroke / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(roundColor);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(progressColor);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 starts the arc at 12 o'clock; progress 25 out of 100 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextSize(size / 4f);
        String text = (int) (100f * progress / max) + "%";
        float textWidth = paint.measureText(text);
        // The text is centred by its measured width, and its baseline is lowered by a third of the
        // text size so the digits sit near the vertical middle.
        canvas.drawText(text, cx - textWidth / 2f, cy + paint.getTextSize() / 3f, paint);
    }
}
