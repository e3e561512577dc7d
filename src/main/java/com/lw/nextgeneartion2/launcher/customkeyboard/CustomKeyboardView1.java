package com.lw.nextgeneartion2.launcher.customkeyboard;

/**
 * Keyboard 1 of the launcher's search; the music page hands it the theme colour.
 */
public final class CustomKeyboardView1 {
    public static String color;

    public static void setColor(String colorHex) {
        color = colorHex;
    }
}
