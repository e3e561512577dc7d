package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import java.util.Calendar;

import theme.Themeable;

/**
 * Rings in shades of color with the current second as a progress arc. The music page builder sets
 * every size and paint; the clock tick redraws it.
 */
public final class CircleProgressView extends RelativeLayout implements Themeable {
    public boolean attached;
    public float[] hsv;
    public boolean moving;
    public String color;
    public int strokeUnit;
    public int unit;
    public int fourUnits;
    public int fiveUnits;
    public int sevenUnits;
    public int radius;
    public int radiusFifth;
    public int radiusSixth;
    public int radiusSeventh;
    public int centerX;
    public int centerY;
    public Paint ringPaint;
    public Paint thickPaint;
    public Paint mediumPaint;
    public Paint thinPaint;
    public Paint linePaint;
    public final RectF arcBounds = new RectF();

    public CircleProgressView(Context context) {
        super(context);
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void setColor(String color) {
        this.color = color;
        if (attached)
            invalidate();
    }

    @Override
    public final void setLabels() {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * The colour with its brightness scaled, e.g. 0.5 for a half-dark shade.
     */
    public final int shade(float brightness) {
        Color.colorToHSV(Color.parseColor("#" + color), hsv);
        float value = hsv[2];
        hsv[2] = value * brightness;
        int shade = Color.HSVToColor(hsv);
        hsv[2] = value;
        return shade;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(shade(0.4f));
        canvas.drawCircle(centerX, centerY, radius - fourUnits, ringPaint);
        thickPaint.setStyle(Paint.Style.STROKE);
        thickPaint.setColor(shade(1f));
        canvas.drawCircle(centerX, centerY, radius, thickPaint);
        mediumPaint.setStyle(Paint.Style.STROKE);
        mediumPaint.setColor(shade(0.7f));
        canvas.drawCircle(centerX, centerY, radius - sevenUnits, mediumPaint);
        thinPaint.setStyle(Paint.Style.FILL);
        thinPaint.setColor(shade(0.25f));
        canvas.drawCircle(centerX, centerY, radiusSeventh, thinPaint);

        // The second hand: one turn a minute, from 12 o'clock.
        int second = Calendar.getInstance().get(Calendar.SECOND);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(shade(1f));
        int arcRadius = radius - fiveUnits;
        arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(arcBounds, 270, second * 6, false, linePaint);
    }
}
