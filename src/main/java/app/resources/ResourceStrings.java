package app.resources;

public final class ResourceStrings {
    public static String defaultText = "";
}
