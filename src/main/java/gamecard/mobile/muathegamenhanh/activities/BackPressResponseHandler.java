/*
 * Receives the string result of evaluating window.canGoBack after a back press. When the page
 * answers "true", it has handled the press itself and nothing more happens. Any other answer shows
 * an exit confirmation. Its OK button runs ExitConfirmAction for this activity, and its Cancel
 * button runs the shared DismissDialogAction.
 */
package gamecard.mobile.muathegamenhanh.activities;

import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;

import gamecard.mobile.muathegamenhanh.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Handles the web page's answer to "window.canGoBack"; asks before exiting if the page did not handle it. */
public final class BackPressResponseHandler extends Lambda implements Function1 {
    public final MainActivity activity;

    @Override
    public final Object invoke(Object p1) {
        String it = (String) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        MainActivity.Companion.getClass();
        Log.d("MainActivity", Intrinsics.stringPlus("response: ", it));
        // The match is exact and case-sensitive, so answers such as "false" or "null" fall through
        // to the dialog.
        if (it.equals("true")) {
            Log.d("MainActivity", "handled by webview");
        } else {
            MaterialDialog builder = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            builder.message(R.string.exit_message, null, null);
            // A new ExitConfirmAction is built for each dialog, bound to this handler's activity.
            builder.positiveButton(R.string.ok, null, new ExitConfirmAction(activity));
            DismissDialogAction dismissAction = DismissDialogAction.instance;
            builder.negativeButton(R.string.cancel, null, dismissAction);
            builder.show();
        }
        return Unit.INSTANCE;
    }

    public BackPressResponseHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }
}
