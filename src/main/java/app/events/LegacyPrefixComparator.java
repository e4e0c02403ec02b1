package app.events;

import java.io.File;
import java.util.Comparator;

/** The older event order of the crash reporter: files by whole name, ascending. */
public final class LegacyPrefixComparator implements Comparator<File> {
    public static final LegacyPrefixComparator INSTANCE = new LegacyPrefixComparator();

    @Override
    public int compare(File first, File second) {
        return first.getName().compareTo(second.getName());
    }
}
