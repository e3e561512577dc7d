package app.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.lw.nextgeneartion2.launcher.Launcher;

import app.core.AppUtils;
import core.ActionTask;

/**
 * Touches on the progress circle (mode 0), the battery (1) and storage (2). Swipes, tap and long
 * press go to the Launcher; a press on the battery opens battery usage, on storage the storage
 * settings.
 */
public final class DragTouchListener extends ActionTask {
    public final int width;
    public final int height;
    public final int mode;

    public DragTouchListener(View view, Context context, int width, int height, Context context1, int mode) {
        super(context);
        this.width = width;
        this.height = height;
        this.mode = mode;
    }

    @Override
    public final void onTouch(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN || mode == 0) {
            return;
        }
        float x = event.getX();
        float y = event.getY();
        if (x > 0 && y > 0 && x < width && y < height) {
            Intent intent = new Intent(mode == 1 ? Intent.ACTION_POWER_USAGE_SUMMARY : Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
            AppUtils.startIntent(intent);
        }
    }

    @Override
    public final void onSwipeUp() {
        Launcher.instance.performGesture(2);
    }

    @Override
    public final void onSwipeDown() {
        Launcher.instance.performGesture(3);
    }

    @Override
    public final void onSwipeLeft() {
        Launcher.instance.performGesture(1);
    }

    @Override
    public final void onSwipeRight() {
        Launcher.instance.performGesture(4);
    }

    @Override
    public final void onTap() {
        Launcher.instance.performGesture(5);
    }

    @Override
    public final void onLongPress() {
        Launcher.handleLongPress();
    }
}
