/*
 * Draws one filled anti-aliased circle centred in the view, with its colour read from colorHex at
 * draw time. setColor replaces the colour and repaints only while attached, a flag that
 * onAttachedToWindow and onDetachedFromWindow keep current.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import drawing.PaintUtils;
import theme.Themeable;
import app.util.ViewUtils;
import launcher.events.LauncherActionTask;

/**
 * Filled circle in the colour colorHex. Typeface and labels have no effect on it.
 */
public final class CircleView extends RelativeLayout implements Themeable {
    public static final int VIEW_TYPE = 0;
    public final int diameter;
    public final int height;
    public String colorHex;
    public boolean attached = false;
    public final Paint paint;
    public final int inset;

    public CircleView(int width, int height, Context context, String colorHex) {
        super(context);
        this.diameter = width;
        this.height = height;
        // The inset keeps the edge off the bounds: a width of 300 gives inset 10 and a drawn
        // radius of 140.
        inset = diameter / 30;
        // setColor later replaces the colour passed in.
        this.colorHex = colorHex;
        setOnTouchListener(new LauncherActionTask(this,
                context, 3));

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void setColor(String colorHex) {
        this.colorHex = colorHex;
        // While detached only the field changes; the first draw after attaching uses the new
        // colour.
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

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ViewUtils.applyColor(PaintUtils.applyStyle(paint, Paint.Style.FILL, "#"), colorHex, paint);
        // The centre uses width/2 and height/2, but the radius depends on width alone.
        canvas.drawCircle(diameter / 2, height / 2, diameter / 2 - inset, paint);

    }
}
