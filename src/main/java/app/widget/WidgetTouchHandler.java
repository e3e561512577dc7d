/*
 * Routes gestures on a widget to the launcher: each swipe and tap calls
 * Launcher.instance.performGesture with its own fixed code, and a long press calls
 * Launcher.handleLongPress, whatever the mode. Only onTouch depends on mode, which also sets the
 * view type: mode 0 casts layout to ForecastView and any other value to WeatherView, so a mismatch
 * throws ClassCastException on the first press.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.nextgeneartion2.launcher.Launcher;

import core.ActionTask;
import app.core.AppItem;
import app.core.AppUtils;
import weather.WeatherUtils;

public final class WidgetTouchHandler extends ActionTask 
{
    /**
     * Cast in onTouch to the type mode selects; size is the vertical limit of both hit boxes.
     */
    public final RelativeLayout layout;
    public final int mode;
    public final int size;

    public WidgetTouchHandler(RelativeLayout layout, Context context, int size, int mode) 
    {
        super(context);
        this.mode = mode;
        this.layout = layout;
        this.size = size;
    }

    @Override
    public final void onSwipeRight() 
    {
        // Both branches make the same call, so swipes act alike in every mode.
        switch(mode) 
        {
            case 0:
                Launcher.instance.performGesture(4);
                return;
            
            default:
                Launcher.instance.performGesture(4);
                return;
        }
    }

    @Override
    public final void onSwipeLeft() 
    {
        switch(mode) 
        {
            case 0:
                Launcher.instance.performGesture(1);
                return;
            
            default:
                Launcher.instance.performGesture(1);
                return;
        }
    }

    @Override
    public final void onSwipeUp() 
    {
        switch(mode) 
        {
            case 0:
                Launcher.instance.performGesture(2);
                return;
            
            default:
                Launcher.instance.performGesture(2);
                return;
        }
    }

    @Override
    public final void onSwipeDown() 
    {
        switch(mode) 
        {
            case 0:
                Launcher.instance.performGesture(3);
                return;
            
            default:
                Launcher.instance.performGesture(3);
                return;
        }
    }

    @Override
    public final void onTap() 
    {
        switch(mode) 
        {
            case 0:
                Launcher.instance.performGesture(5);
                return;
            
            default:
                Launcher.instance.performGesture(5);
                return;
        }
    }

    @Override
    public final void onLongPress() 
    {
        switch(mode) 
        {
            case 0:
                Launcher.handleLongPress();
                return;
            
            default:
                Launcher.handleLongPress();
                return;
        }
    }

    @Override
    public final void onTouch(MotionEvent event) 
    {
        switch(mode) 
        {
            case 0:
                // Only ACTION_DOWN is handled; moves and releases return with no effect. The x is
                // stored on the view before the hit test.
                if(event.getAction() == MotionEvent.ACTION_DOWN) 
                {
                    ForecastView forecast = (ForecastView) layout;
                    forecast.touchX = event.getX();
                    float touchY = event.getY();
                    // Touch on the search area opens the Google search app
                    if(forecast.touchX > forecast.textInset && touchY > (size * 12) / 14 && forecast.touchX < (forecast.cornerSize + forecast.cornerSize) && touchY < size - forecast.gap) 
                    {
                        AppItem searchApp = new AppItem();
                        searchApp.packageName = "com.google.android.googlequicksearchbox";
                        AppUtils.launchApp(searchApp, null);
                    }
                }
                return;
            
            default:
                if(event.getAction() == MotionEvent.ACTION_DOWN) 
                {
                    WeatherView weather = (WeatherView) layout;
                    weather.touchX = event.getX();
                    float touchY = event.getY();
                    
                    // Touch near the center opens the weather screen
                    if(weather.touchX > weather.centerX - 2 * weather.lineOffset && touchY > 0 && weather.touchX < weather.centerX + 2 * weather.lineOffset && touchY < size) 
                    {
                        Launcher.instance.prepareOverlay();
                        AppUtils.postEvent(WeatherUtils.createWeatherEvent(), "WEATHER");
                        AppUtils.finishAction();
                    }
                }
                return;
        }
    }
}
