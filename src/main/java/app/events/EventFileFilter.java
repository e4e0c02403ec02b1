package app.events;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts the event files of a session directory: names that start with "event". */
public final class EventFileFilter implements FilenameFilter {
    public static final EventFileFilter INSTANCE = new EventFileFilter();

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("event");
    }
}
