/*
 * Builds the view tree for a launcher page that combines a music player with clock, weather,
 * battery, storage, date and forecast widgets and a set of app shortcut icons. buildLayout creates
 * a root RelativeLayout and a transparent background layer. It places the tab panel, the music
 * player's child views and the widgets at pixel positions worked out from Launcher.instance's
 * screen width, height and padding, and registers many of them with Launcher.viewRegistry. It
 * finishes by calling layoutIcons, which puts app items 0 to 3 into the tab panel and items 4 to 7
 * into the clock view, using IconConfig objects from createIconConfig. musicHolder must be set
 * before buildLayout runs. layoutIcons depends on the tabView and iconGridView fields that
 * buildLayout fills in.
 */
package app.launcher.musicpage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lw.nextgeneartion2.launcher.Launcher;
import com.lw.nextgeneartion2.launcher.R;
import com.lw.nextgeneartion2.launcher.customkeyboard.CustomKeyboardView1;
import com.lw.nextgeneartion2.launcher.customkeyboard.CustomKeyboardView2;

import java.util.ArrayList;
import java.util.List;

import launcher.events.LauncherActionTask;

import app.actions.ClickActionListener;
import app.widget.BatteryView;
import app.widget.CircleProgressView;
import app.widget.CircleView;
import app.widget.ClockView;
import app.widget.DateView;
import app.widget.DragTouchListener;
import app.widget.DrawableView;
import app.widget.ShortcutTouchHandler;
import app.widget.ForecastView;
import app.widget.ShapePanelView;
import app.widget.StorageView;
import app.widget.WeatherView;
import app.widget.WidgetTouchHandler;

import app.core.AppUtils;
import app.core.IconConfig;
import app.core.LauncherViewRegistry;
import app.core.PrefsHolder;
import app.core.ThemePreferences;

import app.util.ViewUtils;
import drawing.PaintUtils;
import app.resources.ResourceStrings;
import app.music.MusicHolder;
import app.music.MusicPlayerView;

public final class MusicLayoutBuilder {

    public final Context context;
    public final ThemePreferences prefs;

    public final String themeListType = "THEME_APP_LIST_TYPE_SIDE";
    public final int columnCount = 2;
    public final int rowCount = 1;
    public final int iconGap = 15;
    public final int paddingSmall = 10;
    public final int paddingTiny = 8;
    public final String accentColor = "00FF00";
    public final String fontPath = "fonts/Alata-Regular.ttf";
    public final String textColor = "FFFFFF";
    public final int titleSize = 44;
    public final int emptyIndex = -1;
    public final int textSmall = 18;
    public final int textMedium = 22;
    public final int largeSize = 100;
    public final int widthCap = 100;
    public final int heightCap = 60;
    public final int smallHeight = 60;
    public final int mediumSize = 100;
    public final int lineWidth = 2;
    public final String highlightColor = "00FF00";
    public final String launcherId;
    public final int alphaValue = 33;
    public final float ratio = 0.1f;


    /**
     * Replaced with a new layout on each buildLayout call; it is the tree that buildLayout
     * returns.
     */
    public RelativeLayout rootLayout;
    /**
     * Holds the ClockView that buildLayout creates. layoutIcons adds app items 4 to 7 into it, so
     * it must be non-null before layoutIcons runs.
     */
    public ClockView iconGridView;
    /**
     * The bottom tab panel that buildLayout creates; layoutIcons adds app items 0 to 3 into it.
     */
    public ShapePanelView tabView;

    /**
     * Must be set before buildLayout is called, because buildLayout reads its playerView without a
     * null check.
     */
    public MusicHolder musicHolder;

    /**
     * Reads the launcher id from the static Launcher.instance, so that instance must already
     * exist. It then writes fixed preference values: the app name from resources, an empty
     * icon-pack XML name, and colouring turned on for white and line icons with colour ffffff.
     * These writes replace whatever was stored under those keys each time a builder is
     * constructed.
     */
    public MusicLayoutBuilder(Launcher launcher, Launcher context, ThemePreferences prefs) {
        PrefsHolder.getInstance();
        this.launcherId = Launcher.instance.getLauncherId();
        this.context = launcher;
        this.prefs = prefs;
        String defaultText = ResourceStrings.defaultText;
        prefs.putString(R.string.pref_key__app_name, launcher.getString(R.string.app_name));
        prefs.putString(R.string.pref_key__iconpack_xml_name, "");
        prefs.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        prefs.putColor(R.string.pref_key__white_icon_color, "ffffff");
        prefs.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        prefs.putColor(R.string.pref_key__line_icon_color, "ffffff");
    }

