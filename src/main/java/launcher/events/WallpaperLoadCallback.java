/*
 * Builds and shows the wallpaper preview dialog when an image has loaded. The bitmap is first
 * scaled to the real display size with its aspect ratio kept. A new WallpaperDialog is then filled
 * with a column holding the title content, the preview, an Apply button and a hidden wait overlay.
 * The dialog is stored on Launcher.instance, and its container becomes the launcher's dialogView,
 * shown as the "WALLPAPER_GALLERY" panel. On failure, dialogView is cleared instead.
 */
package launcher.events;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.nextgeneartion2.launcher.Launcher;
import com.lw.nextgeneartion2.launcher.R;

import buttons.ApplyButton;
import app.core.AppUtils;
import imageload.AsyncImageCallback;
import app.util.ViewUtils;
import wallpaper.WallpaperClickListener;
import wallpaper.WallpaperDialog;
import wallpaper.WallpaperLoader;
import wallpaper.WallpaperPreview;

public final class WallpaperLoadCallback extends AsyncImageCallback {
    public final WallpaperLoader holder;
    public final Launcher launcher;

    public WallpaperLoadCallback(Launcher launcher, WallpaperLoader holder) {
        this.launcher = launcher;
        this.holder = holder;
    }

    @Override
    public final void onLoadFailed() {
        // The exception is built here only to print a stack trace, so it holds no detail from the
        // failed load.
        Exception exception = new Exception("Image load failed");
        holder.launcher.dialogView = null;
        exception.printStackTrace();
    }

    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final void onLoadSucceeded(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.launcher.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int targetWidth = displayMetrics.widthPixels;
        int targetHeight = displayMetrics.heightPixels;
        // Wide images keep the screen width, and the rest keep the screen height. For example, a
        // 2000x1000 image on a 1080x2400 screen becomes 1080x540. A 1000x2000 image becomes
        // 1200x2400, wider than the screen.
        float aspectRatio = (float) width / height;
        if (width > height) {
            targetHeight = Math.round(targetWidth / aspectRatio);
        } else {
            targetWidth = Math.round(targetHeight * aspectRatio);
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        // This local shadows the launcher field, so the code below writes dialogView on the
        // holder's launcher.
        Launcher launcher = holder.launcher;
        WallpaperDialog wallpaperDialog = new WallpaperDialog();
        wallpaperDialog.initialize();
        // The dialog is published before it is filled, so Launcher.instance already refers to it
        // while the views are added.
        Launcher.instance.wallpaperDialog = wallpaperDialog;
        LinearLayout column = new LinearLayout(wallpaperDialog.context);
        column.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(0, wallpaperDialog.topPadding, 0, wallpaperDialog.padding);
        ViewUtils.applyBackgroundColor(new StringBuilder("#"), wallpaperDialog.accentHex, column);
        wallpaperDialog.container.addView(column);
        wallpaperDialog.setTitle(wallpaperDialog.context.getResources().getString(R.string.wallpaper));
        column.addView(wallpaperDialog.buildContent());
        // Listener code 0 is for the close button, and code 1 further down is for Apply.
        wallpaperDialog.closeButton.setOnClickListener(new WallpaperClickListener(wallpaperDialog, 0));
        wallpaperDialog.previewView = new WallpaperPreview(Launcher.instance);
        // With a weight of 1, the preview can use the height the column leaves free between the
        // title content and the button.
        LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(wallpaperDialog.width, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        wallpaperDialog.previewView.setLayoutParams(previewParams);
        wallpaperDialog.previewView.setBackgroundColor(Color.TRANSPARENT);
        wallpaperDialog.previewView.setImageBitmap(bitmap);
        column.addView(wallpaperDialog.previewView);
        // The Apply button is 76% by 15% of the dialog width. For example, width 1000 gives 760x150
        // with x at 130.
        int buttonWidth = (int) (wallpaperDialog.width * 0.76f);
        int buttonHeight = (int) (wallpaperDialog.width * 0.15f);
        Launcher context = wallpaperDialog.context;
        Typeface typeface = wallpaperDialog.typeface;
        int padding = wallpaperDialog.padding;
        ApplyButton applyButton = new ApplyButton(buttonWidth, buttonHeight, context, wallpaperDialog.applyLabel);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        // The right margin is twice the others, which shifts the button's space to the left.
        buttonParams.setMargins(padding, padding, padding * 2, padding);
        applyButton.setLayoutParams(buttonParams);
        // The rule is added after setLayoutParams on the same params object.
        buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        applyButton.setX((wallpaperDialog.width * 13.0f) / 100.0f);
        applyButton.setGravity(Gravity.CENTER);
        applyButton.setBackgroundColor(Color.TRANSPARENT);
        applyButton.setOnClickListener(new WallpaperClickListener(wallpaperDialog, 1));
        String applyText = context.getString(R.string.apply);
        LinearLayout applyRow = new LinearLayout(context);
        applyRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        applyRow.setOrientation(LinearLayout.HORIZONTAL);
        applyRow.setGravity(Gravity.CENTER);
        applyButton.addView(applyRow);
        ImageView applyIcon = new ImageView(context);
        // The icon is a square three paddings wide: padding 20 gives 60x60.
        int iconSize = padding * 3;
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        applyIcon.setLayoutParams(iconParams);
        applyIcon.setImageResource(R.drawable.right_check);
        applyRow.addView(applyIcon);
        TextView applyTextView = new TextView(context);
        ViewGroup.MarginLayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Half a padding separates the text from the icon.
        textParams.setMargins(padding / 2, 0, 0, 0);
        applyTextView.setLayoutParams(textParams);
        applyTextView.setText(applyText);
        applyTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        AppUtils.styleText(applyTextView, 12, wallpaperDialog.textSize, "FFFFFF", typeface, 1);
        applyRow.addView(applyTextView);
        column.addView(applyButton);
        // The wait overlay is the accent colour at alpha 0x80. It is added last so it covers the
        // dialog and starts GONE.
        wallpaperDialog.waitView = AppUtils.createWaitView(wallpaperDialog.width, wallpaperDialog.padding, wallpaperDialog.context.getResources().getString(R.string.please_wait), "#80" + wallpaperDialog.accentHex, "#" + wallpaperDialog.textHex);
        RelativeLayout.LayoutParams waitParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        wallpaperDialog.waitView.setLayoutParams(waitParams);
        wallpaperDialog.container.addView(wallpaperDialog.waitView);
        wallpaperDialog.waitView.setVisibility(View.GONE);
        // dialogView has to be set before showPanel, which reads it back through the holder's
        // launcher.
        launcher.dialogView = wallpaperDialog.container;
        AppUtils.showPanel(holder.launcher.dialogView, "WALLPAPER_GALLERY");
    }
}
