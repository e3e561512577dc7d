package app.core;

/**
 * One launchable app: packageName names it, e is a flag that the loader leaves false.
 */
public final class AppItem {
    public String packageName;
    public boolean e;
}
