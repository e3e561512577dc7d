/*
 * Handles gestures on a ClockView. Swipes and taps forward numbered gestures to the Launcher, a
 * long press posts a BIND_VIEW event, and a touch-down is tested against two regions of the clock.
 * The upper region opens the clock app saved in preferences or the system alarm screen; the lower
 * quarter opens weather. Touch coordinates are written into the clock's touchX and touchY, and the
 * region bounds come from its center, stroke, quarterHeight and unit.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.MotionEvent;

import com.lw.nextgeneartion2.launcher.Launcher;
import com.lw.nextgeneartion2.launcher.R;

import core.ActionTask;
import app.core.AppUtils;
import app.core.PrefsHolder;
import app.core.ScreenEvent;
import weather.WeatherUtils;

public final class ClockTouchHandler extends ActionTask {
    public final ClockView clock;
    public final Context context;
    public final int height;

    /**
     * The first context goes to ActionTask; the second is kept and used to query the package
     * manager and start the alarm activity.
     */
    public ClockTouchHandler(ClockView clock, Context context, Context context1, int height) {
        super(context);
        this.clock = clock;
        this.context = context1;
        this.height = height;
    }

    @Override
    public final void onLongPress() {
        ScreenEvent bindEvent = new ScreenEvent().withText("CLOCK");
        AppUtils.postEvent(bindEvent, "BIND_VIEW");
    }

    @Override
    public final void onTap() {
        Launcher.instance.performGesture(5);
    }

    @Override
    public final void onTouch(MotionEvent event) {
        // Only ACTION_DOWN acts, so a region fires on the initial press, not on release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clock.touchX = event.getX();
            clock.touchY = event.getY();
            // Upper region: x within two strokes either side of center, and y from two strokes
            // above quarterHeight to two units below it. Example: center 300 and stroke 5 give x
            // strictly between 290 and 310.
            int twoStroke = 2 * clock.stroke;
            if (clock.touchX > clock.center - twoStroke && clock.touchY > clock.quarterHeight - twoStroke && clock.touchX < clock.center + twoStroke && clock.touchY < clock.quarterHeight + clock.unit * 2) {
                // A set preference launches the stored package instead of the system alarm list.
                if (PrefsHolder.getInstance().prefs.getBoolean(R.string.pref_key__is_default_clock_changed, false)) {
                    AppUtils.launchPackage(PrefsHolder.getInstance().prefs.getString(R.string.pref_key__default_clock_activity_pkg, ""));
                } else {
                    // FLAG_ACTIVITY_NEW_TASK is needed when starting from a non-Activity
                    // context. The resolveActivity check avoids ActivityNotFoundException when
                    // nothing handles the intent.
                    Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                        context.startActivity(intent);
                    }
                }
            }

            // Lower region: the same horizontal band, with y strictly between three quarters of
            // the handler's height and that height. The two tests run independently, so a press
            // inside both triggers both actions.
            if (clock.touchX > clock.center - 2 * clock.stroke && clock.touchY > 3 * height / 4 && clock.touchX < clock.center + 2 * clock.stroke && clock.touchY < height) {
                // The overlay is prepared before the weather event is posted, and finishAction
                // then ends the current action.
                Launcher.instance.prepareOverlay();
                ScreenEvent weatherEvent = WeatherUtils.createWeatherEvent();
                AppUtils.postEvent(weatherEvent, "WEATHER");
                AppUtils.finishAction();
            }
        }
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
    public final void onSwipeUp() {
        Launcher.instance.performGesture(2);
    }

    @Override
    public final void onSwipeDown() {
        Launcher.instance.performGesture(3);
    }
}
