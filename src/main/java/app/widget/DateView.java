/*
 * Draws a date widget: an outlined, filled frame and three text lines for the weekday, the day of
 * the month and the month name. updateDate fills the strings, formatting names in English and
 * passing them to AppUtils for localising, and onDraw lays all three out on one path at fixed
 * fractions of the height. On attach the view posts a delayed WidgetRefresh.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lw.nextgeneartion2.launcher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.AppUtils;
import app.core.ThemePreferences;
import date.Updatable;
import app.util.ViewUtils;

public final class DateView extends RelativeLayout implements Updatable 
{
    public static final int DEFAULT_STYLE = 0;

    public Paint textPaint;
    public Paint paint;
    public Path path;
    public int width;
    public int height;
    public float touchX;
    public Typeface typeface;
    public int strokeSize;
    public int textInset;
    public int cornerSize;
    public int leftEdge;
    public int textSize;
    public int rightEdge;
    public int tileSize;
    public String dateText;
    public String dayText;
    public String monthText;
    public boolean attached;
    public String colorHex;

    /**
     * Sets only the parent; onDraw reads textPaint, paint, path and the size fields, so they must
     * be assigned before the first draw.
     */
    public DateView(Context context) 
    {
        super(context);
    }

    /**
     * Three separate Calendar reads feed the three strings: the day of the month, the weekday's
     * name and the month's name.
     */
    public final void updateDate() 
    {
        Date currentDate = Calendar.getInstance().getTime();
        // Format.format(Object) takes a Number as epoch milliseconds, hence Long.valueOf; "dd"
        // pads to two digits, so the 5th gives "05".
        dateText = new SimpleDateFormat("dd", Locale.getDefault()).format(Long.valueOf(currentDate.getTime()));
        currentDate = Calendar.getInstance().getTime();
        // Both branches turn the English day name into the chosen language.
        dayText = ThemePreferences.preferences.getString(R.string.pref_key__language_code, "").equals("en") 
            ? AppUtils.localizeDay(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(Long.valueOf(currentDate.getTime()))) 
            : AppUtils.localizeDay(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(Long.valueOf(currentDate.getTime())));
        currentDate = Calendar.getInstance().getTime();
        monthText = ThemePreferences.preferences.getString(R.string.pref_key__language_code, "").equals("en") 
            ? AppUtils.localizeMonth(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(Long.valueOf(currentDate.getTime()))) 
            : AppUtils.localizeMonth(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(Long.valueOf(currentDate.getTime())));
    }

    @Override
    public final void onAttachedToWindow() 
    {
        super.onAttachedToWindow();
        attached = true;
        // The delayed refresh passes code 21 where the clock passes 20.
        new Handler().postDelayed(new WidgetRefresh(this, 21), 350L);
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
        textPaint.setTypeface(typeface);
        // A quarter of strokeSize: 8 gives 2.
        paint.setStrokeWidth(strokeSize >> 2);
        paint.setStyle(Paint.Style.STROKE);
        
        // Frame behind the date text
        ViewUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        path.reset();
        // The outline starts and ends strokeSize beyond the left and right edges at y = 0, so its
        // ends fall outside the view; the fill closes the open path along that top edge. The
        // bottom edge sits strokeSize/4 above the height.
        path.moveTo(-strokeSize, 0);
        path.lineTo(-strokeSize, strokeSize);
        path.lineTo(cornerSize, strokeSize);
        path.lineTo(cornerSize + strokeSize, tileSize);
        path.lineTo(rightEdge - tileSize, tileSize);
        path.lineTo(rightEdge - strokeSize, height - strokeSize / 4);
        path.lineTo(leftEdge + strokeSize, height - strokeSize / 4);
        path.lineTo(leftEdge + tileSize, tileSize);
        path.lineTo(width - (cornerSize + strokeSize), tileSize);
        path.lineTo(width - cornerSize, strokeSize);
        path.lineTo(width + strokeSize, strokeSize);
        path.lineTo(width + strokeSize, 0);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewUtils.applyColor(new StringBuilder("#80"), colorHex, paint);
        canvas.drawPath(path, paint);
        
        // All three lines share the path at height/3 and are shifted down by vOffset: with height
        // 300 the baselines are 100, 181 and 256.
        textPaint.setTextSize(textSize);
        path.reset();
        path.moveTo(textInset, height / 3);
        path.lineTo(width - textInset, height / 3);
        canvas.drawTextOnPath(dayText, path, 0, 0, textPaint);
        canvas.drawTextOnPath(dateText, path, 0, (height * 27) / 100, textPaint);
        canvas.drawTextOnPath(monthText, path, 0, (height * 52) / 100, textPaint);
    }
}
