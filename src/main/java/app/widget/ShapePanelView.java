/*
 * Draws a panel of four closed outlines plus two text labels. Each outline is stroked in the full
 * colour and then filled with the "#4D" prefix. setTypeface, setColor and setLabels store their
 * inputs and invalidate only while attached, so changes made while detached show on the next draw.
 * onDraw builds every shape in the shared path and resets it after each one. paint, textPaint,
 * path, context and the geometry fields it reads are public fields that need values before drawing
 * or calling setLabels.
 */
package app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.nextgeneartion2.launcher.R;

import theme.Themeable;
import app.util.ViewUtils;

public final class ShapePanelView extends RelativeLayout implements Themeable {
    public static final int VIEW_TYPE = 0;
    public Typeface typeface;
    public int width;
    public int height;
    public int unit;
    public Path path;
    public int left;
    public TextPaint textPaint;
    public Paint paint;
    public String colorHex;
    public int right;
    public int inset;
    public int edge;
    public int pad;
    public int gap;
    public int slant;
    public int tip;
    public int midY;
    public int stroke;
    public int centerX;
    public int rightX;
    public String musicLabel;
    public String appsLabel;
    public int textX;
    public boolean attached;
    public Context context;

    public ShapePanelView(Context context) {
        super(context);
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached)
            invalidate();
    }

    @Override
    public final void setColor(String colorHex) {
        this.colorHex = colorHex;
        if (attached)
            invalidate();
    }

    @Override
    public final void setLabels() {
        // Labels come from the app's string resources through the context field.
        Resources resources = context.getResources();
        this.appsLabel = resources.getString(R.string.apps);
        this.musicLabel = resources.getString(R.string.music);

        if (attached)
            invalidate();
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

        // The typeface is applied to textPaint on every draw, so a later setTypeface takes effect
        // on the next invalidate.
        textPaint.setTypeface(typeface);

        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        ViewUtils.applyColor(new StringBuilder("#"), colorHex, paint);

        // Top band: it starts one pixel below the top at edge and dips to depth tip between left
        // and right. It returns to the top at width - edge, then comes down near midY and runs
        // back along a notched lower edge to the left side.
        path.moveTo(edge, 1);
        path.lineTo(left + pad, unit);
        path.lineTo(left + tip, tip);

        path.lineTo(right - tip, tip);
        path.lineTo(right - pad, unit);
        path.lineTo(width - edge, 1);

        path.lineTo(width - gap, midY - edge);
        path.lineTo(right - slant, midY - unit);
        path.lineTo(right - inset, midY + edge);
        path.lineTo(left + inset, midY + edge);
        path.lineTo(left + slant, midY - unit);
        path.lineTo(gap, midY - edge);
        path.lineTo(edge, 0);

        canvas.drawPath(path, paint);
        // Stroke first, then fill the same path; the colour is set again because the fill uses the
        // "#4D" prefix instead of "#".
        paint.setStyle(Paint.Style.FILL);
        ViewUtils.applyColor(new StringBuilder("#4D"), colorHex, paint);
        canvas.drawPath(path, paint);
        // Reset after each shape so the next moveTo, or the next draw, starts a separate outline.
        path.reset();
        paint.setStyle(Paint.Style.STROKE);

        ViewUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        // Left lower block: it runs from just below midY at pad down to height - unit and back,
        // and the last lineTo repeats the start point so the outline meets itself.
        path.moveTo(pad, midY - unit + stroke);
        path.lineTo(left + edge, midY);
        path.lineTo(left + 4 * unit, height - edge);
        path.lineTo(left + 3 * unit, height - unit);
        path.lineTo(unit, height - unit);
        path.lineTo(gap, height - edge);
        path.lineTo(pad, midY - unit + stroke);

        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewUtils.applyColor(new StringBuilder("#4D"), colorHex, paint);
        canvas.drawPath(path, paint);
        path.reset();
        paint.setStyle(Paint.Style.STROKE);

        ViewUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        // Right lower block: the left block's points, with x measured from width or right instead
        // of from zero or left.
        path.moveTo(width - pad, midY - unit + stroke);
        path.lineTo(right - edge, midY);
        path.lineTo(right - 4 * unit, height - edge);
        path.lineTo(right - 3 * unit, height - unit);
        path.lineTo(width - unit, height - unit);
        path.lineTo(width - gap, height - edge);
        path.lineTo(width - pad, midY - unit + stroke);

        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewUtils.applyColor(new StringBuilder("#4D"), colorHex, paint);
        canvas.drawPath(path, paint);
        path.reset();
        paint.setStyle(Paint.Style.STROKE);

        ViewUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        // Centre block: a band from centerX to rightX at midY + slant, widening by pad and then
        // gap toward its bottom edge at height - unit.
        path.moveTo(centerX, midY + slant);
        path.lineTo(rightX, midY + slant);
        path.lineTo(rightX + pad, height - edge);
        path.lineTo(rightX + gap, height - unit);
        path.lineTo(centerX - gap, height - unit);
        path.lineTo(centerX - pad, height - edge);
        path.lineTo(centerX, midY + slant);

        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewUtils.applyColor(new StringBuilder("#4D"), colorHex, paint);
        canvas.drawPath(path, paint);
        path.reset();

        textPaint.setColor(Color.WHITE);
        // musicLabel is drawn in white with its baseline at midY, using the size and alignment
        // already set on textPaint.
        canvas.drawText(musicLabel, textX, midY, textPaint);

        // Color.parseColor throws IllegalArgumentException if "#" plus colorHex is not a valid
        // colour string. Example: height 340 puts the apps baseline at 320.
        textPaint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawText(appsLabel, textX, height - height / 17, textPaint);
    }

}
