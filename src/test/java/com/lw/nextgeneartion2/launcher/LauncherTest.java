/*
 * Drives the Launcher activity under Robolectric and checks what its home page shows and how it
 * answers touches, keys and settings. Before each test, start() registers nine launchable apps
 * with the shadow package manager, builds and resumes the activity, and runs 400 ms of main-looper
 * work. The tests then act through the static helpers below. These fake input by dispatching
 * MotionEvents straight to a view, and they move time only through idle(). Results are read from
 * the Launcher's fields, from Launcher.viewRegistry, from the shared ThemePreferences and from the
 * intents the shadow activity records as started.
 */
package com.lw.nextgeneartion2.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.core.PrefsHolder;
import app.core.ThemePreferences;
import app.music.MusicPlayerView;
import app.widget.ClockView;
import app.widget.DateView;
import app.widget.DrawableView;
import app.widget.ForecastView;
import app.widget.ShapePanelView;
import app.widget.WeatherView;

/**
 * The qualifiers give 360 x 640 dp at xxhdpi's 3x density, a 1080 x 1920 px screen, which the
 * pixel sizes asserted below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LauncherTest {
    /**
     * The controller is kept so a test can drive the lifecycle further, as pausingStopsTheTick
     * does; launcher is the instance it created.
     */
    ActivityController<Launcher> controller;
    Launcher launcher;

    /**
     * Registers a launchable app whose MAIN/LAUNCHER activity is packageName + ".Main". The
     * activity is added before its filter so the filter has a component to attach to, and
     * addActivityIfNotPresent leaves an already-registered component as it is.
     */
    static void install(String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task falling due within
     * that span; timers, long presses and clock ticks fire only through this.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both the current uptime, and meta state is 0. The x and y
        // values are in the view's own coordinates because the event goes to the view directly,
        // not through its parents.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A finger's tap: press, then release. */
    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** A finger's long press: press, hold, release. */
    static void hold(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // One second exceeds the platform's default long-press timeout of 500 ms, so a posted
        // long-press check fires before the release.
        idle(1000);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** A quick vertical fling from y1 to y2. */
    static void swipe(View view, float x, float y1, float y2) {
        // The looper clock does not move here. The events are stamped 0, 10 and 20 ms after now,
        // so swipe(v, x, 250, 20) reports 230 px upward in 20 ms, passing y 135 on the way.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y2, 0));
    }

    /** Robolectric draws no frames, so the panel's slide is stepped as a frame would. */
    static void slide(Launcher launcher) {
        // Sixty steps of 16 ms cover about 0.96 s; each calls computeScroll so the panel's
        // scroller advances until it settles.
        for (int i = 0; i < 60; i++) {
            launcher.slidingPanel.computeScroll();
            idle(16);
        }
    }

    static Intent started(Launcher launcher) {
        // Pops the oldest recorded start, so each call sees the next intent and null once none are
        // left; a second call can therefore prove that only one app was started.
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** The registered widget of the given type. */
    static <T extends View> T widget(Class<T> type) {
        // Returns the first registered view that is an instance of type, subclasses included, or
        // null when there is none.
        for (View view : Launcher.viewRegistry.themedViews) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    static ThemePreferences prefs() {
        // Tests write settings here and then act on the Launcher, relying on it to read this same
        // instance.
        return PrefsHolder.getInstance().prefs;
    }

    @Before
    public void start() {
        // The apps are installed before the activity is built so its first app query finds all
        // nine, com.example.app0 to com.example.app8.
        for (int i = 0; i < 9; i++) {
            install("com.example.app" + i);
        }
        // setup() runs create, start, postCreate, resume and visible, so the views are attached
        // and laid out; the idle then runs work posted during start-up.
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        idle(400);
    }

    @Test
    public void homePageHoldsWidgetsAndIcons() {
        assertEquals(9, launcher.appItems.size());
        // Icons 0-3 in the tab panel, 4-7 in the clock beside the progress circle.
        assertEquals(4, launcher.musicLayoutBuilder.tabView.getChildCount());
        assertEquals(5, launcher.musicLayoutBuilder.iconGridView.getChildCount());
        ClockView clock = Launcher.viewRegistry.clockView;
        // 3/4 of 1080 + 20 wide and 1920 * 3 / 8 + 20 high.
        assertEquals(830, clock.width);
        assertEquals(740, clock.height);
        assertEquals("Charging", Launcher.viewRegistry.batteryView.chargingLabel);
        assertEquals("Apps", launcher.musicLayoutBuilder.tabView.appsLabel);
        assertTrue(Launcher.viewRegistry.storageView.freeLabel.startsWith("Free : "));
        assertEquals("7°C", Launcher.viewRegistry.weatherViews.get(0).temperatureText);
    }

    @Test
    public void clockTextFollowsTimeAndHourFormat() {
        Settings.System.putString(launcher.getContentResolver(), Settings.System.TIME_12_24, "24");
        // lastMinute is reset before each idle, so the tick in the following second rebuilds the
        // text in the new format instead of waiting for the minute to change.
        Launcher.lastMinute = -1;
        idle(1000);
        ClockView clock = Launcher.viewRegistry.clockView;
        // In 24-hour mode the AM/PM text is empty and the hour uses the default locale's two-digit
        // 00-23 form.
        assertEquals("", clock.amPmText);
        assertEquals(new java.text.SimpleDateFormat("HH").format(new java.util.Date()), clock.hourText);
        Settings.System.putString(launcher.getContentResolver(), Settings.System.TIME_12_24, "12");
        Launcher.lastMinute = -1;
        idle(1000);
        // The pattern requires a leading space before the marker.
        assertTrue(clock.amPmText.matches(" (AM|PM)"));
    }

    @Test
    public void pausingStopsTheTick() {
        idle(5000);
        // Five seconds of looper time must give at least five ticks, one per second.
        assertTrue(Launcher.tickCount >= 5);
        controller.pause();
        int ticks = Launcher.tickCount;
        // After the pause, three more seconds must add no ticks, so the repeating tick has to stop
        // on pause.
        idle(3000);
        assertEquals(ticks, Launcher.tickCount);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabPanelDrawsTheSameEachTime() {
        ShapePanelView tab = launcher.musicLayoutBuilder.tabView;
        Bitmap first = Bitmap.createBitmap(tab.getWidth(), tab.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(tab.getWidth(), tab.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode really rasterizes, so sameAs compares actual pixels. Two draws into
        // fresh bitmaps of the same size must match, which fails if a draw depends on state left
        // by the previous one.
        tab.draw(new Canvas(first));
        tab.draw(new Canvas(second));
        assertTrue(first.sameAs(second));
    }

    @Test
    public void clockUpperBoxOpensAlarmsOrTheBoundApp() {
        ClockView clock = Launcher.viewRegistry.clockView;
        Intent alarms = new Intent("android.intent.action.SHOW_ALARMS");
        // The ResolveInfo makes the alarms intent resolvable so the tap can start it;
        // quarterHeight lands in the clock's upper box.
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(alarms, new android.content.pm.ResolveInfo());
        tap(clock, clock.center, clock.quarterHeight);
        assertEquals("android.intent.action.SHOW_ALARMS", started(launcher).getAction());

        // Once a default clock app is bound in the prefs, the same tap starts that package instead
        // of the alarms screen.
        prefs().putBoolean(R.string.pref_key__is_default_clock_changed, true);
        prefs().putString(R.string.pref_key__default_clock_activity_pkg, "com.example.app3");
        tap(clock, clock.center, clock.quarterHeight);
        assertEquals("com.example.app3", started(launcher).getComponent().getPackageName());
    }

    @Test
    public void longPressOnClockBindsAnApp() {
        ClockView clock = Launcher.viewRegistry.clockView;
        hold(clock, clock.quarter + 10, clock.halfHeight);
        assertEquals("BIND_VIEW", launcher.dialogView.getTag());
        ViewGroup list = (ViewGroup) ((ViewGroup) launcher.dialogView).getChildAt(0);
        // Line 0 is the title; the apps follow in appItems' order.
        assertEquals("Clock", ((TextView) list.getChildAt(0)).getText().toString());
        // Index 3 is the third app, appItems.get(2), because the title takes index 0.
        list.getChildAt(3).performClick();
        assertTrue(prefs().getBoolean(R.string.pref_key__is_default_clock_changed, false));
        assertEquals(launcher.appItems.get(2).packageName, prefs().getString(R.string.pref_key__default_clock_activity_pkg, ""));
        // Choosing an app saves both prefs and closes the dialog, leaving dialogView null.
        assertNull(launcher.dialogView);
    }

    @Test
    public void menuLongPressOffersBothBinds() {
        hold(widget(DrawableView.class), 20, 20);
        ViewGroup binds = (ViewGroup) ((ViewGroup) launcher.dialogView).getChildAt(0);
        assertEquals("Calendar", ((TextView) binds.getChildAt(1)).getText().toString());
        binds.getChildAt(1).performClick();
        ViewGroup apps = (ViewGroup) ((ViewGroup) launcher.dialogView).getChildAt(0);
        apps.getChildAt(1).performClick();
        assertEquals(launcher.appItems.get(0).packageName, prefs().getString(R.string.pref_key__default_calender_activity_pkg, ""));
        assertTrue(prefs().getBoolean(R.string.pref_key__is_default_calender_changed, false));
    }

    @Test
    public void widgetPressesOpenTheirApps() {
        // The search app is installed for the search bar to launch, and the two settings intents
        // are made resolvable for the battery and storage taps.
        install("com.google.android.googlequicksearchbox");
        for (String action : new String[] {Intent.ACTION_POWER_USAGE_SUMMARY, Settings.ACTION_INTERNAL_STORAGE_SETTINGS}) {
            shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(new Intent(action), new android.content.pm.ResolveInfo());
        }
        tap(Launcher.viewRegistry.batteryView, 50, 50);
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, started(launcher).getAction());
        tap(Launcher.viewRegistry.storageView, 50, 50);
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, started(launcher).getAction());
        // The search bar at the foot of the forecast panel.
        tap(widget(ForecastView.class), 150, 1050);
        assertEquals("com.google.android.googlequicksearchbox", started(launcher).getComponent().getPackageName());
    }

    @Test
    public void swipesUpOpenAndSwipesDownCloseTheDrawer() {
        ClockView clock = Launcher.viewRegistry.clockView;
        // Weather text, clock, battery and tab panel: one view of each touch handler class, pressed
        // away from their hit boxes and icons.
        View[] views = {Launcher.viewRegistry.weatherViews.get(0), clock, Launcher.viewRegistry.batteryView, launcher.musicLayoutBuilder.tabView};
        // Each x applies to the view at the same index; swiping from 250 to 20 goes upward, and
        // from 20 to 250 goes downward.
        float[] xs = {5, clock.quarter + 10, 100, 5};
        for (int i = 0; i < views.length; i++) {
            swipe(views[i], xs[i], 250, 20);
            slide(launcher);
            // When the drawer is expanded it is fully opaque and the home pager stops paging;
            // collapsing must restore both.
            assertEquals(PanelState.EXPANDED, launcher.slidingPanel.getPanelState());
            assertEquals(1f, launcher.expandedView.getAlpha(), 0f);
            assertFalse(launcher.viewPager.pagingEnabled);
            swipe(views[i], xs[i], 20, 250);
            slide(launcher);
            assertEquals(PanelState.COLLAPSED, launcher.slidingPanel.getPanelState());
            assertEquals(0f, launcher.expandedView.getAlpha(), 0f);
            assertTrue(launcher.viewPager.pagingEnabled);
        }
        // No swipe may leave a dialog open, which would mean a touch had been taken as a tap or
        // long press.
        assertNull(launcher.dialogView);
    }

    @Test
    public void menuButtonAndAppsAreaOpenTheDrawer() {
        tap(widget(DrawableView.class), 20, 20);
        slide(launcher);
        assertEquals(PanelState.EXPANDED, launcher.slidingPanel.getPanelState());
        // Back collapses the expanded drawer rather than leaving the activity.
        launcher.onBackPressed();
        slide(launcher);
        assertEquals(PanelState.COLLAPSED, launcher.slidingPanel.getPanelState());
        // Child 0 of rootLayout is the background layer.
        ViewGroup background = (ViewGroup) launcher.musicLayoutBuilder.rootLayout.getChildAt(0);
        // The bottom click area is the last view of the background layer.
        background.getChildAt(background.getChildCount() - 1).performClick();
        slide(launcher);
        assertEquals(PanelState.EXPANDED, launcher.slidingPanel.getPanelState());
    }

    @Test
    public void drawerIconLaunchesItsApp() {
        // The drawer grid has no title row, unlike the bind list, so child 4 is appItems.get(4).
        ViewGroup grid = (ViewGroup) ((ViewGroup) launcher.expandedView).getChildAt(0);
        grid.getChildAt(4).performClick();
        assertEquals(launcher.appItems.get(4).packageName, started(launcher).getComponent().getPackageName());
    }

    @Test
    public void dateBoxLaunchesOnlyTheFirstInstalledCalendar() {
        // With two calendar apps installed, the date tap must start com.android.calendar and
        // nothing else.
        install("com.android.calendar");
        install("com.xiaomi.calendar");
        DateView date = Launcher.viewRegistry.dateView;
        tap(date, date.width / 2f, date.height / 2f);
        assertEquals("com.android.calendar", started(launcher).getComponent().getPackageName());
        // The second pop returning null proves that only one activity was started.
        assertNull(started(launcher));
    }

    @Test
    public void dateFollowsTheLanguageSetting() {
        prefs().putString(R.string.pref_key__language_code, "fr");
        DateView date = Launcher.viewRegistry.dateView;
        // updateDate is called directly so the language change shows without waiting for a tick.
        date.updateDate();
        String french = new java.text.SimpleDateFormat("EEEE", java.util.Locale.FRENCH).format(new java.util.Date());
        assertEquals(french, date.dayText);
    }

    @Test
    public void tapsOnWeatherAndClockShowTheWeatherScreenUntilBack() {
        prefs().putString(R.string.pref_key__temp_unit, "F");
        prefs().putString(R.string.pref_key__city_name, "Oslo");
        WeatherView weather = Launcher.viewRegistry.weatherViews.get(0);
        // The tap at the weather text's center opens the WEATHER dialog once the following second
        // of looper work has run.
        tap(weather, weather.centerX, weather.height / 2f);
        idle(1000);
        assertEquals("WEATHER", launcher.dialogView.getTag());
        ViewGroup list = (ViewGroup) ((ViewGroup) launcher.dialogView).getChildAt(0);
        // 7 degrees Celsius is 44 Fahrenheit.
        assertEquals("44°F", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Oslo", ((TextView) list.getChildAt(2)).getText().toString());
        launcher.onBackPressed();
        assertNull(launcher.dialogView);
        // Back removes the dialog from rootLayout, leaving its one original child.
        assertEquals(1, launcher.rootLayout.getChildCount());
        // The clock's lower box.
        ClockView clock = Launcher.viewRegistry.clockView;
        // At 7/8 of the height the tap lands in the lower box, which opens the same screen.
        tap(clock, clock.center, clock.height * 7 / 8f);
        idle(1000);
        assertEquals("WEATHER", launcher.dialogView.getTag());
        launcher.onBackPressed();
        assertNull(launcher.dialogView);
    }

    @Test
    public void playerButtonsSendMediaKeysAndOpenTheMusicApp() {
        MusicPlayerView player = launcher.musicLayoutBuilder.musicHolder.playerView;
        // The next button sends a media key through AudioManager; the shadow records the key
        // instead of delivering it.
        player.getNextButtonView().performClick();
        AudioManager audio = (AudioManager) launcher.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, shadowOf(audio).getDispatchedMediaKeyEvents().get(0).getKeyCode());
        Intent music = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC);
        // The music intent is made resolvable first, and the songs-list button must then start an
        // intent carrying a selector, as makeMainSelectorActivity builds.
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(music, new android.content.pm.ResolveInfo());
        player.getSongsListButtonView().performClick();
        assertNotNull(started(launcher).getSelector());
    }
}
