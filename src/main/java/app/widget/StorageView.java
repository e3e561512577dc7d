/*
 * Draws a storage gauge: free, used and total space of the data directory as text, with a bracket,
 * tick marks and an outline, all sized from the view's width and height. The constructor sets up
 * the paints and localized words, updateLabels fills the three label strings, and onDraw paints
 * everything. Once attached, the view posts a WidgetRefresh after a short delay.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lw.nextgeneartion2.launcher.R;

import app.util.ViewUtils;
import storagewidget.StorageWidget;
import paths.PathUtils;

import app.core.AppUtils;

public final class StorageView extends RelativeLayout implements StorageWidget {
    /**
     * When both width and height equal this, the constructor leaves the paints, path and sizes
     * unset.
     */
    public static final int DEFAULT_SIZE = 0;
    public final Context context;
    public String colorName;
    public int height;
    public int width;
    public int strokeWidth;
    public Paint strokePaint;
    public Path path;
    public TextPaint textPaint;
    public String freeLabel = "";
    public String usedLabel = "";
    public String totalLabel = "";
    public String freeWord = "";
    public String usedWord = "";
    public String totalWord = "";
    public int pathY;
    public boolean attached = false;
    public float ratio;
    public Typeface typeface;


    public StorageView(Context context, int width, int height, String colorName, Typeface typeface) {
        super(context);
        this.context = context;
        this.colorName = colorName;
        setOnTouchListener(new DragTouchListener(this, context, width, height, context, 2));
        // The check uses ||, so setup runs unless both sizes are zero.
        if (width != DEFAULT_SIZE || height != DEFAULT_SIZE) {
            this.width = width;
            this.height = height;
            this.typeface = typeface;
            // Integer division sets the unit every shape is measured in: width 300 gives a stroke
            // of 5.
            this.strokeWidth = width / 60;
            // Height 200 gives a tick line at y 80.
            this.pathY = height * 2 / 5;
            this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setColor(Color.WHITE);
            this.freeWord = context.getResources().getString(R.string.free);
            this.usedWord = context.getResources().getString(R.string.used);
            this.totalWord = context.getResources().getString(R.string.total);
        }
    }

    /**
     * Sizes are block size times block counts, kept in long. Used space is total minus the blocks
     * available to apps, so blocks reserved from apps count as used.
     */
    public final void updateLabels() {
        StatFs sf = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = sf.getBlockSize();
        long totalSpace = blockSize * sf.getBlockCount();
        long freeSpace = blockSize * sf.getAvailableBlocks();
        freeLabel = freeWord + " : " + AppUtils.formatSize(freeSpace);
        usedLabel = usedWord + " : " + AppUtils.formatSize(totalSpace - freeSpace);
        totalLabel = totalWord + " : " + AppUtils.formatSize(totalSpace);
        // Each label is cut with an ellipsis to three quarters of the width (225 px for width
        // 300). It is measured with textPaint's current text size and typeface, which onDraw sets.
        freeLabel = (String) TextUtils.ellipsize(freeLabel, textPaint, width * 3 / 4.0f, TextUtils.TruncateAt.END);
        usedLabel = (String) TextUtils.ellipsize(usedLabel, textPaint, width * 3 / 4.0f, TextUtils.TruncateAt.END);
        totalLabel = (String) TextUtils.ellipsize(totalLabel, textPaint, width * 3 / 4.0f, TextUtils.TruncateAt.END);
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;

        // The Handler posts to the looper of the calling thread and runs the refresh 350 ms after
        // attach.
        new Handler().postDelayed(new WidgetRefresh(this, 22), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Draws the storage bins & labels with specified path & paints
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Paint settings are reapplied on every draw because one strokePaint alternates between
        // stroke and fill and between two colour prefixes.
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.typeface);
        strokePaint.setStrokeWidth(this.strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        ViewUtils.applyColor(new StringBuilder("#"), colorName, strokePaint);
        this.path.reset();
        // The bracket hugs the right edge. With width 300, height 200 and stroke 5, it runs from x
        // 300 to 285 and from y 5 to 180, then back to the edge.
        this.path.moveTo(this.width, this.strokeWidth);
        this.path.lineTo(this.width - 3 * strokeWidth, this.strokeWidth);
        this.path.lineTo(this.width - 3 * strokeWidth, this.height - 4 * this.strokeWidth);
        this.path.lineTo(this.width, this.height - 4 * this.strokeWidth);
        canvas.drawPath(this.path, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.FILL);
        // The same open bracket is then filled, closed implicitly, in the colour built with the
        // "#80" prefix instead of "#".
        ViewUtils.applyColor(new StringBuilder("#80"), this.colorName, this.strokePaint);
        canvas.drawPath(this.path, this.strokePaint);
        this.path.reset();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        ViewUtils.applyColor(new StringBuilder("#"), this.colorName, this.strokePaint);
        // The tick runs left from the bracket at pathY, between x width-3 strokes and width-6
        // strokes, before the PathUtils segments are added.
        this.path.moveTo(this.width - 3 * strokeWidth, this.pathY);
        this.path.lineTo(this.width - 6 * strokeWidth, this.pathY);
        PathUtils.segmentStart(this.height, 25.0f, this.pathY, this.path, this.width - 3 * strokeWidth);
        PathUtils.segmentEnd(this.height, 25.0f, this.pathY, this.path, this.width - 6 * strokeWidth);
        PathUtils.segmentStart(this.height, 12.0f, this.pathY, this.path, this.width - 3 * strokeWidth);
        PathUtils.segmentEnd(this.height, 12.0f, this.pathY, this.path, this.width - 6 * strokeWidth);
        canvas.drawPath(this.path, this.strokePaint);
        this.path.reset();
        // The outline starts 6.5 strokes from the right edge. It drops to the bottom at 6 strokes,
        // runs left to 5 strokes, and curves back to the top through a control point at half a
        // stroke and mid-height.
        this.path.moveTo((float) this.width - ((float) 13 * strokeWidth) / 2, this.strokeWidth);
        this.path.lineTo(this.width - strokeWidth * 6, this.height - 4 * this.strokeWidth);
        this.path.lineTo(strokeWidth * 5, this.height - 4 * this.strokeWidth);
        this.path.quadTo((float) strokeWidth / 2, (float) this.height / 2, 5 * strokeWidth, this.strokeWidth);
        this.path.lineTo(this.width - 6 * this.strokeWidth, this.strokeWidth);
        canvas.drawPath(this.path, this.strokePaint);
        // The text size follows the stroke: 35 px for stroke 5.
        this.textPaint.setTextSize(7 * strokeWidth);
        this.path.reset();
        // A single baseline near the top carries all three labels. Centre alignment places each
        // label midway along it, and each vertical offset pushes a label down: height 200 gives
        // 40, 94 and 150.
        this.path.moveTo(5 * this.strokeWidth, (float) this.height / 30);
        this.path.lineTo(this.width - 6 * this.strokeWidth, (float) this.height / 30);
        canvas.drawTextOnPath(this.freeLabel, this.path, 0.0f, this.height / 5.0f, this.textPaint);
        canvas.drawTextOnPath(this.usedLabel, this.path, 0.0f, (float) this.height * 47 / 100, this.textPaint);
        canvas.drawTextOnPath(this.totalLabel, this.path, 0.0f, (float) this.height * 3 / 4, this.textPaint);
    }
}
