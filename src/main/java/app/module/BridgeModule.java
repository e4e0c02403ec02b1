package app.module;

import app.core.HephaestusModule;
import bridge.PushBridge;

/**
 * A module that also hands out the push interface (PushModule).
 */
public interface BridgeModule extends HephaestusModule {

    PushBridge createPushInterface();
}
