package app.report;

/**
 * The crash reporter core that a PrefsEditor reads its settings through (PrefsEditor's second
 * argument). Only the type is used.
 */
public interface PrefsSource {
}
