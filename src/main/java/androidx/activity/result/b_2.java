package androidx.activity.result;

/**
 * Holds the music player view that the music page is built around.
 */
public final class b_2 {
    public Object f;
}
