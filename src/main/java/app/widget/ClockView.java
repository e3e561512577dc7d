/*
 * Draws a clock widget: a symmetric outlined frame with corner decorations and the current time
 * written across its upper part. The constructor derives every coordinate once from the width and
 * height and stores them in fields that onDraw reads, so the shape scales with the view.
 * updateTime rebuilds the hour, minute and AM/PM strings from the system clock and the device's
 * 24-hour setting, and onDraw joins them into one line. One Paint and one Path are reused for
 * every shape, so each shape resets the path and sets the style and colour again before drawing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import java.util.Calendar;

import refresh.Refreshable;
import app.util.ViewUtils;

public final class ClockView extends RelativeLayout implements Refreshable
{
    public final Context context;
    
    public Typeface typeface;
    public TextPaint textPaint;
    public Paint paint;
    public Path path;
    
    public int width;
    public int height;
    
    /**
     * Metrics come from integer division; with 600×400: unit 10, gap 15, stroke 20, quarter 150,
     * center 300, eighth 75, topOffset 30, seventh 57, quarterHeight 100, eleventh 36.
     */
    public int unit;
    public int gap;
    public int stroke;
    public int quarter;
    public int center;
    public int eighth;
    public int threeQuarters;
    public int sevenEighths;
    public int lowerThreeQuarters;
    public int topOffset;
    public int seventh;
    public int halfHeight;
    public int quarterHeight;
    public int eleventh;
    
    public int upperRightSpanX;
    public int upperRightSpanY;
    public int upperLeftSpanX;
    public int upperLeftSpanY;
    public int lowerRightSpanX;
    public int lowerRightSpanY;
    public int lowerLeftSpanX;
    public int lowerLeftSpanY;
    
    public final Calendar calendar;
    public String hourFormat;
    public String hourText = "";
    public String minuteText = "";
    public String amPmText = "";
    public String colorCode;
    
    public float touchX;
    public float touchY;
    /**
     * True from attach to detach; set before the delayed refresh is posted.
     */
    public boolean attached = false;
    
    public ClockView(int width, int height, Context context, Typeface typeface, String colorCode) 
    {
        super(context);
        this.context = context;
        this.colorCode = colorCode;
        
        calendar = Calendar.getInstance();
        // The touch listener is installed before the early return, so even a zero-sized view gets
        // one.
        setOnTouchListener(new ClockTouchHandler(this, context, context, height));
        
        // With zero width and height every metric stays 0 and typeface, textPaint, paint and path
        // stay null; onDraw dereferences textPaint and paint, so it relies on construction having
        // passed this point.
        if(width == 0 && height == 0) return;
        
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        unit = width / 60;
        gap = unit * 3 / 2;
        stroke = unit * 2;
        quarter = width / 4;
        center = width / 2;
        eighth = width / 8;
        threeQuarters = width * 3 / 4;
        sevenEighths = width * 7 / 8;
        lowerThreeQuarters = height * 3 / 4;
        topOffset = height / 13;
        seventh = height / 7;
        halfHeight = height / 2;
        quarterHeight = height / 4;
        eleventh = height / 11;
        
        // Spans measure the four corner panels between frame vertices used in onDraw. With
        // 600×400: upperRightSpanX 450-15-375 = 60, and upperRightSpanY 120-30 = 90.
        upperRightSpanX = threeQuarters - gap - (center + eighth);
        upperRightSpanY = (quarterHeight + stroke) - topOffset;
        upperLeftSpanX = (center - eighth) - (quarter + gap);
        upperLeftSpanY = upperRightSpanY;
        lowerRightSpanX = upperRightSpanX;
        lowerRightSpanY = height - eleventh - (lowerThreeQuarters - stroke);
        lowerLeftSpanX = upperLeftSpanX;
        lowerLeftSpanY = lowerRightSpanY;
        
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size follows the width: 600 gives 40.
        textPaint.setTextSize(width / 15);
        textPaint.setColor(Color.WHITE);
        
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
    
    /**
     * Reads the current time into the shared calendar and rebuilds the strings onDraw joins; it
     * does not invalidate, so the new text shows only on the next draw.
     */
    public final void updateTime() 
    {
        calendar.setTimeInMillis(System.currentTimeMillis());
        
        // In 24-hour mode the marker is emptied so no old suffix lingers; in 12-hour mode it gets
        // a leading space, so 21:05 becomes 09:05 followed by the marker.
        if(DateFormat.is24HourFormat(context)) 
        {
            hourFormat = "HH";
            amPmText = "";
        } 
        else 
        {
            hourFormat = "hh";
            amPmText = " " + (String) DateFormat.format("aa", calendar);
        }

        hourText = (String) DateFormat.format(hourFormat, calendar);
        minuteText = (String) DateFormat.format("mm", calendar);
    }
    
    @Override
    public final void onAttachedToWindow() 
    {
        super.onAttachedToWindow();
        attached = true;
        // A Handler made without a Looper argument binds to the calling thread's Looper; the
        // WidgetRefresh for this view with code 20 runs 350 ms after attachment.
        new Handler().postDelayed(new WidgetRefresh(this, 20), 350L);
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
        
        // The typeface is applied on every draw, so changing the field takes effect on the next
        // redraw.
        textPaint.setTypeface(typeface);
        
        // Integer division: unit 10 gives a 3-pixel stroke.
        paint.setStrokeWidth(unit / 3);
        paint.setStyle(Paint.Style.STROKE);
        ViewUtils.applyColor(new StringBuilder("#"), colorCode, paint);
        
        // Outer frame of the clock
        path.reset();
        // The frame runs clockwise from the top center; each quadTo control point lies 4 units
        // outside the view, so the sides bulge: with 600×400 the right curve peaks at x = 0.25·535
        // + 0.5·640 + 0.25·535 = 587.5, inside 600, and the left at 12.5.
        path.moveTo(center, topOffset);
        path.lineTo(center + eighth, topOffset);
        path.lineTo(threeQuarters - gap, quarterHeight + stroke);
        path.lineTo(sevenEighths + unit, seventh);
        path.quadTo(width + 4 * unit, halfHeight, sevenEighths + unit, height - seventh);
        path.lineTo(threeQuarters - gap, lowerThreeQuarters - stroke);
        path.lineTo(center + eighth, height - eleventh);
        path.lineTo(center - eighth, height - eleventh);
        path.lineTo(quarter + gap, lowerThreeQuarters - stroke);
        path.lineTo(eighth - unit, height - seventh);
        path.quadTo(-(4 * unit), halfHeight, eighth - unit, seventh);
        path.lineTo(quarter + gap, quarterHeight + stroke);
        path.lineTo(center - eighth, topOffset);
        path.lineTo(center, topOffset);
        canvas.drawPath(path, paint);
        // The same path is stroked, then filled with the "#4D" prefix, so the fill covers the
        // inner half of the outline.
        paint.setStyle(Paint.Style.FILL);
        ViewUtils.applyColor(new StringBuilder("#4D"), colorCode, paint);
        canvas.drawPath(path, paint);
        
        // Upper decorations
        paint.setStyle(Paint.Style.STROKE);
        // Style and colour are set again because the fill above left paint in FILL mode.
        ViewUtils.applyColor(new StringBuilder("#"), colorCode, paint);
        path.reset();
        // Each side piece starts at the middle of a corner panel, found by halving its span: with
        // 600×400 the upper-right start is (405, 75); it rises by gap and ends on the frame vertex
        // (375, 30).
        path.moveTo(center + eighth + (upperRightSpanX >> 1), topOffset + (upperRightSpanY >> 1));
        path.lineTo(center + eighth + (upperRightSpanX >> 1) + unit, topOffset + (upperRightSpanY >> 1) - gap);
        path.lineTo(center + eighth + unit, topOffset - gap);
        path.lineTo(center + eighth, topOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewUtils.applyColor(new StringBuilder("#80"), colorCode, paint);
        canvas.drawPath(path, paint);
        
        paint.setStyle(Paint.Style.STROKE);
        ViewUtils.applyColor(new StringBuilder("#"), colorCode, paint);
        path.reset();
        // The bar above the frame joining both upper pieces is only stroked, never filled.
        path.moveTo(center + eighth, topOffset);
        path.lineTo(center + eighth + unit, topOffset - gap);
        path.lineTo(center - eighth - unit, topOffset - gap);
        path.lineTo(center - eighth, topOffset);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(quarter + gap + (upperLeftSpanX >> 1), topOffset + (upperLeftSpanY >> 1));
        path.lineTo(quarter + gap + (upperLeftSpanX >> 1) - unit, topOffset + (upperLeftSpanY >> 1) - gap);
        path.lineTo(center - eighth - unit, topOffset - gap);
        path.lineTo(center - eighth, topOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewUtils.applyColor(new StringBuilder("#80"), colorCode, paint);
        canvas.drawPath(path, paint);
        
        // Lower decorations
        paint.setStyle(Paint.Style.STROKE);
        ViewUtils.applyColor(new StringBuilder("#"), colorCode, paint);
        path.reset();
        // The lower pieces mirror the upper ones and step down by gap: with 600×400 the start y is
        // 280 + 42 = 322 and the bar lies at 364 + 15 = 379.
        path.moveTo(center + eighth + (lowerRightSpanX >> 1), lowerThreeQuarters - stroke + (lowerRightSpanY >> 1));
        path.lineTo(center + eighth + (lowerRightSpanX >> 1) + unit, lowerThreeQuarters - stroke + (lowerRightSpanY >> 1) + gap);
        path.lineTo(center + eighth + unit, height - eleventh + gap);
        path.lineTo(center + eighth, height - eleventh);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewUtils.applyColor(new StringBuilder("#80"), colorCode, paint);
        canvas.drawPath(path, paint);
        
        paint.setStyle(Paint.Style.STROKE);
        ViewUtils.applyColor(new StringBuilder("#"), colorCode, paint);
        path.reset();
        path.moveTo(center + eighth, height - eleventh);
        path.lineTo(center + eighth + unit, height - eleventh + gap);
        path.lineTo(center - eighth - unit, height - eleventh + gap);
        path.lineTo(center - eighth, height - eleventh);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(quarter + gap + (lowerLeftSpanX >> 1), lowerThreeQuarters - stroke + (lowerLeftSpanY >> 1));
        path.lineTo(quarter + gap + (lowerLeftSpanX >> 1) - unit, lowerThreeQuarters - stroke + (lowerLeftSpanY >> 1) + gap);
        path.lineTo(center - eighth - unit, height - eleventh + gap);
        path.lineTo(center - eighth, height - eleventh);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewUtils.applyColor(new StringBuilder("#80"), colorCode, paint);
        canvas.drawPath(path, paint);
        
        // Time text along a horizontal line
        path.reset();
        // Center alignment centers the text along this path, so for 600×400 it sits around x = 300
        // with its baseline at y = 100.
        path.moveTo(quarter, quarterHeight);
        path.lineTo(width - quarter, quarterHeight);
        canvas.drawTextOnPath(hourText + ":" + minuteText + amPmText, path, 0, 0, textPaint);
    }
}
