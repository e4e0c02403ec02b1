package app.typeface;

/** What a TypefaceReadyListener is handed when a typeface is ready; the app reads no member of it. */
public final class TypefaceInstall {
}