    /**
     * Each of the eight slots is filled only when AppUtils.hasItem reports an item at that index,
     * so a shorter app list leaves the later slots empty. Every icon uses the same square size,
     * the cell width minus twice the padding.
     */
    public final void layoutIcons() {

        List appItems = Launcher.instance.appItems;

        int screenHeight = Launcher.instance.screenHeight;
        int screenWidth = Launcher.instance.screenWidth;
        int padding = Launcher.instance.padding;

        // Example with a 1080 by 1920 screen and padding 10: cell is 154, so each icon is 134
        // square, and tabIconY is -32.
        int cell = screenWidth / 7;
        // Because the height is negated before the integer division, the offset is one sixtieth of
        // the screen height, rounded toward zero.
        int tabIconY = -screenHeight / 60;
        // The tab icons are pinned to the bottom of the tab panel.
        int[] rules = {RelativeLayout.ALIGN_PARENT_BOTTOM};

        // The first tab icon sits twice the padding in from the left edge, for example x = 20 with
        // padding 10.
        IconConfig config1 = createIconConfig(cell - padding * 2, cell - padding * 2, padding * 2, tabIconY, rules);

        if (AppUtils.hasItem(0, appItems)) {
            tabView.addView(AppUtils.createItemView(appItems, 0, config1));
        }

        // The second tab icon starts one sixth of the way across the screen, for example x = 180
        // on a 1080-wide screen.
        IconConfig config2 = createIconConfig(cell - padding * 2, cell - padding * 2, Launcher.instance.screenWidth / 6, tabIconY, rules);
        if (AppUtils.hasItem(1, appItems)) {
            tabView.addView(AppUtils.createItemView(appItems, 1, config2));
        }

        // Java applies the divide-by-two and times-two to the bracketed sum, so an odd sum loses
        // one. With width 1080 and padding 10 this is 1080 - ((154 + 10) / 2 * 2) - 70 = 1080 -
        // 164 - 70 = 846.
        IconConfig config3 = createIconConfig(
                cell - padding * 2,
                cell - padding * 2,
                Launcher.instance.screenWidth - ((Launcher.instance.screenWidth / 7) + Launcher.instance.padding) / 2 * 2 - Launcher.instance.padding * 7
                , tabIconY,
                rules
        );
        if (AppUtils.hasItem(2, appItems)) {
            tabView.addView(AppUtils.createItemView(appItems, 2, config3));
        }

        // Half a seventh of the width and four paddings are taken from the right edge. With width
        // 1080 and padding 10 that is 1080 - 77 - 40 = 963.
        IconConfig config4 = createIconConfig(
                cell - padding * 2,
                cell - padding * 2,
                Launcher.instance.screenWidth - Launcher.instance.screenWidth / 7 / 2 - Launcher.instance.padding * 4,
                tabIconY,
                rules);
        if (AppUtils.hasItem(3, appItems)) {
            tabView.addView(AppUtils.createItemView(appItems, 3, config4));
        }

        // Repeats the width and height formulas that buildLayout uses for the clock view, so these
        // icon positions stay relative to the clock's size; if one set changes, the other must
        // change with it. With width 1080 and padding 10, width is 830 and cellSize is 830 / 14 =
        // 59.
        int width = Launcher.instance.screenWidth * 3 / 4 + Launcher.instance.padding * 2;
        int height = ViewUtils.scaleAndAdd(Launcher.instance.screenHeight, 3, 8, Launcher.instance.padding * 2);
        int cellSize = width / 14;
        // The clock-area icons get null layout rules, so they are placed only by their x and y
        // inside the clock view. Here x = 10 + 59 = 69, and y is one tenth of the screen height,
        // 192 for a 1920-high screen.
        IconConfig config5 = createIconConfig(cell - padding * 2, cell - padding * 2, Launcher.instance.padding + cellSize, Launcher.instance.screenHeight / 10, null);
        if (AppUtils.hasItem(4, appItems)) {
            iconGridView.addView(AppUtils.createItemView(appItems, 4, config5));
        }

        // The right column uses x = width - width / 4 - padding * 5 / 2 + cellSize, which is 830 -
        // 207 - 25 + 59 = 657 for the same example.
        IconConfig config6 = createIconConfig(
                cell - padding * 2,
                cell - padding * 2,
                width - width / 4 - Launcher.instance.padding * 5 / 2 + cellSize,
                Launcher.instance.screenHeight / 10,
                null
        );
        if (AppUtils.hasItem(5, appItems)) {
            iconGridView.addView(AppUtils.createItemView(appItems, 5, config6));
        }

        // Shares x with item 4 but moves down by half the clock height plus a cell, giving the
        // lower-left slot of a two-by-two grid.
        IconConfig config7 = createIconConfig(cell - padding * 2, cell - padding * 2, (Launcher.instance.padding) + cellSize, (Launcher.instance.padding) / 2 + (height / 2) + cellSize, null);
        if (AppUtils.hasItem(6, appItems)) {
            iconGridView.addView(AppUtils.createItemView(appItems, 6, config7));
        }

        // Uses the right-column x of item 5 and the lower-row y of item 7, which completes the
        // two-by-two grid in the clock view.
        IconConfig config8 = createIconConfig(
                cell - padding * 2,
                cell - padding * 2,
                width - width / 4 - Launcher.instance.padding * 5 / 2 + cellSize,
                (Launcher.instance.padding) / 2 + (height / 2) + cellSize,
                null
        );
        if (AppUtils.hasItem(7, appItems)) {
            iconGridView.addView(AppUtils.createItemView(appItems, 7, config8));
        }
    }

    /**
     * Every call creates new views, registers them again with Launcher.viewRegistry and adds one
     * more weather view to its list. Children of a RelativeLayout draw in the order they are
     * added, and later ones get touches first. The background layer is added first, so the music
     * player and bottom panel added after it sit on top of all the widgets in that layer.
     */
    public RelativeLayout buildLayout() {
        rootLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootParams =
                new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParams);

        // Both keyboard views take the current theme colour through static setters before any page
        // view is built.
        CustomKeyboardView1.setColor(Launcher.instance.getThemeColor());
        CustomKeyboardView2.setColor(Launcher.instance.getThemeColor());

