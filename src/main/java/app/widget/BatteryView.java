/*
 * Draws a circular battery gauge with a leader line and three lines of text, all sized from the
 * width and height given to the constructor. The constructor derives the geometry from unit =
 * width/60 and the smaller side, and loads the label strings. refreshBattery reads the capacity,
 * turns it into a sweep angle and fits the label and charging status to the text column. onDraw
 * paints rings, wedge, leader and text from those fields. Attaching sets attached and posts a
 * WidgetRefresh 350 ms later; detaching clears attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lw.nextgeneartion2.launcher.Launcher;
import com.lw.nextgeneartion2.launcher.R;

import app.core.AppUtils;
import drawing.PaintUtils;
import refresh.Refreshable;
import app.util.ViewUtils;

public final class BatteryView extends RelativeLayout implements Refreshable {
    public Typeface typeface;
    public int width;
    public int height;
    public int unit;
    public float batteryLevel;
    public RectF arcBounds;
    public int ringRadius;
    public int innerRadius;
    public int outerRadius;
    public int strokeWidth;
    public int sweepAngle;
    public int centerY;
    public int centerX;
    public int radius;
    public String batteryText = "";
    public String statusText = "";
    public Path path;
    public int maxX;
    public int maxY;
    public String colorHex;
    public TextPaint textPaint;
    public int textX;
    public Paint paint;
    public int thinStrokeWidth;
    public float ratio;
    public String batteryLabel = "";
    public String chargingLabel = "";
    public String dischargingLabel = "";
    public String pluggedLabel = "";
    public boolean attached = false;
    public final Context context;

    public BatteryView(int width, int height, Context context, Typeface typeface,
                       String colorHex) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        // The touch listener is installed before the zero-size check, so even a 0 by 0 view gets
        // it.
        setOnTouchListener(new DragTouchListener(this, context, width, height, context, 1));

        // Construction stops here only when both sizes are zero, which leaves geometry, paints,
        // path and labels unset; a single zero dimension still runs the rest.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        this.unit = width / 60;
        this.typeface = typeface;

        this.strokeWidth = 3 * unit / 4;
        this.thinStrokeWidth = unit * 2;
        // The radius is 3/8 of the smaller side. Example with width 600 and height 300: unit 10,
        // radius 112, strokeWidth 7, thinStrokeWidth 20, centerX 96, centerY 121.
        if (width < height) {
            radius = width * 3 / 8;
        } else {
            radius = height * 3 / 8;
        }
        this.centerX = radius / 2 + 4 * unit;
        this.centerY = height * 5 / 8 - radius / 2 - unit;
        this.maxX = width * 7 / 8;
        this.maxY = height * 7 / 8;
        // With radius 112 and unit 10, innerRadius is 66, outerRadius 56 and ringRadius 26, so
        // innerRadius is the largest of the three.
        this.innerRadius = radius / 2 + unit;
        this.ringRadius = radius / 2 - 3 * unit;
        this.outerRadius = radius / 2;
        // Text is centred on textX because the paint uses Align.CENTER; width 600 gives textX 375
        // and text size 54.
        this.textX = width / 2 + width / 8;
        this.arcBounds = new RectF();

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();

        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(width / 11);
        textPaint.setTextAlign(Paint.Align.CENTER);

        chargingLabel = context.getResources().getString(R.string.charging);
        dischargingLabel = context.getResources().getString(R.string.disCharging);
        pluggedLabel = context.getResources().getString(R.string.charging);
        batteryLabel = context.getResources().getString(R.string.battery);
    }

    public final void refreshBattery() {
        // 50 is the level shown when Launcher.instance is null or reading the capacity throws.
        float valueFloat = 50;
        Launcher ctx = Launcher.instance;
        if (ctx != null) {
            try {
                BatteryManager bm = (BatteryManager) ctx.getSystemService(Context.BATTERY_SERVICE);
                valueFloat = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } catch (Exception e) {
                // keeps the default level
            }
        }
        this.batteryLevel = valueFloat;
        // 3.6 degrees per percent: level 75 gives a sweep of 270, and 100 gives a full 360.
        this.sweepAngle = (int) (batteryLevel * 3.6);
        // Both strings are ellipsized with textPaint to half the width plus half a unit (305 px
        // for width 600); the typeface is only set on textPaint in onDraw, so a call before the
        // first draw measures with the default typeface.
        batteryText = String.valueOf(TextUtils.ellipsize(batteryLabel, textPaint, (width >> 1) + unit / 2, TextUtils.TruncateAt.END));
        statusText = String.valueOf(TextUtils.ellipsize(AppUtils.isCharging() ? chargingLabel : dischargingLabel, textPaint, (width >> 1) + unit / 2, TextUtils.TruncateAt.END));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // new Handler() binds to the Looper of the thread attaching the view, and the refresh runs
        // on it after 350 ms.
        new Handler().postDelayed(new WidgetRefresh(this, 19), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setTypeface(typeface);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        ViewUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        // Start angle 270 is twelve o'clock in Android's clockwise angles, so every arc here grows
        // clockwise from the top; this first one is a full 360-degree outline at innerRadius.
        arcBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        canvas.drawArc(arcBounds, 270, 360, false, paint);

        // Thick band four units wide at ringRadius, using the "#99" prefix and covering
        // sweepAngle.
        paint.setStrokeWidth(4 * unit);
        ViewUtils.applyColor(new StringBuilder("#99"), colorHex, paint);
        arcBounds.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        canvas.drawArc(arcBounds, 270, sweepAngle, false, paint);

        ViewUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        // useCenter true turns the same arc into a filled pie wedge inside the band.
        canvas.drawArc(arcBounds, 270, sweepAngle, true, paint);

        ViewUtils.applyColor(new StringBuilder("#66"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thinStrokeWidth);
        // Thin arc at outerRadius with the "#66" prefix, sweeping the same angle.
        arcBounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        canvas.drawArc(arcBounds, 270, sweepAngle, false, paint);

        ViewUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        // The reset drops the previous frame's segments. The leader starts at the bottom of the
        // innerRadius circle (centerY + radius/2 + unit). It runs diagonally to a quarter radius
        // right of centre at maxY plus thinStrokeWidth, then horizontally to maxX, and a dot of
        // radius unit ends it.
        path.reset();
        path.moveTo(centerX, centerY + (radius >> 1) + unit);
        path.lineTo(centerX + (radius >> 2), maxY + thinStrokeWidth);
        path.lineTo(maxX, maxY + thinStrokeWidth);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(maxX + unit, maxY + thinStrokeWidth, unit, paint);

        // Three lines in the text column: the label at a quarter of the height, the integer
        // percent at half, and the charging status at three quarters.
        canvas.drawText(batteryText, textX, (height >> 2) + thinStrokeWidth, textPaint);
        canvas.drawText(PaintUtils.concat(new StringBuilder(), (int) batteryLevel, "%"), textX, (height >> 1) + 3 * unit, textPaint);
        canvas.drawText(statusText, textX, (height * 3 >> 2) + 3 * unit, textPaint);
    }


}
