package linkedlist;

/**
 * Marker objects returned by list operations.
 */
public final class Markers {
    /** Returned by prepare when the expected condition no longer holds. */
    public static final Symbol CONDITION_FAILED = new Symbol("CONDITION_FAILED");

    private Markers() {
    }
}
