/*
 * Draws two mirrored outlined tiles, each with three short horizontal strokes and a curved side
 * panel, plus one text label. Typeface and colour come in through the Themeable setters, which
 * store the value and redraw only while attached. onDraw reads both on every pass, so a value set
 * while detached shows on the first draw after attaching. All geometry comes from the public int
 * fields, which onDraw reads as they stand.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import theme.Themeable;
import app.util.ViewUtils;

public final class ForecastView extends RelativeLayout implements Themeable 
{
    public int totalWidth;
    public int bottomEdge;
    public int gap;
    public int strokeSize;
    public int textInset;
    public int cornerSize;
    public int tileSize;
    public int columnOffset;
    public int rowOffset;
    public int baseline;
    public int leftEdge;
    public int rightEdge;
    public Typeface typeface;
    public String iconTint;
    public String label;
    public Paint paint;
    public TextPaint textPaint;
    public Path path;
    public boolean attached;
    public float touchX;
    
    public ForecastView(Context context) 
    {
        super(context);
    }
    
    @Override
    public final void setTypeface(Typeface typeface) 
    {
        this.typeface = typeface;
        if(attached) 
        invalidate();
    }
    
    @Override
    public final void setLabels() 
    {
    }
    
    /**
     * The argument becomes the tile colour code; label is left untouched.
     */
    @Override
    public final void setColor(String colorHex) 
    {
        iconTint = colorHex;
        if(attached) 
        invalidate();
    }
    
    @Override
    public final void onAttachedToWindow() 
    {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() 
    {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) 
    {
        super.onDraw(canvas);
        
        // Left tile
        paint.setStrokeWidth(strokeSize >> 2);
        paint.setStyle(Paint.Style.STROKE);
        ViewUtils.applyColor(new StringBuilder("#"), iconTint, paint);
        path.reset();
        path.moveTo(0, bottomEdge - gap);
        path.lineTo(tileSize, bottomEdge - gap);
        path.lineTo(tileSize, baseline - tileSize);
        path.lineTo(0, baseline - tileSize);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewUtils.applyColor(new StringBuilder("#80"), iconTint, paint);
        canvas.drawPath(path, paint);
        
        // A moveTo before each line keeps the three segments apart in one path, spaced gap around
        // the row baseline - tileSize + rowOffset; with gap 6 they sit at -6, 0 and +6.
        paint.setStyle(Paint.Style.STROKE);
        ViewUtils.applyColor(new StringBuilder("#"), iconTint, paint);
        path.reset();
        path.moveTo(tileSize, baseline - tileSize + rowOffset);
        path.lineTo(columnOffset, baseline - tileSize + rowOffset);
        path.moveTo(tileSize, baseline - tileSize + rowOffset - gap);
        path.lineTo(columnOffset, baseline - tileSize + rowOffset - gap);
        path.moveTo(tileSize, baseline - tileSize + rowOffset + gap);
        path.lineTo(columnOffset, baseline - tileSize + rowOffset + gap);
        canvas.drawPath(path, paint);
        
        // Side panel from columnOffset to leftEdge, its outer side a curve bowed toward leftEdge +
        // gap; it is only stroked, so paint is still in STROKE mode for the right rectangle below.
        path.reset();
        path.moveTo(columnOffset, bottomEdge - gap);
        path.lineTo(columnOffset, baseline - tileSize);
        path.lineTo(leftEdge, baseline - tileSize);
        path.quadTo(leftEdge + gap, baseline - tileSize + rowOffset, leftEdge, bottomEdge - gap);
        path.lineTo(columnOffset, bottomEdge - gap);
        canvas.drawPath(path, paint);
        
        // Right tile, mirrored
        path.reset();
        // Right tile: x values are measured leftward from rightEdge, and its curve at rightEdge -
        // cornerSize bows left toward a control point gap further in.
        path.moveTo(rightEdge, bottomEdge - gap);
        path.lineTo(rightEdge - tileSize, bottomEdge - gap);
        path.lineTo(rightEdge - tileSize, baseline - tileSize);
        path.lineTo(rightEdge, baseline - tileSize);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewUtils.applyColor(new StringBuilder("#80"), iconTint, paint);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewUtils.applyColor(new StringBuilder("#"), iconTint, paint);
        path.reset();
        path.moveTo(rightEdge - tileSize, baseline - tileSize + rowOffset);
        path.lineTo(rightEdge - columnOffset, baseline - tileSize + rowOffset);
        path.moveTo(rightEdge - tileSize, baseline - tileSize + rowOffset - gap);
        path.lineTo(rightEdge - columnOffset, baseline - tileSize + rowOffset - gap);
        path.moveTo(rightEdge - tileSize, baseline - tileSize + rowOffset + gap);
        path.lineTo(rightEdge - columnOffset, baseline - tileSize + rowOffset + gap);
        canvas.drawPath(path, paint);
        
        path.reset();
        path.moveTo(rightEdge - columnOffset, bottomEdge - gap);
        path.lineTo(rightEdge - columnOffset, baseline - tileSize);
        path.lineTo(rightEdge - cornerSize, baseline - tileSize);
        path.quadTo(rightEdge - cornerSize - gap, baseline - tileSize + rowOffset, rightEdge - cornerSize, bottomEdge - gap);
        path.lineTo(rightEdge - columnOffset, bottomEdge - gap);
        canvas.drawPath(path, paint);
        
        // Label size is five strokes and x moves a quarter stroke right: with strokeSize 8 the
        // size is 40 and x = totalWidth - textInset + 2; the baseline sits bottomEdge/15 below
        // baseline.
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(strokeSize * 5);
        canvas.drawText(label, totalWidth - textInset + (strokeSize >> 2), baseline + bottomEdge / 15, textPaint);
    }
}
