package fb;

/**
 * Stand-in for Fabric's PreferenceStore (io.fabric.sdk.android.services.persistence), a library
 * that is not served. Only the type is used, by app.report.PrefsEditor.
 */
public interface PrefsStore {
}
