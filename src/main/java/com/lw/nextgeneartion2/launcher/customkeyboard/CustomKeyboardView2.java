package com.lw.nextgeneartion2.launcher.customkeyboard;

/**
 * Keyboard 2 of the launcher's search; the music page hands it the theme colour.
 */
public final class CustomKeyboardView2 {
    public static String color;

    public static void setColor(String colorHex) {
        color = colorHex;
    }
}
