/*
 * Draws the icon drawable when one is set, using whatever bounds the drawable already has; a null
 * icon draws nothing. attached follows the window, setTypeface ignores its argument and only
 * repaints while attached, and touchX is written by ShortcutTouchHandler on touch-down.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import theme.Themeable;

public final class DrawableView extends RelativeLayout implements Themeable {
    public float touchX;
    public Drawable icon;
    public boolean attached;

    public DrawableView(Context context) {
        super(context);
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        if (attached)
            invalidate();
    }

    @Override
    public final void setColor(String colorHex) {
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

        Drawable drawable = icon;
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}