        RelativeLayout backgroundLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams backgroundParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        backgroundLayout.setLayoutParams(backgroundParams);
        backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(backgroundLayout);

        int panelWidth = Launcher.instance.screenWidth;
        int screenHeight = Launcher.instance.screenHeight;
        // The tab panel is seven twentieths of the screen height, for example 1920 * 7 / 20 = 672.
        int panelHeight = screenHeight * 7 / 20;

        String shapeFill = Launcher.instance.getThemeColor();

        Typeface typeface = Launcher.instance.getTypeface();
        // The panel's fields are assigned directly; its labels start empty and only get text from
        // resources inside the size check below.
        ShapePanelView tabPanel = new ShapePanelView(context);
        tabPanel.appsLabel = "";
        tabPanel.musicLabel = "";
        tabPanel.attached = false;
        tabPanel.context = context;
        tabPanel.colorHex = shapeFill;
        tabPanel.setOnTouchListener(new LauncherActionTask(tabPanel, context, 2));
        // Measurements, paints, path and labels are set only when at least one dimension is
        // non-zero.
        if (panelWidth != 0 || panelHeight != 0) {
            tabPanel.width = panelWidth;
            tabPanel.height = panelHeight;
            tabPanel.typeface = typeface;
            // Every length is a multiple of one sixtieth of the width. For width 1080, unit is 18,
            // giving gap 9, stroke 4, pad 27, inset 63, slant 45, tip 81 and edge 36.
            tabPanel.unit = panelWidth / 60;
            tabPanel.gap = tabPanel.unit / 2;
            tabPanel.stroke = tabPanel.unit / 4;
            tabPanel.pad = tabPanel.unit * 3 / 2;
            tabPanel.inset = tabPanel.unit * 7 / 2;
            tabPanel.slant = tabPanel.unit * 5 / 2;
            tabPanel.tip = tabPanel.unit * 9 / 2;
            tabPanel.edge = tabPanel.unit * 2;
            // Horizontal anchors sit at fixed fractions of the width, for example 270, 540, 405,
            // 675 and 810 for width 1080. midY is three quarters of the height, 504 for a 672-high
            // panel.
            tabPanel.left = panelWidth / 4;
            tabPanel.textX = panelWidth / 2;
            tabPanel.centerX = panelWidth * 3 / 8;
            tabPanel.rightX = panelWidth * 5 / 8;
            tabPanel.right = panelWidth * 3 / 4;
            tabPanel.midY = panelHeight * 3 / 4;
            tabPanel.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tabPanel.path = new Path();
            tabPanel.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            tabPanel.textPaint.setStyle(Paint.Style.FILL);
            tabPanel.textPaint.setColor(Color.WHITE);
            // Label text is one twentieth of the width, 54 pixels for width 1080, and is centred
            // on its x coordinate.
            tabPanel.textPaint.setTextSize(panelWidth / 20);
            tabPanel.textPaint.setTextAlign(Paint.Align.CENTER);
            tabPanel.appsLabel = context.getResources().getString(R.string.apps);
            tabPanel.musicLabel = context.getResources().getString(R.string.music);
        }
        // Stored in the field so that layoutIcons can later add the tab icons to this panel.
        tabView = tabPanel;
        RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(panelWidth, panelHeight);
        // Aligned to the bottom of the background layer.
        tabParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tabView.setLayoutParams(tabParams);
        tabView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(tabView);
        // Throws NullPointerException if musicHolder was not set before this call.
        MusicPlayerView musicPlayerView = musicHolder.playerView;
        RelativeLayout.LayoutParams musicParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        musicParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicPlayerView.setLayoutParams(musicParams);
        musicPlayerView.setBackgroundColor(Color.TRANSPARENT);
        // An Android view may have only one parent. Detaching the shared player view from its
        // previous parent lets addView succeed when the layout is built again.
        if (musicPlayerView.getParent() != null) {
            ((ViewGroup) musicPlayerView.getParent()).removeView(musicPlayerView);
        }
        rootLayout.addView(musicPlayerView);

        // The base view and the song-list back view are first set to fill their parent and be
        // centred in it.
        View musicBaseView = musicPlayerView.getMusicBaseView();
        RelativeLayout.LayoutParams baseParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        baseParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicBaseView.setLayoutParams(baseParams);
        musicBaseView.setBackgroundColor(Color.TRANSPARENT);

        View musicSongListBackView = musicPlayerView.getMusicSongListBackView();
        RelativeLayout.LayoutParams songListParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        songListParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicSongListBackView.setLayoutParams(songListParams);

        // Uses the same size as the tab panel, so the player controls line up with the tab area at
        // the bottom of the screen.
        int panel2Width = Launcher.instance.screenWidth;
        int panel2Height = Launcher.instance.screenHeight * 7 / 20;

