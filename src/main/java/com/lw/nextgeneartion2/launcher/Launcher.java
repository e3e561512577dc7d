package com.lw.nextgeneartion2.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.lw.nextgeneartion2.launcher.utils.CustomViewPager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.AppItem;
import app.core.AppUtils;
import app.core.IconConfig;
import app.core.LauncherViewRegistry;
import app.core.PrefsHolder;
import app.core.ScreenEvent;
import app.core.ThemePreferences;
import app.launcher.musicpage.MusicLayoutBuilder;
import app.music.MusicHolder;
import app.music.MusicPlayerView;
import core.PanelHelper;
import launcher.events.AdsInitListener;
import launcher.events.ClockUpdater;
import launcher.events.ConsentDismissListener;
import launcher.events.InterstitialLoadCallback;
import launcher.events.LauncherActionTask;
import launcher.events.LauncherHolder;
import launcher.events.PanelStateHandler;
import wallpaper.WallpaperDialog;
import wallpaper.WallpaperLoader;

/**
 * The home screen: the music page in a pager, the app drawer sliding up over it, and full-screen
 * panels over both.
 */
public class Launcher extends Activity {
    public static final int PICK_WALLPAPER = 1;
    /** The ads SDK's sample interstitial unit. */
    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    public static Launcher instance;
    public static LauncherViewRegistry viewRegistry;
    public static Handler clockHandler;
    public static int lastMinute = -1;
    public static int lastHour = -1;
    public static int lastDay = -1;
    public static int tickCount;
    public static int networkState;
    public static int batteryState;
    public static boolean bluetoothEnabled;
    public static int signalState;

    /** Holds the consent SDK's information. */
    public static final class ConsentManager {
        public ConsentInformation consentInformation;
    }

    public int screenWidth;
    public int screenHeight;
    public int padding;
    public final List<AppItem> appItems = new ArrayList<>();
    public ThemePreferences prefs;
    public MusicLayoutBuilder musicLayoutBuilder;
    public Typeface typeface;
    public String accentColor;
    public RelativeLayout rootLayout;
    public View expandedView;
    public float panelOffset;
    public CustomViewPager viewPager;
    public SlidingUpPanelLayout slidingPanel;
    public View dialogView;
    public WallpaperDialog wallpaperDialog;
    public InterstitialAd interstitialAd;
    public boolean interstitialLoading;
    public final AtomicBoolean consentChecked = new AtomicBoolean();
    public final ConsentManager consentManager = new ConsentManager();
    public boolean clockUpdatesAllowed;
    public Runnable clockRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        PrefsHolder.instance = new PrefsHolder(this);
        prefs = PrefsHolder.getInstance().prefs;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // 10 on a 1080-wide screen.
        padding = screenWidth / 108;
        loadApps();
        viewRegistry = new LauncherViewRegistry();

        musicLayoutBuilder = new MusicLayoutBuilder(this, this, prefs);
        accentColor = prefs.getString(R.string.pref_key__accent_color, musicLayoutBuilder.accentColor);
        musicLayoutBuilder.musicHolder = new MusicHolder();
        musicLayoutBuilder.musicHolder.playerView = new MusicPlayerView(this);
        List<View> pages = Collections.singletonList(musicLayoutBuilder.buildLayout());
        viewPager = new CustomViewPager(this);
        viewPager.setAdapter(new LauncherHolder(this, pages));
        RelativeLayout home = new RelativeLayout(this);
        home.setOnTouchListener(new LauncherActionTask(this, this, 0));
        home.addView(viewPager, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // The drawer: the app list, and over it the overlay that stands while it is collapsed.
        RelativeLayout drawer = new RelativeLayout(this);
        expandedView = buildDrawer();
        expandedView.setAlpha(0f);
        drawer.addView(expandedView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout overlay = new RelativeLayout(this);
        drawer.addView(overlay, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        slidingPanel = new SlidingUpPanelLayout(this);
        slidingPanel.setGravity(Gravity.BOTTOM);
        slidingPanel.setPanelHeight(0);
        slidingPanel.setShadowHeight(0);
        slidingPanel.addView(home, new SlidingUpPanelLayout.LayoutParams(SlidingUpPanelLayout.LayoutParams.MATCH_PARENT, SlidingUpPanelLayout.LayoutParams.MATCH_PARENT));
        slidingPanel.addView(drawer, new SlidingUpPanelLayout.LayoutParams(SlidingUpPanelLayout.LayoutParams.MATCH_PARENT, SlidingUpPanelLayout.LayoutParams.MATCH_PARENT));
        PanelStateHandler panelStateHandler = new PanelStateHandler(this, overlay);
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
                panelStateHandler.onPanelStateChanged(newState);
            }
        });
        PanelHelper.instance = new PanelHelper();

