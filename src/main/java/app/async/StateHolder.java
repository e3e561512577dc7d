package app.async;

/**
 * Something whose current state can be read.
 */
public interface StateHolder {
    /** Returns the current state. */
    Object getState();
}
