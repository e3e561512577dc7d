package linkedlist;

import androidx.emoji2.text.t_2;

/**
 * Marker objects returned by list operations.
 */
public final class Markers {
    /** Returned by prepare when the expected condition no longer holds. */
    public static final t_2 CONDITION_FAILED = new t_2("CONDITION_FAILED");

    private Markers() {
    }
}
