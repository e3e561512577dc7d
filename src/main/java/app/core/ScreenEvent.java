package app.core;

/**
 * An event for AppUtils.postEvent; its text names what the screen is for, e.g. CLOCK or CALENDER.
 */
public final class ScreenEvent {
    public String text;

    public ScreenEvent withText(String text) {
        this.text = text;
        return this;
    }
}
