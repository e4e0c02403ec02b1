package app.bridgemodule;

import app.core.HephaestusModule;
import app.webbridge.WebBridge;

/** A module that gives the activity its web bridge. */
public interface WebBridgeModule extends HephaestusModule {
    WebBridge getBridge();
}
