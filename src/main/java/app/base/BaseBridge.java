package app.base;

import app.core.Hephaestus;
import app.core.HephaestusModule;
import app.webcontainer.BaseWebHost;

/** A module whose JavaScript binding works through the web view host (the registered web view module). */
public abstract class BaseBridge implements HephaestusModule {

    public BaseWebHost<?> getHost() {
        for (HephaestusModule module : Hephaestus.modules) {
            if (module instanceof BaseWebHost) {
                return (BaseWebHost<?>) module;
            }
        }
        throw new IllegalStateException("No web view module registered");
    }
}
