package app.appinfo;

/**
 * The answer of the push server's local-notification schedule call. Only its arrival is looked
 * at: a successful answer resets the stored schedule state.
 */
public final class LocalNotifConfig {
}
