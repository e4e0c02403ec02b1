/*
 * Orders files by name in descending order, because the second file's name is compared with the
 * first's; for example, b sorts before a.
 */
package app.events;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class NameDescComparator implements Comparator {
    public static final NameDescComparator INSTANCE = new NameDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Charset charset = EventStore.UTF8;
        return ((File) obj2).getName().compareTo(((File) obj).getName());
    }
}
