/*
 * OK-button callback for the exit dialog. Beyond a null check it ignores the dialog and runs the
 * default back handling through MainActivity.invokeBackPressed. This skips MainActivity's own
 * onBackPressed, so the page is not asked canGoBack again.
 */
package gamecard.mobile.muathegamenhanh.activities;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExitConfirmAction extends Lambda implements Function1 {
    public final MainActivity activity;

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((MaterialDialog) p1, "it");
        MainActivity.invokeBackPressed(activity);
        return Unit.INSTANCE;
    }

    public ExitConfirmAction(MainActivity activity) {
        super(1);
        this.activity = activity;
    }
}
