package gamecard.mobile.muathegamenhanh.activities;

import sb.l_2;

import app.util2.i;
import app.util2.j_2;

public final class ExitConfirmAction extends j_2 implements l_2 {
    public final MainActivity activity;

    @Override
    public final Object n(Object p1) {
        i.f((y1.a_2) p1, "it");
        // Uses the default back handling rather than onBackPressed, so confirming does not start
        // the page check again.
        MainActivity.invokeBackPressed(activity);
        return ib.l_2.a;
    }

    public ExitConfirmAction(MainActivity activity) {
        super(1);
        this.activity = activity;
    }
}
