/*
 * Syncs the launcher's UI with the sliding panel's state. A collapsed panel hides the expanded
 * view, shows the clickable overlay and re-enables pager paging and panel touch. An expanded panel
 * does the reverse. Any other state changes nothing.
 */
package launcher.events;

import android.view.View;
import android.widget.RelativeLayout;

import com.lw.nextgeneartion2.launcher.Launcher;
import com.lw.nextgeneartion2.launcher.utils.CustomViewPager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import core.PanelHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

public final class PanelStateHandler {

    public final Launcher launcher;
    public final RelativeLayout overlay;

    public PanelStateHandler(Launcher launcher, RelativeLayout shadowOverlay) {
        this.launcher = launcher;
        this.overlay = shadowOverlay;
    }

    public final void onPanelStateChanged(PanelState newState) {

        // The panelOffset values 0 and 1 match the collapsed and expanded ends of the slide.
        if (newState.equals(PanelState.COLLAPSED)) {
            launcher.expandedView.setAlpha(0f);
            overlay.setAlpha(1f);
            overlay.setClickable(true);
            overlay.setVisibility(View.VISIBLE);

            launcher.panelOffset = 0f;
            // Paging is toggled only when the PanelHelper instance exists and the pager is set.
            if (PanelHelper.instance != null) {
                CustomViewPager viewPager = Launcher.instance.viewPager;
                if (viewPager != null) {
                    viewPager.setPagingEnabled(true);
                }
            }
            SlidingUpPanelLayout panelLayout = launcher.slidingPanel;
            if (panelLayout != null) {
                panelLayout.setTouchEnabled(true);
            }
        }
        else if (newState.equals(PanelState.EXPANDED)) {
            // The overlay is made gone and unclickable so that it can no longer take touches over
            // the expanded panel.
            launcher.expandedView.setAlpha(1f);
            overlay.setVisibility(View.GONE);
            overlay.setAlpha(0f);
            overlay.setClickable(false);

            launcher.panelOffset = 1f;
            if (PanelHelper.instance != null) {
                CustomViewPager viewPager = Launcher.instance.viewPager;
                if (viewPager != null) {
                    viewPager.setPagingEnabled(false);
                }
            }
            SlidingUpPanelLayout panelLayout = launcher.slidingPanel;
            if (panelLayout != null) {
                // Panel touch is switched off while the panel is expanded.
                panelLayout.setTouchEnabled(false);
            }
        }
    }
}