        RelativeLayout bottomPanel = new RelativeLayout(context);
        RelativeLayout.LayoutParams bottomPanelParams = new RelativeLayout.LayoutParams(panel2Width, panel2Height);
        bottomPanel.setLayoutParams(bottomPanelParams);
        // The rule is added after setLayoutParams but still applies, because the view keeps a
        // reference to this same params object.
        bottomPanelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomPanel.setBackgroundColor(Color.TRANSPARENT);
        // Replaces the full-size params set on the base view a few lines earlier. The base view is
        // resized to the bottom-panel size and pinned to the bottom with its offset reset to zero.
        RelativeLayout.LayoutParams musicBodyParams = new RelativeLayout.LayoutParams(panel2Width, panel2Height);
        musicPlayerView.getMusicBaseView().setLayoutParams(musicBodyParams);
        musicPlayerView.getMusicBaseView().setY(0);
        musicPlayerView.getMusicBaseView().setX(0);
        musicBodyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Transport buttons are squares four paddings wide, 40 pixels with padding 10.
        int playButtonSize = Launcher.instance.padding * 4;
        // Old children are cleared before a new wrapper and icon are inserted at index 0, so
        // rebuilding does not stack duplicate icons.
        musicPlayerView.getPlayButtonView().removeAllViews();
        RelativeLayout playButtonContainer = musicPlayerView.getPlayButtonView();
        ViewUtils.setLayoutSize(playButtonSize, playButtonSize, playButtonContainer);
        // Centres the play button horizontally: with width 1080 and size 40, x = 540 - 20 = 520.
        playButtonContainer.setX((float) panel2Width / 2 - playButtonSize / 2.0F);
        playButtonContainer.setY(Launcher.instance.padding * 4);
        RelativeLayout playIconWrapper = new RelativeLayout(context);
        ViewUtils.setLayoutSize(playButtonSize, playButtonSize, playIconWrapper);
        playButtonContainer.addView(playIconWrapper, 0);
        ImageView playIcon = new ImageView(context);
        playIcon.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        playIcon.setImageResource(R.drawable.play);
        playIconWrapper.addView(playIcon, 0);
        musicPlayerView.getNextButtonView().removeAllViews();
        RelativeLayout nextButtonContainer = musicPlayerView.getNextButtonView();
        ViewUtils.setLayoutSize(playButtonSize, playButtonSize, nextButtonContainer);
        nextButtonContainer.setY(Launcher.instance.padding * 4);
        // The next button starts at 65% of the width (702 for width 1080), and the previous button
        // below starts at 28% (302.4).
        nextButtonContainer.setX(panel2Width * 65 / 100.0F);
        RelativeLayout nextIconWrapper = new RelativeLayout(context);
        ViewUtils.setLayoutSize(playButtonSize, playButtonSize, nextIconWrapper);
        nextButtonContainer.addView(nextIconWrapper, 0);
        ImageView nextIcon = new ImageView(context);
        nextIcon.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        nextIcon.setImageResource(R.drawable.next);
        nextIconWrapper.addView(nextIcon, 0);
        musicPlayerView.getPreviousButtonView().removeAllViews();
        RelativeLayout previousButtonContainer = musicPlayerView.getPreviousButtonView();
        ViewUtils.setLayoutSize(playButtonSize, playButtonSize, previousButtonContainer);
        previousButtonContainer.setY(Launcher.instance.padding * 4);
        previousButtonContainer.setX(panel2Width * 28 / 100.0F);
        RelativeLayout previousIconWrapper = new RelativeLayout(context);
        ViewUtils.setLayoutSize(playButtonSize, playButtonSize, previousIconWrapper);
        previousButtonContainer.addView(previousIconWrapper, 0);
        ImageView previousIcon = new ImageView(context);
        previousIcon.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        previousIcon.setImageResource(R.drawable.previous);
        previousIconWrapper.addView(previousIcon);
        musicPlayerView.getSongsListButtonView().removeAllViews();
        RelativeLayout songListButtonContainer = musicPlayerView.getSongsListButtonView();
        // The song-list button is one ninth of the width, 120 for width 1080. It sits at x = 945 -
        // 30 = 915 and y = 2 * padding, above the transport row.
        int songListButtonSize = panel2Width / 9;
        RelativeLayout.LayoutParams songListButtonParams =
                new RelativeLayout.LayoutParams(songListButtonSize, songListButtonSize);
        songListButtonContainer.setLayoutParams(songListButtonParams);
        songListButtonContainer.setY(Launcher.instance.padding * 2);
        songListButtonContainer.setX(Launcher.instance.screenWidth * 7 / 8.0F - Launcher.instance.padding * 3);
        RelativeLayout songListIconWrapper = new RelativeLayout(context);
        // The icon wrapper is only playButtonSize square, so it is smaller than the song-list
        // button container around it.
        ViewUtils.setLayoutSize(playButtonSize, playButtonSize, songListIconWrapper);
        songListButtonContainer.addView(songListIconWrapper, 0);
        ImageView songListIcon = new ImageView(context);
        songListIcon.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        songListIcon.setImageResource(R.drawable.playlist);
        songListIconWrapper.addView(songListIcon);
        // The seek bar is 60% of the width, for example 648, centred at x = 540 - 324 = 216. It
        // sits at 19% of the screen height, 364.8 for a 1920-high screen.
        int progressBarWidth = panel2Width * 60 / 100;
        RelativeLayout.LayoutParams progressBarParams =
                new RelativeLayout.LayoutParams(progressBarWidth, playButtonSize);
        musicPlayerView.getSeekBarView().setLayoutParams(progressBarParams);
        musicPlayerView.getSeekBarView().setY((float) (Launcher.instance.screenHeight * 19) / 100);
        musicPlayerView.getSeekBarView().setX((float) panel2Width / 2 - progressBarWidth / 2.0F);
        // Each time label is one seventh of the width, 154 for width 1080. The start label sits
        // flush left of the seek bar (216 - 154 = 62), and the end label below starts at its right
        // end (540 + 324 = 864).
        int songTimeTextWidth = panel2Width / 7;
        RelativeLayout.LayoutParams songStartTimeParams =
                new RelativeLayout.LayoutParams(songTimeTextWidth, playButtonSize);
        musicPlayerView.getSongStartTimeView().setLayoutParams(songStartTimeParams);
        musicPlayerView.getSongStartTimeView().setGravity(Gravity.CENTER);
        // Both time labels show 00:00 until the player updates them.
        musicPlayerView.getSongStartTimeView().setText("00:00");
        musicPlayerView.getSongStartTimeView().setTextColor(Color.WHITE);
        musicPlayerView.getSongStartTimeView().setX((float) panel2Width / 2 - progressBarWidth / 2.0F - songTimeTextWidth);
        musicPlayerView.getSongStartTimeView().setY((float) (Launcher.instance.screenHeight * 19) / 100);
        musicPlayerView.getSongStartTimeView().setTypeface(Launcher.instance.getTypeface());
        RelativeLayout.LayoutParams songEndTimeParams =
                new RelativeLayout.LayoutParams(songTimeTextWidth, playButtonSize);
        musicPlayerView.getSongEndTimeView().setLayoutParams(songEndTimeParams);
        musicPlayerView.getSongEndTimeView().setGravity(Gravity.CENTER);
        musicPlayerView.getSongEndTimeView().setText("00:00");
        musicPlayerView.getSongEndTimeView().setTextColor(Color.WHITE);
        musicPlayerView.getSongEndTimeView().setX((float) panel2Width / 2 + progressBarWidth / 2.0F);
        musicPlayerView.getSongEndTimeView().setY((float) (Launcher.instance.screenHeight * 19) / 100);
        musicPlayerView.getSongEndTimeView().setTypeface(Launcher.instance.getTypeface());
        musicPlayerView.getAlbumButtonView().removeAllViews();
        RelativeLayout albumButtonContainer = musicPlayerView.getAlbumButtonView();
        // The album button is a square one sixth of the width, 180 for width 1080. It sits at x =
        // 810 and y = 672 * 24 / 100 = 161.28 within a 672-high panel.
        int albumSize = Launcher.instance.screenWidth / 6;
        RelativeLayout.LayoutParams albumParams =
                new RelativeLayout.LayoutParams(albumSize, albumSize);
        albumButtonContainer.setLayoutParams(albumParams);
        albumButtonContainer.setY((float) (panel2Height * 24) / 100);
        albumButtonContainer.setX((float) (panel2Width * 3) / 4);
        int innerCircleSize = Launcher.instance.screenWidth / 6;
        CircleView albumBackground = new CircleView(innerCircleSize, innerCircleSize, context, Launcher.instance.getThemeColor());
        // Gives the song-list icon wrapper a new playButtonSize square of params; the album views
        // are not affected by this call.
        songListIconWrapper.setLayoutParams(new RelativeLayout.LayoutParams(playButtonSize, playButtonSize));
        albumBackground.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(albumBackground);
        albumButtonContainer.addView(albumBackground, 0);
        // Integer division makes the icon inset a quarter of the padding, 2 pixels for padding 10.
        int albumIconPadding = Launcher.instance.padding / 4;
        ImageView albumIcon = new ImageView(context);
        albumIcon.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        albumIcon.setPadding(albumIconPadding, albumIconPadding, albumIconPadding, albumIconPadding);
        albumIcon.setImageResource(R.drawable.music_node);
        albumBackground.addView(albumIcon, 0);
        // The singer and song names are as wide as the seek bar and as tall as a button. MARQUEE
        // scrolling only runs on a single-line TextView that is selected, which is why
        // setSingleLine and setSelected(true) are both called.
        RelativeLayout.LayoutParams singerNameParams =
                new RelativeLayout.LayoutParams(progressBarWidth, playButtonSize);
        musicPlayerView.getSingerNameView().setLayoutParams(singerNameParams);
        musicPlayerView.getSingerNameView().setText(context.getResources().getString(R.string.Unknown));
        musicPlayerView.getSingerNameView().setTextColor(Color.WHITE);
        musicPlayerView.getSingerNameView().setMaxLines(1);
        musicPlayerView.getSingerNameView().setMarqueeRepeatLimit(5000);
        musicPlayerView.getSingerNameView().setSelected(true);
        musicPlayerView.getSingerNameView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
        musicPlayerView.getSingerNameView().setSingleLine(true);
        musicPlayerView.getSingerNameView().setGravity(Gravity.CENTER_VERTICAL);
        // The singer line sits at 30% of the panel height and the song name below at 40%, both
        // starting at 10% of the width (108 for width 1080).
        musicPlayerView.getSingerNameView().setY((float) (panel2Height * 3) / 10);
        musicPlayerView.getSingerNameView().setX((float) (panel2Width * 10) / 100);
        musicPlayerView.getSingerNameView().setTypeface(Launcher.instance.getTypeface());
        RelativeLayout.LayoutParams songNameParams =
                new RelativeLayout.LayoutParams(progressBarWidth, playButtonSize);
        musicPlayerView.getSongNameView().setLayoutParams(songNameParams);
        musicPlayerView.getSongNameView().setText(context.getResources().getString(R.string.Unknown));
        musicPlayerView.getSongNameView().setTextColor(Color.WHITE);
        musicPlayerView.getSongNameView().setMaxLines(1);
        musicPlayerView.getSongNameView().setMarqueeRepeatLimit(5000);
        musicPlayerView.getSongNameView().setSelected(true);
        musicPlayerView.getSongNameView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
        musicPlayerView.getSongNameView().setSingleLine(true);
        musicPlayerView.getSongNameView().setGravity(Gravity.CENTER_VERTICAL);
        musicPlayerView.getSongNameView().setY((float) (panel2Height * 40) / 100);
        musicPlayerView.getSongNameView().setX((float) (panel2Width * 10) / 100);
        musicPlayerView.getSongNameView().setTypeface(Launcher.instance.getTypeface());
        rootLayout.addView(bottomPanel);

