/*
 * Collapses repeated call cycles in stack traces for Firebase Crashlytics, and offers
 * level-filtered wrappers around android.util.Log. One int field, minLevel, drives both jobs: it
 * caps the copies of a repeating cycle kept when trimming, and it is the level threshold for
 * logging. The mode chosen at construction selects a branch of trimStackTrace, but mode 0 and
 * every other value run the same steps.
 */
package app.report;

import android.util.Log;

import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

import java.util.HashMap;

public final class CrashLogger implements StackTraceTrimmingStrategy, StackTraceTrimmer {
    /**
     * Not final, so it can be changed after construction; a new value takes effect on the next
     * trim or log call.
     */
    public int minLevel;
    public final int mode;

    /**
     * With the default of 4, info, warn and error always pass isLoggable.
     */
    public CrashLogger() {
        this.mode = 2;
        this.minLevel = 4;
    }

    public CrashLogger(int minLevel, int type) {
        this.mode = type;
        this.minLevel = minLevel;
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        switch (mode) {
            case 0: {
                int maxRepeats = this.minLevel;
                // Maps each frame to the index where it was last seen. The lookup relies on
                // StackTraceElement equals and hashCode.
                HashMap lastIndex = new HashMap();
                StackTraceElement[] trimmed = new StackTraceElement[stackTrace.length];
                int index = 0;
                int trimmedLength = 0;
                int repeatCount = 1;
                while (index < stackTrace.length) {
                    StackTraceElement element;
                    boolean repeated;

                    element = stackTrace[index];
                    Integer previous = (Integer) lastIndex.get(element);
                    if (previous != null) {
                        int previousIndex = previous.intValue();
                        // A frame seen before may start a cycle as long as the distance back to
                        // its last occurrence.
                        int cycleLength = index - previousIndex;

                        // A cycle that would run past the end of the array is not counted as a
                        // repeat.
                        if (index + cycleLength <= stackTrace.length) {
                            repeated = true;
                            for (int offset = 0; offset < cycleLength; offset++) {
                                if (!stackTrace[previousIndex + offset].equals(stackTrace[index + offset])) {
                                    repeated = false;
                                    break;
                                }
                            }
                        } else {
                            repeated = false;
                        }

                        if (repeated) {
                            cycleLength = index - previous;
                            // keep only a limited number of repeated cycles
                            if (repeatCount < maxRepeats) {
                                System.arraycopy(stackTrace, index, trimmed, trimmedLength, cycleLength);
                                trimmedLength += cycleLength;
                                repeatCount++;
                            }

                            // Only the cycle's first frame gets a new index; the rest of the
                            // skipped cycle is jumped over without lookups.
                            lastIndex.put(element, Integer.valueOf(index));
                            index += cycleLength;
                            continue;
                        }
                    }

                    trimmed[trimmedLength] = stackTrace[index];
                    trimmedLength++;
                    // Any frame that does not start a repeat ends the current run, so the next
                    // cycle is counted from 1 again.
                    repeatCount = 1;
                    lastIndex.put(element, Integer.valueOf(index));
                    index++;
                }

                StackTraceElement[] tempStackTrace = new StackTraceElement[trimmedLength];
                System.arraycopy(trimmed, 0, tempStackTrace, 0, trimmedLength);
                // When nothing was removed, including an empty input, the caller gets back the
                // same array, not a copy.
                if (trimmedLength < stackTrace.length) {
                    return tempStackTrace;
                } else {
                    return stackTrace;
                }
            }

            default: {
                int maxRepeats = this.minLevel;
                HashMap lastIndex = new HashMap();
                StackTraceElement[] trimmed = new StackTraceElement[stackTrace.length];
                int index = 0;
                int trimmedLength = 0;
                int repeatCount = 1;
                while (index < stackTrace.length) {
                    StackTraceElement element;
                    boolean repeated;

                    element = stackTrace[index];
                    Integer previous = (Integer) lastIndex.get(element);
                    if (previous != null) {
                        int previousIndex = previous.intValue();
                        int cycleLength = index - previousIndex;

                        if (index + cycleLength <= stackTrace.length) {
                            repeated = true;
                            for (int offset = 0; offset < cycleLength; offset++) {
                                if (!stackTrace[previousIndex + offset].equals(stackTrace[index + offset])) {
                                    repeated = false;
                                    break;
                                }
                            }
                        } else {
                            repeated = false;
                        }

                        if (repeated) {
                            cycleLength = index - previous;
                            // keep only a limited number of repeated cycles
                            if (repeatCount < maxRepeats) {
                                System.arraycopy(stackTrace, index, trimmed, trimmedLength, cycleLength);
                                trimmedLength += cycleLength;
                                repeatCount++;
                            }

                            lastIndex.put(element, Integer.valueOf(index));
                            index += cycleLength;
                            continue;
                        }
                    }

                    trimmed[trimmedLength] = stackTrace[index];
                    trimmedLength++;
                    repeatCount = 1;
                    lastIndex.put(element, Integer.valueOf(index));
                    index++;
                }

                StackTraceElement[] tempStackTrace = new StackTraceElement[trimmedLength];
                System.arraycopy(trimmed, 0, tempStackTrace, 0, trimmedLength);
                if (trimmedLength < stackTrace.length) {
                    return tempStackTrace;
                } else {
                    return stackTrace;
                }
            }
        }
    }

    /** Firebase Crashlytics' name for {@link #trimStackTrace}. */
    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace) {
        return trimStackTrace(stackTrace);
    }

    /**
     * Uses the fixed tag "Fabric" at Log.VERBOSE (2).
     */
    public void verbose (String message) {
        if (isLoggable("Fabric", 2)) {
            Log.v("Fabric", message, null);
        }
    }

    public void debug(String tag, String message, Throwable throwable) {
        if (isLoggable(tag, 3)) {
            Log.d(tag, message, throwable);
        }
    }

    public void error(String tag, String message, Throwable throwable) {
        if (isLoggable(tag, 6)) {
            Log.e(tag, message, throwable);
        }
    }

    public void info(String tag, String message) {
        if (isLoggable(tag, 4)) {
            Log.i(tag, message, null);
        }
    }

    /**
     * The levels passed in are the android.util.Log constants, VERBOSE 2 through ERROR 6. A
     * message passes if minLevel is at or below its level, or if Android's own per-tag setting
     * enables it, so a high minLevel alone does not silence a tag.
     */
    public boolean isLoggable(String tag, int level) {
        return this.minLevel <= level || Log.isLoggable(tag, level);
    }

    public void warn(String tag, String message, Throwable throwable) {
        if (isLoggable(tag, 5)) {
            Log.w(tag, message, throwable);
        }
    }

}
