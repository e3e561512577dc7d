package date;

/**
 * Marks a widget that the clock tick refreshes.
 */
public interface Updatable {
}