        rootLayout = new RelativeLayout(this);
        rootLayout.addView(slidingPanel, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(rootLayout);

        clockHandler = new Handler(Looper.getMainLooper());
        clockRunnable = new ClockUpdater(this);

        consentManager.consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentManager.consentInformation.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, new ConsentDismissListener()),
                formError -> {
                });
        MobileAds.initialize(this, new AdsInitListener(this, 0));
    }

    /** The launchable apps, but for this one. */
    public final void loadApps() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : getPackageManager().queryIntentActivities(main, 0)) {
            if (!info.activityInfo.packageName.equals(getPackageName())) {
                AppItem item = new AppItem();
                item.packageName = info.activityInfo.packageName;
                appItems.add(item);
            }
        }
    }

    /**
     * Every app in appItems in a four-column grid, each with its label.
     */
    public final View buildDrawer() {
        int cellWidth = screenWidth / 4;
        int cellHeight = cellWidth + padding * 4;
        RelativeLayout grid = new RelativeLayout(this);
        grid.setLayoutParams(new RelativeLayout.LayoutParams(-1, (appItems.size() + 3) / 4 * cellHeight + padding * 8));
        for (int i = 0; i < appItems.size(); i++) {
            IconConfig config = musicLayoutBuilder.createIconConfig(cellWidth, cellHeight, i % 4 * cellWidth, padding * 8 + i / 4 * cellHeight, null);
            config.showLabel = true;
            grid.addView(AppUtils.createItemView(appItems, i, config));
        }
        ScrollView drawer = new ScrollView(this);
        drawer.setBackgroundColor(0xE6000000);
        drawer.addView(grid);
        return drawer;
    }

    @Override
    protected void onResume() {
        super.onResume();
        clockUpdatesAllowed = true;
        clockHandler.removeCallbacks(clockRunnable);
        clockHandler.post(clockRunnable);
    }

    @Override
    protected void onPause() {
        clockUpdatesAllowed = false;
        clockHandler.removeCallbacks(clockRunnable);
        super.onPause();
    }

    /** Back closes the open panel, or else the drawer. */
    @Override
    public void onBackPressed() {
        if (dialogView != null) {
            prepareOverlay();
        } else {
            performGesture(3);
        }
    }

    /**
     * The gesture codes: 2 (swipe up) opens the app drawer, 3 (swipe down) closes it, 1 (swipe
     * left) and 4 (swipe right) move to the next and previous page. 5 (a click) does nothing of its
     * own: the press already did the widget's work, and an open panel stays open.
     */
    public void performGesture(int code) {
        switch (code) {
            case 2:
                slidingPanel.setPanelState(PanelState.EXPANDED);
                return;
            case 3:
                slidingPanel.setPanelState(PanelState.COLLAPSED);
                return;
            case 1:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                return;
            case 4:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                return;
        }
    }

    /** Closes the open panel, if any. */
    public void prepareOverlay() {
        if (dialogView != null) {
            rootLayout.removeView(dialogView);
            dialogView = null;
        }
    }

    /** Opens the system image picker; the picked image goes to the wallpaper dialog. */
    public static void handleLongPress() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        instance.startActivityForResult(intent, PICK_WALLPAPER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_WALLPAPER && resultCode == RESULT_OK && data != null && data.getData() != null) {
            new WallpaperLoader(this).load(data.getData());
        }
    }

    /** Offers to bind the clock or the calendar widget to an app. */
    public static void showBindMenu() {
        LinearLayout list = AppUtils.panelList();
        AppUtils.addLine(list, instance.getString(R.string.clock)).setOnClickListener(view -> AppUtils.postEvent(new ScreenEvent().withText("CLOCK"), "BIND_VIEW"));
        AppUtils.addLine(list, instance.getString(R.string.calendar)).setOnClickListener(view -> AppUtils.postEvent(new ScreenEvent().withText("CALENDER"), "BIND_VIEW"));
        AppUtils.showList(list, "BIND_MENU");
    }

    /** Loads one interstitial while none is loaded or loading. */
    public void loadAds() {
        if (interstitialAd != null || interstitialLoading) {
            return;
        }
        interstitialLoading = true;
        InterstitialAd.load(this, AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
    }

    /** Hex digits without '#'. */
    public String getThemeColor() {
        return prefs.getString(R.string.pref_key__theme_color, musicLayoutBuilder.highlightColor);
    }

    public Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(), musicLayoutBuilder.fontPath);
        }
        return typeface;
    }

    /** The icon pack; empty for the apps' own icons. */
    public String getIconStyle() {
        return prefs.getString(R.string.pref_key__iconpack_xml_name, "");
    }

    public String getLauncherId() {
        return getPackageName();
    }
}
