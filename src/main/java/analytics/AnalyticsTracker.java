package analytics;

/** Tracks the app's own events: an app opened from a link, and a URL opened in the browser. */
public interface AnalyticsTracker {
    void trackAppOpen(String itemName);

    void trackBrowserOpened(String url);

    /** The web clients' names for the same events. */
    default void trackEvent(String itemName) {
        trackAppOpen(itemName);
    }

    default void trackUrl(String url) {
        trackBrowserOpened(url);
    }
}
