package launcher.events;

import android.content.Context;
import android.view.MotionEvent;

import com.lw.nextgeneartion2.launcher.Launcher;

import core.ActionTask;
import app.widget.CircleView;
import app.widget.ShapePanelView;

/**
 * Routes gesture callbacks by actionId. For 0 the target is a Launcher, and for 1 a LauncherHolder
 * whose owner is a Launcher. For 2 it is a ShapePanelView, for 3 a CircleView. A target of another
 * type fails with ClassCastException.
 */
public final class LauncherActionTask extends ActionTask {

    public final int actionId;
    public final Object target;

    public LauncherActionTask(Object target, Context context, int actionId) {
        super(context);
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onLongPress() {
        // These getClass() calls only throw NullPointerException when the target or
        // Launcher.instance is null. They change no state. Any other id ignores the gesture end.
        switch (this.actionId) {
            case 2:
                ((ShapePanelView) this.target).getClass();
                Launcher.instance.getClass();
                Launcher.handleLongPress();
                return;
            case 3:
                ((CircleView) this.target).getClass();
                Launcher.instance.getClass();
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
                ((Launcher) ((LauncherHolder) this.target).owner).performGesture(1);
                return;
            case 2:
                Launcher.instance.performGesture(1);
                return;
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
                ((Launcher) ((LauncherHolder) this.target).owner).performGesture(2);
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
                ((Launcher) ((LauncherHolder) this.target).owner).performGesture(3);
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
                ((Launcher) ((LauncherHolder) this.target).owner).performGesture(4);
                return;
            case 2:
                Launcher.instance.performGesture(4);
                return;
            default:
                Launcher.instance.performGesture(4);
                return;
        }
    }

    @Override
    public final void onTap() {
        switch (this.actionId) {
            case 0:
                ((Launcher) this.target).performGesture(5);
                return;
            case 1:
                ((Launcher) ((LauncherHolder) this.target).owner).performGesture(5);
                return;
            case 2:
                Launcher.instance.performGesture(5);
                return;
            default:
                Launcher.instance.performGesture(5);
                return;
        }
    }

    /**
     * Only ids 2 and 3 with ACTION_DOWN (0) reach the body. The reads and the flags assignment
     * leave no state behind.
     */
    @Override
    public final void onTouch(MotionEvent motionEvent) {
        int flags;
        switch (this.actionId) {
            case 2:
                if (motionEvent.getAction() == 0) {
                    ShapePanelView view = (ShapePanelView) this.target;
                    motionEvent.getX();
                    flags = ShapePanelView.VIEW_TYPE;
                    view.getClass();
                    motionEvent.getY();
                    return;
                }
                return;
            case 3:
                if (motionEvent.getAction() == 0) {
                    CircleView view = (CircleView) this.target;
                    motionEvent.getX();
                    flags = CircleView.VIEW_TYPE;
                    view.getClass();
                    motionEvent.getY();
                    return;
                }
                return;
        }
    }
}
