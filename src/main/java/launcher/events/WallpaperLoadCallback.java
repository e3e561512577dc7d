package launcher.events;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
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

/**
 * When the chosen image loads, this builds the wallpaper preview dialog and shows it.
 */
public final class WallpaperLoadCallback extends AsyncImageCallback {
    public final WallpaperLoader holder;
    public final Launcher launcher;

    public WallpaperLoadCallback(Launcher launcher, WallpaperLoader holder) {
        this.launcher = launcher;
        this.holder = holder;
    }

    @Override
    public final void onLoadFailed() {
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
        // Landscape images are fitted to screen width and the rest to screen height, keeping the
        // aspect. On a 1080x2400 screen, 4000x3000 becomes 1080x810, and 3000x4000 becomes
        // 1800x2400, wider than the screen.
        float aspectRatio = ((float) width) / ((float) height);
        if (width > height) {
            targetHeight = Math.round(((float) targetWidth) / aspectRatio);
        } else {
            targetWidth = Math.round(((float) targetHeight) * aspectRatio);
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        Launcher launcher = holder.launcher;
        WallpaperDialog wallpaperDialog = new WallpaperDialog();
        wallpaperDialog.initialize();
        // The dialog is published on Launcher.instance before its views exist.
        Launcher.instance.wallpaperDialog = wallpaperDialog;
        LinearLayout linearLayout = new LinearLayout(wallpaperDialog.context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // Orientation 1 is vertical.
        linearLayout.setOrientation(1);
        linearLayout.setPadding(0, wallpaperDialog.topPadding, 0, wallpaperDialog.padding);
        ViewUtils.applyBackgroundColor(new StringBuilder("#"), wallpaperDialog.accentHex, linearLayout);
        wallpaperDialog.container.addView(linearLayout);
        wallpaperDialog.setTitle(wallpaperDialog.context.getResources().getString(R.string.wallpaper));
        linearLayout.addView(wallpaperDialog.buildContent());
        wallpaperDialog.closeButton.setOnClickListener(new WallpaperClickListener(wallpaperDialog, 0));
        wallpaperDialog.previewView = new WallpaperPreview(Launcher.instance);
        // The preview takes the dialog width and all remaining height (weight 1).
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wallpaperDialog.width, -1, 1.0f);
        wallpaperDialog.previewView.setLayoutParams(layoutParams);
        wallpaperDialog.previewView.setBackgroundColor(0);
        wallpaperDialog.previewView.setImageBitmap(bitmap);
        linearLayout.addView(wallpaperDialog.previewView);
        // height and targetHeight are reused for the Apply button's size: 76% by 15% of the dialog
        // width. For example, width 1000 gives 760x150 with x at 130.
        height = (int) (((float) wallpaperDialog.width) * 0.76f);
        targetHeight = (int) (((float) wallpaperDialog.width) * 0.15f);
        Launcher context = wallpaperDialog.context;
        Typeface typeface = wallpaperDialog.typeface;
        int padding = wallpaperDialog.padding;
        ApplyButton applyButton = new ApplyButton(height, targetHeight, context, wallpaperDialog.applyLabel);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(height, targetHeight);
        layoutParams2.setMargins(padding, padding, padding * 2, padding);
        applyButton.setLayoutParams(layoutParams2);
        // Rule 14 is CENTER_HORIZONTAL and gravity 17 is CENTER. The rule is added after
        // setLayoutParams on the same params object.
        layoutParams2.addRule(14);
        applyButton.setX((((float) wallpaperDialog.width) * 13.0f) / 100.0f);
        applyButton.setGravity(17);
        applyButton.setBackgroundColor(0);
        applyButton.setOnClickListener(new WallpaperClickListener(wallpaperDialog, 1));
        String string = context.getString(R.string.apply);
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
        linearLayout2.setOrientation(0);
        linearLayout2.setGravity(17);
        applyButton.addView(linearLayout2);
        ImageView imageView = new ImageView(context);
        int iconSize = padding * 3;
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        layoutParams3.addRule(15);
        imageView.setLayoutParams(layoutParams3);
        imageView.setImageResource(R.drawable.right_check);
        linearLayout2.addView(imageView);
        TextView textView = new TextView(context);
        ViewGroup.MarginLayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams4.setMargins(padding / 2, 0, 0, 0);
        textView.setLayoutParams(layoutParams4);
        textView.setText(string);
        // Gravity 19 is CENTER_VERTICAL with LEFT.
        textView.setGravity(19);
        AppUtils.styleText(textView, 12, wallpaperDialog.textSize, "FFFFFF", typeface, 1);
        linearLayout2.addView(textView);
        linearLayout.addView(applyButton);
        // The wait overlay is the accent colour at alpha 0x80. It is added last so it covers the
        // dialog and starts GONE (8).
        wallpaperDialog.waitView = AppUtils.createWaitView(wallpaperDialog.width, wallpaperDialog.padding, wallpaperDialog.context.getResources().getString(R.string.please_wait), "#80" + wallpaperDialog.accentHex, "#" + wallpaperDialog.textHex);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-1, -1);
        wallpaperDialog.waitView.setLayoutParams(layoutParams5);
        wallpaperDialog.container.addView(wallpaperDialog.waitView);
        wallpaperDialog.waitView.setVisibility(8);
        // The container becomes dialogView and is shown under the tag "WALLPAPER_GALLERY".
        launcher.dialogView = wallpaperDialog.container;
        AppUtils.showPanel(holder.launcher.dialogView, "WALLPAPER_GALLERY");
    }
}
