package app.core;

import android.app.Activity;
import android.app.Application;
import kotlin.Pair;
import org.json.JSONObject;

/**
 * A module of the app: it may take a section of the JSON config, be set up with the Application,
 * give the dashboard page a JavaScript binding and be attached to the activity.
 */
public interface HephaestusModule {

    /** The module and the key of the "injectConfig" section it takes, or null for none. */
    Pair<HephaestusModule, String> getDefaultConfig();

    /** Applies this module's config section. */
    void configure(JSONObject json);

    default void initialize(Application application) {
    }

    /** The object added to the web view as a JavaScript interface and its name, or null for none. */
    Pair<Object, String> getJsInterface();

    default void attach(Activity activity) {
    }
}
