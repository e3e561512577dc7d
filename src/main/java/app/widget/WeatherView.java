/*
 * Shows the current temperature, condition and city as three centred lines of text. The values
 * come from ThemePreferences through refreshText. The widget callbacks reload text or redraw only
 * while the view is attached, which the attach and detach hooks track. After attach, a
 * WidgetRefresh is posted with a delay.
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
import android.widget.RelativeLayout;

import com.lw.nextgeneartion2.launcher.R;

import weatherwidget.WeatherWidget;

import app.core.AppUtils;
import app.core.ThemePreferences;

public final class WeatherView extends RelativeLayout implements WeatherWidget {
    public static final int DEFAULT_SIZE = 0;
    public float touchX;
    public Typeface typeface;
    public final ThemePreferences settings;
    public Path path;
    public TextPaint textPaint;
    public int lineOffset;
    public int sideMargin;
    public int centerX;
    public String cityName = "";
    public String conditionText = "";
    public String temperatureText = "";
    public boolean attached = false;
    public int height;
    public int width;

    public WeatherView(Context context, int width, int height, Typeface typeface, ThemePreferences settings) {
        super(context);
        this.settings = settings;
        setOnTouchListener(new WidgetTouchHandler(this, context, height, 1));
        // Setup is skipped only when both sizes are zero, leaving the paint and path unset.
        if (width != DEFAULT_SIZE || height != DEFAULT_SIZE) {
            this.width = width;
            this.height = height;
            // With width 300, the bar is 5, lineOffset 10, textHalf 12 (the half bar truncates to
            // 2), and the text size is 24.
            int barThickness = width / 60;
            this.typeface = typeface;
            this.lineOffset = barThickness * 2;
            int textHalf = barThickness * 2 + barThickness / 2;
            this.centerX = width / 2;
            // Width 300 gives a margin of 75, so the text baseline runs from 75 to 225.
            this.sideMargin = width / 4;

            path = new Path();
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(textHalf * 2);
            textPaint.setColor(Color.WHITE);
        }
    }


    public final void refreshText() {
        String tempUnit = settings.getTemperatureUnit();
        this.cityName = settings.getCityName();
        // When the preference is missing, the condition defaults to "Clear" and the temperature to
        // 7.
        this.conditionText = settings.getString(R.string.pref_key__temp_condition, "Clear");

        final int rawTemp = settings.getInt(R.string.pref_key__temp_current, 7);

        // Celsius values are shown as stored, other units are converted first
        if ("C".equalsIgnoreCase(tempUnit)) {
            // With the stored value 7 and unit "c", this shows "7°c": the unit keeps its stored
            // case.
            this.temperatureText = rawTemp + "\u00b0" + tempUnit;
        } else {
            this.temperatureText = AppUtils.convertTemperature(rawTemp) + "\u00b0" + tempUnit;
        }
    }


    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        // Redraws only while attached, so a typeface set before attach shows on the first draw.
        if (attached) invalidate();
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void redraw() {
        // Outside the window, the flag prevents an invalidate.
        if (attached) invalidate();
    }

    @Override
    public final void reload() {
        // The text is refreshed even when detached, so the next draw after attach shows current
        // values.
        refreshText();
        if (attached) invalidate();
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        new Handler().postDelayed(new WidgetRefresh(this, 23), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The typeface is applied at draw time so that applyTypeface takes effect on the next
        // frame.
        this.textPaint.setTypeface(this.typeface);

        path.reset();
        // The baseline sits at three line offsets, 30 px for width 300.
        path.moveTo(this.sideMargin, 3 * this.lineOffset);
        path.lineTo(this.width - this.sideMargin, 3 * this.lineOffset);
        canvas.drawTextOnPath(this.temperatureText, this.path, 0.0f, 0.0f, this.textPaint);
        // Offsets use integer arithmetic before widening: height 150 gives 72 and 109.
        canvas.drawTextOnPath(this.conditionText, this.path, 0.0f, this.height * 48 / 100, this.textPaint);
        canvas.drawTextOnPath(this.cityName, this.path, 0.0f, this.height * 73 / 100, this.textPaint);
    }
}