        // The tab panel joins the background layer here, after the player and bottom panel were
        // already added to the root.
        backgroundLayout.addView(tabView);

        int forecastWidth = Launcher.instance.screenWidth;
        // The forecast area is three fifths of the screen height, 1152 for a 1920-high screen, and
        // uses one sixtieth of the width as its unit, 18 for width 1080.
        int forecastHeight = Launcher.instance.screenHeight * 3 / 5;
        String forecastColor = Launcher.instance.getThemeColor();
        Typeface forecastTypeface = Launcher.instance.getTypeface();
        int forecastUnit = forecastWidth / 60;
        RelativeLayout forecastLayout = new RelativeLayout(context);
        forecastLayout.setLayoutParams(new RelativeLayout.LayoutParams(forecastWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
        forecastLayout.setBackgroundColor(Color.TRANSPARENT);

        ForecastView forecastView = new ForecastView(context);
        forecastView.label = "";
        forecastView.attached = false;
        forecastView.iconTint = forecastColor;
        forecastView.setOnTouchListener(new WidgetTouchHandler(forecastView, context, forecastHeight, 0));
        if (forecastWidth != 0 || forecastHeight != 0) {
            forecastView.rightEdge = forecastWidth;
            forecastView.bottomEdge = forecastHeight;
            forecastView.strokeSize = forecastUnit;
            forecastView.typeface = forecastTypeface;
            // tileSize gets twice the unit (36 for the example), and the local copy is used below
            // to work out rowOffset.
            int doubleUnit = forecastView.tileSize = forecastUnit * 2;
            // The chained assignment sets textInset to 54, then gap to 27.
            int unitAndHalf = forecastView.gap = (forecastView.textInset = forecastUnit * 3) / 2;
            // columnOffset is two and a half units (45 for the example) and is also used as the
            // text size.
            forecastView.columnOffset = forecastUnit * 5 / 2;
            // For width 1080 these horizontal values are 216, 180 and 120.
            forecastView.leftEdge = forecastWidth / 5;
            forecastView.totalWidth = forecastWidth / 6;
            forecastView.cornerSize = forecastWidth / 9;
            // baseline is seven eighths of the height, 1008 for the example. rowOffset = (1152 -
            // 27 - (1008 - 36)) / 2 = 153 / 2 = 76.
            int sevenEighthsHeight = forecastView.baseline = forecastHeight * 7 / 8;
            forecastView.rowOffset = (forecastHeight - unitAndHalf - (sevenEighthsHeight - doubleUnit)) / 2;
            forecastView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            forecastView.path = new Path();
            forecastView.label = "G";
            forecastView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            forecastView.textPaint.setStyle(Paint.Style.FILL);
            forecastView.textPaint.setTextAlign(Paint.Align.CENTER);
            forecastView.textPaint.setTextSize(forecastView.columnOffset);
            forecastView.textPaint.setColor(Color.WHITE);
        }
        forecastView.setLayoutParams(new RelativeLayout.LayoutParams(forecastWidth, forecastHeight));
        forecastView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(forecastView);
        forecastLayout.addView(forecastView);

        // The date strip is one sixth of the forecast height, 192 for the example. Its values are
        // then 36 (tile), 45 (text), 270 (corner), 405 and 675 (edges) and 180 (inset).
        int dateHeight = forecastHeight / 6;
        DateView dateView = new DateView(context);
        dateView.dayText = "";
        dateView.dateText = "";
        dateView.monthText = "";
        dateView.attached = false;
        dateView.colorHex = forecastColor;
        dateView.setOnTouchListener(new ShortcutTouchHandler(dateView, context, forecastWidth, dateHeight, 1));
        if (forecastWidth != 0 || dateHeight != 0) {
            dateView.width = forecastWidth;
            dateView.height = dateHeight;
            dateView.strokeSize = forecastUnit;
            dateView.typeface = forecastTypeface;
            dateView.tileSize = forecastUnit * 2;
            dateView.textSize = forecastUnit * 5 / 2;
            dateView.cornerSize = forecastWidth / 4;
            dateView.leftEdge = forecastWidth * 3 / 8;
            dateView.rightEdge = forecastWidth * 5 / 8;
            dateView.textInset = forecastWidth / 6;
            dateView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dateView.path = new Path();
            dateView.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dateView.textPaint.setStyle(Paint.Style.FILL);
            dateView.textPaint.setTextAlign(Paint.Align.CENTER);
            dateView.textPaint.setTextSize(dateView.textSize);
            dateView.textPaint.setColor(Color.WHITE);
        }
        dateView.setLayoutParams(new RelativeLayout.LayoutParams(forecastWidth, dateHeight));
        dateView.setBackgroundColor(Color.TRANSPARENT);
        // The date view is stored in its own registry field instead of going through register.
        Launcher.viewRegistry.dateView = dateView;
        forecastLayout.addView(dateView);

        // The menu button is one eighth of the forecast height wide (144) and half a unit taller
        // (153). Its icon bounds extend one third of each size around the centre, giving 24..120
        // by 25..127.
        int menuWidth = forecastHeight / 8;
        int menuHeight = forecastUnit / 2 + menuWidth;
        DrawableView appMenuBtn = new DrawableView(context);
        appMenuBtn.attached = false;
        appMenuBtn.setOnTouchListener(new ShortcutTouchHandler(appMenuBtn, context, menuWidth, menuHeight, 0));
        if (menuWidth != 0 || menuHeight != 0) {
            int centerX = menuWidth / 2;
            int centerY = menuHeight / 2;
            int thirdWidth = menuWidth / 3;
            int thirdHeight = menuHeight / 3;
            appMenuBtn.icon = appMenuBtn.getResources().getDrawable(R.drawable.dots_vertical);
            appMenuBtn.icon.setBounds(centerX - thirdWidth, centerY - thirdHeight, centerX + thirdWidth, centerY + thirdHeight);
        }
        appMenuBtn.setLayoutParams(new RelativeLayout.LayoutParams(menuWidth, menuHeight));
        appMenuBtn.setBackgroundColor(Color.TRANSPARENT);
        // Places the menu button near the right side at x = 1080 - 154.29 - 9 ≈ 916.7, and two
        // units above the forecast baseline at y = 1008 - 36 = 972.
        appMenuBtn.setX(forecastWidth - forecastWidth / 7.0F - forecastUnit / 2.0F);
        appMenuBtn.setY(forecastHeight * 7 / 8.0F - forecastUnit * 2);
        Launcher.viewRegistry.register(appMenuBtn);
        forecastLayout.addView(appMenuBtn);
        backgroundLayout.addView(forecastLayout);

        // The battery view is three eighths of the width by one sixth of the height (405 by 320
        // for a 1080 by 1920 screen). It is given no offset, so it stays at the top-left of the
        // background layer.
        BatteryView batteryView = new BatteryView(Launcher.instance.screenWidth * 3 / 8, Launcher.instance.screenHeight / 6, context, Launcher.instance.getTypeface(), Launcher.instance.getThemeColor());
        batteryView.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 3 / 8, Launcher.instance.screenHeight / 6));
        batteryView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.batteryView = batteryView;
        backgroundLayout.addView(batteryView);

