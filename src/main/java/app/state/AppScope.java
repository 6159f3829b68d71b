package app.state;

/** The app's global static flags. {@link #isPremium} is the one premium flag read by every ad and premium check. */
public final class AppScope {

    public static boolean isPremium;
    public static boolean isRestoring;
    public static boolean pending;
    public static boolean reviewPending;
    public static boolean refreshSavedImages;
    public static boolean refreshSavedVideos;
    public static boolean refreshSavedBusinessImages;
    public static boolean refreshSavedBusinessVideos;
    public static boolean notificationPermissionRequested;

    private AppScope() {
    }
}
