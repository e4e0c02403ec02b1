package tracking;

import analytics.AnalyticsTracker;
import app.core.HephaestusModule;

/** A module that tracks events for the others. */
public interface TrackingModule extends HephaestusModule {
    AnalyticsTracker getEventTracker();
}
