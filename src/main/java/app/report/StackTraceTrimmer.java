package app.report;

/** Shortens a stack trace before it goes into a crash report (Fabric's StackTraceTrimmingStrategy, not served). */
public interface StackTraceTrimmer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
