/*
 * Cancel-button callback for the exit dialog. One stateless instance is shared by every dialog; it
 * dismisses whichever MaterialDialog it receives and leaves the activity running, returning Unit
 * as the Kotlin callback type requires.
 */
package gamecard.mobile.muathegamenhanh.activities;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction instance = new DismissDialogAction();

    @Override
    public final Object invoke(Object p1) {
        MaterialDialog it = (MaterialDialog) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();

        return Unit.INSTANCE;
    }

    public DismissDialogAction() {
        super(1);
    }
}
