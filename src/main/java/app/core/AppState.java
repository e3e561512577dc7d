package app.core;

/**
 * The launcher's shared state, handed out by AppUtils.state.
 */
public final class AppState {
}
