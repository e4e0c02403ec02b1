package state;

import helpers.PushHelper;
import kotlin.jvm.functions.Function0;

/**
 * PushManager's name for the push library's switch (helpers.PushHelper).
 */
public final class LibraryState {
    private LibraryState() {
    }

    public static void runIfEnabled(Function0<?> block) {
        PushHelper.runIfEnabled(block);
    }
}
