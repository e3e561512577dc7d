/*
 * Routes gestures for one of two widget views chosen by mode: mode 0 serves a DrawableView icon,
 * and every other mode a DateView date tile. In both modes, swipes and taps forward the same
 * numbered gestures to the Launcher; long press and touch-down differ. In the date mode, a
 * touch-down inside the hit box opens the calendar app saved in preferences, or else the first
 * installed package from a fixed list. In mode 0, a touch-down inside the view bounds calls
 * AppUtils.handleIconTap.
 */
package app.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.nextgeneartion2.launcher.Launcher;
import com.lw.nextgeneartion2.launcher.R;

import java.util.LinkedHashMap;
import java.util.Map;

import core.ActionTask;
import app.core.AppItem;
import app.core.AppUtils;
import app.core.PrefsHolder;
import app.core.ScreenEvent;
import app.util.ViewUtils;

/**
 * Mode 0 expects a DrawableView target; any other mode casts to DateView and throws
 * ClassCastException for other views. Taps map to gesture 5; swipes left, up, down and right map
 * to 1, 2, 3 and 4.
 */
public final class ShortcutTouchHandler extends ActionTask {
    public final int mode;
    public final RelativeLayout target;
    public final int width;
    public final int height;

    public ShortcutTouchHandler(RelativeLayout view, Context context, int width, int height, int mode) {
        super(context);
        this.mode = mode;
        target = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPress() {
        // Other modes post a BIND_VIEW event with the text "CALENDER"; mode 0 opens the Launcher's
        // bind menu directly.
        switch (mode) {
            default:
                ScreenEvent bindEvent = new ScreenEvent().withText("CALENDER");
                AppUtils.postEvent(bindEvent, "BIND_VIEW");
                break;
            case 0:
                Launcher.showBindMenu();
                break;
        }
    }

    @Override
    public final void onTap() {
        switch (mode) {
            default:

                Launcher.instance.performGesture(5);
                break;
            case 0:
                Launcher.instance.performGesture(5);
                break;
        }
    }

    @Override
    public final void onTouch(MotionEvent event) {
        switch (mode) {
            default:
                // The cast runs before the action check, so every event, not only ACTION_DOWN,
                // needs a DateView target.
                DateView dateView = (DateView) target;
                // Only ACTION_DOWN acts; other actions do nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // touchX is stored on the view; touchY stays local.
                    dateView.touchX = event.getX();
                    float touchY = event.getY();
                    // The hit box starts at one third of the width and ends at the
                    // ViewUtils.scaleAndAdd bound. Vertical bounds are exclusive 0 to height.
                    if (dateView.touchX > width / 3 && touchY > 0 && dateView.touchX < ViewUtils.scaleAndAdd(width, 2, 3, 2 * dateView.tileSize) && touchY < height) {
                        if (PrefsHolder.getInstance().prefs.getBoolean(R.string.pref_key__is_default_calender_changed, false)) {
                            AppUtils.launchPackage(PrefsHolder.getInstance().prefs.getString(R.string.pref_key__default_calender_activity_pkg, ""));
                        } else {
                            // LinkedHashMap keeps insertion order, so the packages are tried in
                            // the order listed and the first installed one wins; the loop never
                            // reads the name values.
                            LinkedHashMap<String, String> calendarApps = new LinkedHashMap<>();
                            calendarApps.put("com.google.android.calendar", "Calendar");
                            calendarApps.put("com.android.calendar", "Calendar");
                            calendarApps.put("com.samsung.android.calendar", "Calendar");
                            calendarApps.put("com.bbk.calendar", "Calendar");
                            calendarApps.put("com.xiaomi.calendar", "Calendar");
                            try {
                                PackageManager packageManager = Launcher.instance.getPackageManager();
                                for (Map.Entry<String, String> entry : calendarApps.entrySet()) {
                                    String key = entry.getKey();
                                    try {
                                        // getPackageInfo throws NameNotFoundException for a
                                        // package that is not installed, which moves on to the
                                        // next entry.
                                        packageManager.getPackageInfo(key, 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        continue;
                                    }
                                    // The item carries the found package name; break stops after
                                    // the first launch, and if none of the five is installed
                                    // nothing opens.
                                    AppItem appInfo = new AppItem();
                                    appInfo.packageName = key;
                                    appInfo.e = false;
                                    AppUtils.launchApp(appInfo, null);
                                    break;
                                }
                            } catch (Exception e) {
                            }
                        }
                        // Both this return and the break below end onTouch; the return only skips
                        // the break.
                        return;
                    }
                }
                break;
            case 0:
                // Mode 0 casts only after confirming ACTION_DOWN, so other actions never touch the
                // target.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    DrawableView drawableView = (DrawableView) target;
                    drawableView.touchX = event.getX();
                    float touchY = event.getY();
                    // The bounds are exclusive, so a press exactly at x or y 0, or at width or
                    // height, is ignored.
                    if (drawableView.touchX > 0 && touchY > 0 && drawableView.touchX < width && touchY < height) {
                        AppUtils.handleIconTap();
                    }
                }
                break;
        }
    }

    @Override
    public final void onSwipeLeft() {
        // Both branches make the same call, so mode has no effect on swipes; the same holds for
        // the swipe methods below.
        switch (mode) {
            default:
                Launcher.instance.performGesture(1);
                return;
            case 0:
                Launcher.instance.performGesture(1);
                return;
        }
    }

    @Override
    public final void onSwipeRight() {
        switch (mode) {
            default:
                Launcher.instance.performGesture(4);
                return;
            case 0:
                Launcher.instance.performGesture(4);
                return;
        }
    }

    @Override
    public final void onSwipeUp() {
        switch (mode) {
            default:
                Launcher.instance.performGesture(2);
                return;
            case 0:
                Launcher.instance.performGesture(2);
                return;
        }
    }

    @Override
    public final void onSwipeDown() {
        switch (mode) {
            default:
                Launcher.instance.performGesture(3);
                return;
            case 0:
                Launcher.instance.performGesture(3);
                return;
        }
    }
}
