/*
 * Runs as a once-per-second clock tick that records which of minute, hour and day changed since
 * the last tick, in static fields on Launcher. Every fifth and later tick it also rereads the
 * network, battery, Bluetooth and signal state. When anything changed, or on those ticks, it posts
 * a widget refresh to the UI thread. It then reschedules clockRunnable for the next whole second.
 */
package launcher.events;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;
import android.util.Log;

import com.lw.nextgeneartion2.launcher.Launcher;

import java.util.Calendar;

import app.core.AppUtils;
import app.widget.WidgetRefresh;

public final class ClockUpdater implements Runnable {

    public final Launcher launcher;
    public boolean minuteChanged;
    public boolean dayChanged;
    public boolean hourChanged;

    public ClockUpdater(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        // Returning here also skips the reschedule at the end, so ticking stops until something
        // posts the runnable again.
        if (!this.launcher.clockUpdatesAllowed) {
            Log.d("MyThread: ", "Not allowed");
            return;
        }
        Log.d("MyThread: ", "Running");

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        int currentMinute = now.get(Calendar.MINUTE);

        // The flags are reset on every tick, so they describe only this tick's changes.
        this.minuteChanged = false;
        this.dayChanged = false;
        this.hourChanged = false;

        if (currentMinute != Launcher.lastMinute) {
            Launcher.lastMinute = currentMinute;
            this.minuteChanged = true;

            // The hour is read only when the minute changed.
            int currentHour = now.get(Calendar.HOUR_OF_DAY);
            if (Launcher.lastHour != currentHour) {
                Launcher.lastHour = currentHour;
                this.hourChanged = true;
            }
        }

        // The day is read on every tick, since a pause can span days at the same hour and minute.
        int currentDay = now.get(Calendar.DAY_OF_MONTH);
        if (Launcher.lastDay != currentDay) {
            Launcher.lastDay = currentDay;
            this.dayChanged = true;
        }

        Launcher.tickCount++;
        // The count is not reset here, so once it reaches 5 every later tick rereads status and
        // refreshes.
        if (Launcher.tickCount >= 5) {
            Launcher.networkState = AppUtils.readNetworkState();
            Launcher.batteryState = AppUtils.readBatteryState();
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            // A device without Bluetooth has a null default adapter and is reported as disabled.
            Launcher.bluetoothEnabled = defaultAdapter != null ? defaultAdapter.isEnabled() : false;
            Launcher.signalState = AppUtils.readSignalState();
        }

        if (this.minuteChanged || this.hourChanged || this.dayChanged || Launcher.tickCount >= 5) {
            Activity launcherActivity = Launcher.instance;
            if (launcherActivity != null) {
                // The refresh runs on the UI thread, because this tick may run on the clock
                // handler's thread.
                launcherActivity.runOnUiThread(new WidgetRefresh(this, 12));
            }
        }

        // Schedule the next tick at the start of the next second.
        long uptimeMillis = SystemClock.uptimeMillis();
        // An absolute uptime: for example, uptime 12345 gives 655 + 12345 = 13000.
        long nextTickTime = (1000 - (uptimeMillis % 1000)) + uptimeMillis;
        Launcher.clockHandler.postAtTime(this.launcher.clockRunnable, nextTickTime);
    }
}
