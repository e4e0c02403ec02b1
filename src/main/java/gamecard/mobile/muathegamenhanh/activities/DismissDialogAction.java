package gamecard.mobile.muathegamenhanh.activities;

import sb.l_2;

import app.util2.i;
import app.util2.j_2;

public final class DismissDialogAction extends j_2 implements l_2 {
    /**
     * One shared instance is enough because the action keeps no state. It only dismisses the
     * dialog it is given.
     */
    public static final DismissDialogAction instance = new DismissDialogAction();

    @Override
    public final Object n(Object p1) {
        y1.a_2 it = (y1.a_2) p1;
        i.f(it, "it");
        it.dismiss();

        return ib.l_2.a;
    }

    public DismissDialogAction() {
        super(1);
    }
}
