/*
 * Process-wide static registry: one shared list of entries, each a name with a map of header
 * strings, plus an initialization flag.
 */
package registry;

import java.util.ArrayList;
import java.util.Map;

public final class EntryRegistry {
   public static final ArrayList entries = new ArrayList<>();
   public static boolean initialized;

   public static final class Entry {
      public Map<String, String> headers;
      public String name;

      public Entry(String name, Map<String, String> headers) {
         this.name = name;
         this.headers = headers;
      }
   }
}
