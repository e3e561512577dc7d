package refresh;

/**
 * Marks a widget that the clock tick refreshes.
 */
public interface Refreshable {
}
