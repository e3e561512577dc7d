package paths;

import android.graphics.Path;

public final class PathUtils {
    /**
     * Starts a segment at x, height / div below y.
     */
    public static void segmentStart(int height, float div, float y, Path path, float x) {
        path.moveTo(x, y + height / div);
    }

    /**
     * Ends a segment at x, height / div below y.
     */
    public static void segmentEnd(int height, float div, float y, Path path, float x) {
        path.lineTo(x, y + height / div);
    }

    /**
     * Ends the outline from the right notch at x back to the top centre, inset from the top.
     */
    public static void finishPath(float top, float inset, Path path, float x) {
        path.lineTo(x, top + inset);
        path.close();
    }
}
