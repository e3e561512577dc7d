package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lw.nextgeneartion2.launcher.Launcher;
import com.lw.nextgeneartion2.launcher.R;

import java.text.DateFormatSymbols;
import java.util.List;
import java.util.Locale;

import app.widget.WeatherView;

/**
 * Shared launcher actions and readings. The context is always Launcher.instance.
 */
public final class AppUtils {
    public static boolean isCharging() {
        return ((BatteryManager) Launcher.instance.getSystemService(Context.BATTERY_SERVICE)).isCharging();
    }

    public static String formatSize(long bytes) {
        return Formatter.formatFileSize(Launcher.instance, bytes);
    }

    /** Celsius to Fahrenheit, in integers: 7 gives 44. */
    public static int convertTemperature(int celsius) {
        return celsius * 9 / 5 + 32;
    }

    public static String localizeDay(String englishName) {
        return localize(englishName, DateFormatSymbols.getInstance(Locale.ENGLISH).getWeekdays(), DateFormatSymbols.getInstance(language()).getWeekdays());
    }

    public static String localizeMonth(String englishName) {
        return localize(englishName, DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths(), DateFormatSymbols.getInstance(language()).getMonths());
    }

    /** The name at the same place in the other language's list; an unknown name stays as it is. */
    public static String localize(String englishName, String[] english, String[] local) {
        for (int i = 0; i < english.length; i++) {
            if (english[i].equals(englishName)) {
                return local[i];
            }
        }
        return englishName;
    }

    /** The language of pref_key__language_code, or the device's when none is set. */
    public static Locale language() {
        String code = ThemePreferences.preferences.getString(R.string.pref_key__language_code, "");
        return code.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(code);
    }

