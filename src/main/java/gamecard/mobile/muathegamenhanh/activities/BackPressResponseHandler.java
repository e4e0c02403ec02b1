package gamecard.mobile.muathegamenhanh.activities;

import android.util.Log;

import gamecard.mobile.muathegamenhanh.R;

import sb.l_2;

import app.util2.i;
import app.util2.j_2;

/** Handles the web page's answer to "window.canGoBack"; asks before exiting if the page did not handle it. */
public final class BackPressResponseHandler extends j_2 implements l_2 {
    public final MainActivity activity;

    @Override
    public final Object n(Object p1) {
        String it = (String) p1;
        i.f(it, "it");
        MainActivity.Companion.getClass();
        Log.d("MainActivity", i.k("response: ", it));
        // Only the exact reply "true" counts as handled. Any other reply, including an empty one,
        // opens the exit dialog.
        if (it.equals("true")) {
            Log.d("MainActivity", "handled by webview");
        } else {
            y1.a_2 builder = new y1.a_2(activity);
            y1.a_2.a(builder, R.string.exit_message);
            // OK exits through the default back action, and Cancel only closes the dialog.
            y1.a_2.c(builder, R.string.ok, new ExitConfirmAction(activity));
            DismissDialogAction dismissAction = DismissDialogAction.instance;
            y1.a_2.b(builder, R.string.cancel, dismissAction);
            builder.show();
        }
        return ib.l_2.a;
    }

    public BackPressResponseHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }
}
