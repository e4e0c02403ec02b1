package geo;

import android.location.Location;

/**
 * The last location handed to a push login (null when none was given).
 */
public final class LocationStore {
    public static volatile Location last;

    private LocationStore() {
    }

    public static void update(Location location) {
        last = location;
    }
}
