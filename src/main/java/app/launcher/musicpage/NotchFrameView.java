/*
 * Draws a stroked outline inside a given rectangle whose top and bottom edges each bend inward
 * into a flat notch centred on the rectangle. drawNotchedOutline sizes the stroke and notches from
 * the rectangle's width and paints with the theme and accent colours read from Launcher.instance.
 * It rebuilds the shared outlinePath on each call, so the path reflects only the most recent
 * rectangle.
 */
package app.launcher.musicpage;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.lw.nextgeneartion2.launcher.Launcher;

import drawing.PaintUtils;
import paths.PathUtils;
import app.util.ViewUtils;

public abstract class NotchFrameView extends View {

    public float cornerRatio = 0.35f;
    public float strokeUnit;

    public final Path outlinePath = new Path();

    public NotchFrameView(Launcher launcher) {
        super(launcher);
    }

    public final void drawNotchedOutline(Canvas canvas, Paint paint, RectF rectF) {
        paint.setColor(Color.parseColor(PaintUtils.applyStyle(paint, Paint.Style.FILL, "#30")
                .append(Launcher.instance.getThemeColor())
                .toString()));

        // One unit is a fortieth of the width. For example, width 400 gives a unit of 10 and a
        // stroke of 17.5.
        strokeUnit = rectF.width() / 40f;
        paint.setStrokeWidth(strokeUnit * 7f / 4f);
        ViewUtils.applyColor(
                PaintUtils.applyStyle(paint, Paint.Style.STROKE, "#"),
                Launcher.instance.accentColor, paint
        );

        Path path = outlinePath;
        path.reset();

        // The outer edges sit 4 px inside the rectangle and the notch floor sits 15 px inside.
        // Slanted sides join the two, 11 units from centre at the rim and 7 at the floor: for
        // width 400, that is centre ±110 narrowing to ±70.
        path.moveTo(rectF.centerX(),               rectF.top + 15f);
        path.lineTo(rectF.centerX() - strokeUnit*7f,  rectF.top + 15f);
        path.lineTo(rectF.centerX() - strokeUnit*11f, rectF.top + 4f);
        path.lineTo(rectF.left,                    rectF.top + 4f);
        path.lineTo(rectF.left,                    rectF.bottom - 4f);
        path.lineTo(rectF.centerX() - strokeUnit*11f, rectF.bottom - 4f);
        path.lineTo(rectF.centerX() - strokeUnit*7f,  rectF.bottom - 15f);
        path.lineTo(rectF.centerX(),               rectF.bottom - 15f);
        path.lineTo(rectF.centerX() + strokeUnit*7f,  rectF.bottom - 15f);
        path.lineTo(rectF.centerX() + strokeUnit*11f, rectF.bottom - 4f);
        path.lineTo(rectF.right,                   rectF.bottom - 4f);
        path.lineTo(rectF.right,                   rectF.top + 4f);
        path.lineTo(rectF.centerX() + strokeUnit*11f, rectF.top + 4f);
        PathUtils.finishPath(rectF.top, 15f, path, rectF.centerX() + strokeUnit * 7f);

        canvas.drawPath(outlinePath, paint);
    }
}