    /** 1 while a network with internet access is active, else 0. */
    public static int readNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) Launcher.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ? 1 : 0;
    }

    /** The battery level in percent. */
    public static int readBatteryState() {
        return ((BatteryManager) Launcher.instance.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /** The cell signal level from 0 to 4; 0 without a reading. */
    public static int readSignalState() {
        SignalStrength strength = ((TelephonyManager) Launcher.instance.getSystemService(Context.TELEPHONY_SERVICE)).getSignalStrength();
        return strength != null ? strength.getLevel() : 0;
    }

    public static boolean hasItem(int index, List items) {
        return index < items.size();
    }

    /**
     * An app icon cell, sized, placed and styled by the config. A tap launches the app.
     */
    public static View createItemView(List items, int index, IconConfig config) {
        AppItem item = (AppItem) items.get(index);
        Context context = Launcher.instance;
        PackageManager packageManager = context.getPackageManager();
        RelativeLayout cell = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width * config.widthPercent / 100, config.height * config.heightPercent / 100);
        if (config.layoutRules != null) {
            for (int rule : config.layoutRules) {
                params.addRule(rule);
            }
        }
        cell.setLayoutParams(params);
        cell.setX(config.x);
        cell.setY(config.y);
        ImageView icon = new ImageView(context);
        // Square icons, sized from the cell width; a label, when shown, takes the rest below.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(config.width * config.iconWidthPercent / 100, config.width * config.iconHeightPercent / 100);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        icon.setLayoutParams(iconParams);
        try {
            icon.setImageDrawable(packageManager.getApplicationIcon(item.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageDrawable(packageManager.getDefaultActivityIcon());
        }
        cell.addView(icon);
        if (config.showLabel) {
            TextView label = new TextView(context);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            label.setLayoutParams(labelParams);
            label.setGravity(Gravity.CENTER);
            label.setText(appLabel(item.packageName));
            styleText(label, 8, config.padding * 3 * config.textSizePercent / 100, config.textColor, config.typeface, 1);
            cell.addView(label);
        }
        if (config.enableClick) {
            cell.setOnClickListener(view -> launchApp(item, view));
        }
        cell.setLongClickable(config.enableLongClick);
        return cell;
    }

    public static CharSequence appLabel(String packageName) {
        PackageManager packageManager = Launcher.instance.getPackageManager();
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /**
     * Opens the screen that the tag names: BIND_VIEW binds the CLOCK or CALENDER widget to an app,
     * WEATHER shows the stored weather.
     */
    public static void postEvent(ScreenEvent event, String tag) {
        Launcher launcher = Launcher.instance;
        LinearLayout list = panelList();
        if ("BIND_VIEW".equals(tag)) {
            boolean clock = "CLOCK".equals(event.text);
            addLine(list, launcher.getString(clock ? R.string.clock : R.string.calendar));
            for (AppItem item : launcher.appItems) {
                addLine(list, appLabel(item.packageName)).setOnClickListener(view -> {
                    ThemePreferences prefs = PrefsHolder.getInstance().prefs;
                    prefs.putBoolean(clock ? R.string.pref_key__is_default_clock_changed : R.string.pref_key__is_default_calender_changed, true);
                    prefs.putString(clock ? R.string.pref_key__default_clock_activity_pkg : R.string.pref_key__default_calender_activity_pkg, item.packageName);
                    launcher.prepareOverlay();
                });
            }
        } else if ("WEATHER".equals(tag)) {
            WeatherView weather = new WeatherView(launcher, WeatherView.DEFAULT_SIZE, WeatherView.DEFAULT_SIZE, launcher.getTypeface(), PrefsHolder.getInstance().prefs);
            weather.refreshText();
            addLine(list, weather.temperatureText);
            addLine(list, weather.conditionText);
            addLine(list, weather.cityName);
        }
        showList(list, tag);
    }

    public static LinearLayout panelList() {
        Launcher launcher = Launcher.instance;
        LinearLayout list = new LinearLayout(launcher);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(launcher.padding * 4, launcher.padding * 8, launcher.padding * 4, launcher.padding * 4);
        return list;
    }

    /** Shows the list as a dark full-screen panel. */
    public static void showList(LinearLayout list, String tag) {
        ScrollView panel = new ScrollView(Launcher.instance);
        panel.setBackgroundColor(0xE6000000);
        panel.addView(list);
        showPanel(panel, tag);
    }

    public static TextView addLine(LinearLayout list, CharSequence text) {
        Launcher launcher = Launcher.instance;
        TextView line = new TextView(launcher);
        line.setText(text);
        line.setPadding(0, launcher.padding * 2, 0, launcher.padding * 2);
        styleText(line, 20, launcher.screenWidth / 18, "FFFFFF", launcher.getTypeface(), 1);
        list.addView(line);
        return line;
    }

    /**
     * Ends a user action: shows the interstitial when one is loaded, and asks for the next one.
     */
    public static void finishAction() {
        Launcher launcher = Launcher.instance;
        if (launcher.interstitialAd != null) {
            launcher.interstitialAd.show(launcher);
        }
        launcher.loadAds();
    }

    public static void launchPackage(String packageName) {
        Intent intent = Launcher.instance.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Launcher.instance.startActivity(intent);
        }
    }

    public static void launchApp(AppItem item, View view) {
        launchPackage(item.packageName);
    }

    /** Starts the intent when something on the device handles it. */
    public static void startIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Launcher.instance.getPackageManager().resolveActivity(intent, 0) != null) {
            Launcher.instance.startActivity(intent);
        }
    }

    /** The menu button opens the app drawer. */
    public static void handleIconTap() {
        Launcher.instance.performGesture(2);
    }

    /**
     * Shows a full-screen panel over the home page and keeps it in Launcher.dialogView, closing
     * the one open before.
     */
    public static void showPanel(View view, String tag) {
        Launcher launcher = Launcher.instance;
        if (launcher.dialogView != null && launcher.dialogView != view) {
            launcher.prepareOverlay();
        }
        view.setTag(tag);
        // A panel takes every touch, so none reaches the home page under it.
        view.setClickable(true);
        launcher.rootLayout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        launcher.dialogView = view;
    }

    public static void styleText(TextView view, int maxEms, int textSize, String colorHex, Typeface typeface, int maxLines) {
        view.setMaxEms(maxEms);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setTextColor(Color.parseColor("#" + colorHex));
        view.setTypeface(typeface);
        view.setMaxLines(maxLines);
    }

    /**
     * A cover with the label in its middle, shown while a long job runs.
     */
    public static View createWaitView(int width, int padding, String label, String backgroundColor, String textColor) {
        Launcher launcher = Launcher.instance;
        RelativeLayout cover = new RelativeLayout(launcher);
        cover.setBackgroundColor(Color.parseColor(backgroundColor));
        cover.setClickable(true);
        TextView text = new TextView(launcher);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        text.setLayoutParams(params);
        text.setPadding(padding, padding, padding, padding);
        text.setText(label);
        text.setTextColor(Color.parseColor(textColor));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 20f);
        cover.addView(text);
        return cover;
    }
}
