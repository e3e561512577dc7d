package app.widget;

import android.view.View;

import com.lw.nextgeneartion2.launcher.Launcher;

import app.core.LauncherViewRegistry;
import launcher.events.ClockUpdater;

/**
 * Refreshes a widget by id: 19 battery, 20 clock, 21 date, 22 storage, 23 weather, each redrawn
 * after. 12 is the clock tick's update of every widget in Launcher.viewRegistry.
 */
public final class WidgetRefresh implements Runnable {
    public final Object target;
    public final int id;

    public WidgetRefresh(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (id) {
            case 12:
                ClockUpdater updater = (ClockUpdater) target;
                LauncherViewRegistry registry = Launcher.viewRegistry;
                if (registry == null) {
                    return;
                }
                if (updater.minuteChanged && registry.clockView != null) {
                    new WidgetRefresh(registry.clockView, 20).run();
                }
                if (updater.dayChanged && registry.dateView != null) {
                    new WidgetRefresh(registry.dateView, 21).run();
                }
                if (Launcher.tickCount >= 5) {
                    if (registry.batteryView != null) {
                        new WidgetRefresh(registry.batteryView, 19).run();
                    }
                    if (registry.storageView != null) {
                        new WidgetRefresh(registry.storageView, 22).run();
                    }
                    if (registry.weatherViews != null) {
                        for (WeatherView weatherView : registry.weatherViews) {
                            new WidgetRefresh(weatherView, 23).run();
                        }
                    }
                    for (View view : registry.themedViews) {
                        if (view instanceof CircleProgressView) {
                            view.invalidate();
                        }
                    }
                }
                return;
            case 19:
                ((BatteryView) target).refreshBattery();
                break;
            case 20:
                ((ClockView) target).updateTime();
                break;
            case 21:
                ((DateView) target).updateDate();
                break;
            case 22:
                ((StorageView) target).updateLabels();
                break;
            case 23:
                ((WeatherView) target).reload();
                break;
        }
        ((View) target).invalidate();
    }
}
