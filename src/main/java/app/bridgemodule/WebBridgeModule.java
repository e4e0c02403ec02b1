package app.bridgemodule;

import android.app.Activity;
import app.core.HephaestusModule;
import app.webbridge.WebBridge;

/** A module that gives the activity its web bridge. */
public interface WebBridgeModule extends HephaestusModule {
    WebBridge getBridge();

    /** WidgetInitTask's name for attach. */
    default void init(Activity activity) {
        attach(activity);
    }
}
