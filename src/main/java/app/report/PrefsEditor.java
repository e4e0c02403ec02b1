/*
 * Pairs a PrefsStore with a PrefsSource, both set once in the constructor and exposed as final
 * fields.
 */
package app.report;

import android.annotation.SuppressLint;

@SuppressLint({"CommitPrefEdits"})
public final class PrefsEditor {
    public final fb.PrefsStore editor;
    public final PrefsSource prefs;

    public PrefsEditor(fb.PrefsStore editor, PrefsSource prefsStorage) {
        this.prefs = prefsStorage;
        this.editor = editor;
    }
}
