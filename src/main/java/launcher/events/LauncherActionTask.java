/*
 * Forwards each gesture from ActionTask to Launcher.performGesture as a numeric code: swipe left
 * 1, up 2, down 3, right 4 and tap 5. Ids 0 and 1 reach the launcher through the target. Id 2 and
 * every other id use the static Launcher.instance and ignore the target. A long press is handled
 * only for ids 2 and 3.
 */
package launcher.events;

import android.content.Context;

import com.lw.nextgeneartion2.launcher.Launcher;

import core.ActionTask;

/**
 * Routes gesture callbacks by actionId. For 0 the target is a Launcher, and for 1 a LauncherHolder
 * whose owner is a Launcher. For 2 it is a ShapePanelView, for 3 a CircleView; a long press on
 * either picks a new wallpaper.
 */
public final class LauncherActionTask extends ActionTask {

    /**
     * Selects both how target is cast and which launcher receives the gesture.
     */
    public final int actionId;
    /**
     * It must be a Launcher for id 0 and a LauncherHolder for id 1, or the cast throws
     * ClassCastException. For other ids it is never read.
     */
    public final Object target;

    public LauncherActionTask(Object target, Context context, int actionId) {
        super(context);
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onLongPress() {
        // Ids 0 and 1 ignore the long press.
        switch (this.actionId) {
            case 2:
                Launcher.handleLongPress();
                return;
            case 3:
                Launcher.handleLongPress();
                return;
        }
    }

    @Override
    public final void onSwipeLeft() {
        switch (this.actionId) {
            case 0:
                ((Launcher) this.target).performGesture(1);
                return;
            case 1:
                ((LauncherHolder) this.target).owner.performGesture(1);
                return;
            case 2:
                Launcher.instance.performGesture(1);
                return;
            // Any id other than 0, 1 or 2 lands here, so an unknown id still behaves like id 2.
            default:
                Launcher.instance.performGesture(1);
                return;
        }
    }

    @Override
    public final void onSwipeUp() {
        switch (this.actionId) {
            case 0:
                ((Launcher) this.target).performGesture(2);
                return;
            case 1:
                ((LauncherHolder) this.target).owner.performGesture(2);
                return;
            case 2:
                Launcher.instance.performGesture(2);
                return;
            default:
                Launcher.instance.performGesture(2);
                return;
        }
    }

    @Override
    public final void onSwipeDown() {
        switch (this.actionId) {
            case 0:
                ((Launcher) this.target).performGesture(3);
                return;
            case 1:
                ((LauncherHolder) this.target).owner.performGesture(3);
                return;
            case 2:
                Launcher.instance.performGesture(3);
                return;
            default:
                Launcher.instance.performGesture(3);
                return;
        }
    }

    @Override
    public final void onSwipeRight() {
        switch (this.actionId) {
            case 0:
                ((Launcher) this.target).performGesture(4);
                return;
            case 1:
                ((LauncherHolder) this.target).owner.performGesture(4);
                return;
            case 2:
                Launcher.instance.performGesture(4);
                return;
            default:
                Launcher.instance.performGesture(4);
                return;
        }
    }

    /**
     * A tap sends code 5, which completes the set of codes 1 to 5 used by this class.
     */
    @Override
    public final void onTap() {
        switch (this.actionId) {
            case 0:
                ((Launcher) this.target).performGesture(5);
                return;
            case 1:
                ((LauncherHolder) this.target).owner.performGesture(5);
                return;
            case 2:
                Launcher.instance.performGesture(5);
                return;
            default:
                Launcher.instance.performGesture(5);
                return;
        }
    }
}
