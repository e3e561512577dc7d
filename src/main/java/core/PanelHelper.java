package core;

/**
 * Set by the Launcher once the app drawer is set up; until then the drawer leaves the pager alone.
 */
public final class PanelHelper {
    public static PanelHelper instance;
}
