/*
 * Orders event files in ascending order of their first PREFIX_LENGTH characters, the word and the
 * counter, so event0000000003_ sorts before event0000000010 and the trailing underscore is
 * ignored.
 */
package app.events;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class PrefixComparator implements Comparator {
    public static final PrefixComparator INSTANCE = new PrefixComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Charset charset = EventStore.UTF8;
        String name = ((File) obj).getName();
        int prefixLength = EventStore.PREFIX_LENGTH;
        return name.substring(0, prefixLength).compareTo(((File) obj2).getName().substring(0, prefixLength));
    }
}
