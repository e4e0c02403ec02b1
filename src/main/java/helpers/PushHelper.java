package helpers;

import kotlin.jvm.functions.Function0;
import okhttp3.HttpUrl;

/**
 * The push library's switch: pushes are processed only while the library is enabled.
 */
public final class PushHelper {

    public static volatile boolean enabled = true;

    private PushHelper() {
    }

    /** Runs block when the library is enabled. */
    public static void runIfEnabled(Function0<?> block) {
        if (enabled) {
            block.invoke();
        }
    }

    /** True for an http(s) address a push server base URL can be made from. */
    public static boolean isValidUrl(String url) {
        return HttpUrl.parse(url) != null;
    }
}