        // The storage view is a third of the width by a seventh of the height. It sits at x = 720
        // and y = 64 for a 1080 by 1920 screen, in the top-right corner.
        StorageView storageView = new StorageView(context, Launcher.instance.screenWidth / 3, Launcher.instance.screenHeight / 7, Launcher.instance.getThemeColor(), Launcher.instance.getTypeface());
        storageView.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 3, Launcher.instance.screenHeight / 7));
        storageView.setX((float) (Launcher.instance.screenWidth * 2) / 3);
        storageView.setY(Launcher.instance.screenHeight / 30.0F);
        storageView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.storageView = storageView;
        backgroundLayout.addView(storageView);

        // The weather view is half the width by a sixth of the height, centred horizontally, with
        // y at 45% of the screen height (864 for the example).
        WeatherView weatherView = new WeatherView(context, Launcher.instance.screenWidth / 2, (Launcher.instance.screenHeight / 6), Launcher.instance.getTypeface(), prefs);
        RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 2, (Launcher.instance.screenHeight / 6));
        weatherView.setLayoutParams(weatherParams);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        weatherParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherView.setY((float) (Launcher.instance.screenHeight * 45 / 100));
        LauncherViewRegistry registry = Launcher.viewRegistry;
        // The list is created on first use, and every build adds its weather view to it.
        if (registry.weatherViews == null) {
            registry.weatherViews = new ArrayList<>();
        }
        registry.weatherViews.add(weatherView);
        backgroundLayout.addView(weatherView);

        // Same size formulas as layoutIcons. clockX is an eighth of the width less one padding,
        // 135 - 10 = 125 for the example.
        int clockWidth = Launcher.instance.screenWidth * 3 / 4 + Launcher.instance.padding * 2;
        int clockHeight = ViewUtils.scaleAndAdd(Launcher.instance.screenHeight, 3, 8, Launcher.instance.padding * 2);
        int clockX = Launcher.instance.screenWidth / 8 - Launcher.instance.padding;
        int clockY = ViewUtils.scaleAndAdd(Launcher.instance.padding, 5, 2, Launcher.instance.screenHeight / 8);
        String clockColor = Launcher.instance.getThemeColor();
        Typeface clockTypeface = Launcher.instance.getTypeface();
        // The clock is kept in iconGridView so that layoutIcons can place app items 4 to 7 inside
        // it.
        iconGridView = new ClockView(clockWidth, clockHeight, context, clockTypeface, clockColor);
        iconGridView.setLayoutParams(new RelativeLayout.LayoutParams(clockWidth, clockHeight));
        iconGridView.setX(clockX);
        iconGridView.setY(clockY);
        iconGridView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.clockView = iconGridView;
        // The ring's diameter is a third of the clock width plus one padding, 830 / 3 + 10 = 286
        // for the example.
        int clockThird = clockWidth / 3;
        int circleDiameter = clockThird + Launcher.instance.padding;
        CircleProgressView progressCircle = new CircleProgressView(context);
        progressCircle.attached = false;
        progressCircle.hsv = new float[3];
        progressCircle.moving = false;
        progressCircle.color = clockColor;
        progressCircle.setOnTouchListener(new DragTouchListener(progressCircle, context, circleDiameter, circleDiameter, context, 0));
        // Every measurement is skipped when the diameter is zero. For 286: strokeUnit 7, unit 9,
        // four, five and seven units 36, 45 and 63, centre 143, radius 143 - 4 = 139, and its
        // fifth, sixth and seventh 27, 23 and 19.
        if (circleDiameter != 0) {
            progressCircle.strokeUnit = circleDiameter / 40;
            int unit = circleDiameter / 30;
            progressCircle.unit = unit;
            progressCircle.fourUnits = unit * 4;
            progressCircle.fiveUnits = unit * 5;
            progressCircle.sevenUnits = unit * 7;
            int center = circleDiameter / 2;
            int radius = center - unit / 2;
            progressCircle.radius = radius;
            progressCircle.radiusFifth = radius / 5;
            progressCircle.radiusSixth = radius / 6;
            progressCircle.radiusSeventh = radius / 7;
            progressCircle.centerX = center;
            progressCircle.centerY = center;
            progressCircle.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            int strokeUnit = progressCircle.strokeUnit;
            // Integer arithmetic makes the ring stroke 7 / 2 + 14 = 17 for the example.
            progressCircle.ringPaint.setStrokeWidth(strokeUnit / 2 + strokeUnit * 2);
            progressCircle.ringPaint.setColor(Color.BLACK);
            Paint.Style style = Paint.Style.FILL;
            // Each later paint is made by PaintUtils.applyStyleAndCreate from the paint just
            // before it with FILL style, then given its own stroke width and colour.
            progressCircle.thickPaint = PaintUtils.applyStyleAndCreate(progressCircle.ringPaint, style, Paint.ANTI_ALIAS_FLAG);
            progressCircle.thickPaint.setStrokeWidth(6.0F);
            progressCircle.thickPaint.setColor(Color.BLACK);
            progressCircle.mediumPaint = PaintUtils.applyStyleAndCreate(progressCircle.thickPaint, style, Paint.ANTI_ALIAS_FLAG);
            progressCircle.mediumPaint.setStrokeWidth(4.0F);
            progressCircle.mediumPaint.setColor(Color.BLACK);
            progressCircle.thinPaint = PaintUtils.applyStyleAndCreate(progressCircle.mediumPaint, style, Paint.ANTI_ALIAS_FLAG);
            progressCircle.thinPaint.setStrokeWidth(3.0F);
            progressCircle.thinPaint.setColor(Color.BLACK);
            progressCircle.linePaint = PaintUtils.applyStyleAndCreate(progressCircle.thinPaint, style, Paint.ANTI_ALIAS_FLAG);
            // Half a unit in integer division, 4 for a unit of 9.
            progressCircle.linePaint.setStrokeWidth(progressCircle.unit / 2);
        }
        RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(circleDiameter, circleDiameter);
        progressCircle.setLayoutParams(circleParams);
        // The ring is centred in the clock.
        circleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressCircle.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(progressCircle);
        iconGridView.addView(progressCircle);
        backgroundLayout.addView(iconGridView);

        // A transparent strip at the bottom centre, a sixth of the width by 6% of the height (180
        // by 115 for the example). A click on it goes to ClickActionListener with action 19.
        RelativeLayout bottomClickArea = new RelativeLayout(context);
        bottomClickArea.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 6, Launcher.instance.screenHeight * 6 / 100));
        RelativeLayout.LayoutParams bottomClickParams = (RelativeLayout.LayoutParams) bottomClickArea.getLayoutParams();
        bottomClickParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomClickParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomClickArea.setBackgroundColor(Color.TRANSPARENT);
        backgroundLayout.addView(bottomClickArea);
        bottomClickArea.setOnClickListener(new ClickActionListener(this, 19));

        // Must run last, because it adds icons into tabView and iconGridView, which are only
        // assigned above.
        layoutIcons();
        return rootLayout;
    }

    /**
     * Every app icon shares these settings: full-size cell, icon at 75% of it, text at 80%, label
     * hidden, white text, click and long click on, plus the theme colour, typeface and icon style
     * read from Launcher.instance. constraints may be null, in which case only x and y place the
     * icon.
     */
    public final IconConfig createIconConfig(int width, int height, int x, int y, int[] constraints) {
        IconConfig iconConfig = new IconConfig();
        iconConfig.width = width;
        iconConfig.height = height;
        iconConfig.padding = Launcher.instance.padding;
        iconConfig.widthPercent = 100;
        iconConfig.heightPercent = 100;
        iconConfig.iconWidthPercent = 75;
        iconConfig.iconHeightPercent = 75;
        iconConfig.iconStyle = Launcher.instance.getIconStyle();
        iconConfig.textColor = "FFFFFF";
        iconConfig.typeface = Launcher.instance.getTypeface();
        iconConfig.themeColor = Launcher.instance.getThemeColor();
        iconConfig.showLabel = false;
        iconConfig.x = x;
        iconConfig.y = y;
        iconConfig.textSizePercent = 80;
        iconConfig.layoutRules = constraints;
        iconConfig.enableClick = true;
        iconConfig.enableLongClick = true;
        return iconConfig;
    }
}
