package app.bridge;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog handler: dismisses the MaterialDialog and, when the update is marked required, also
 * finishes the attached Activity.
 */
public final class DismissAction extends Lambda implements Function1 {
    public final AppUpdater updater;

    @Override
    public Object invoke(Object dialogObj) {
        MaterialDialog dialog = (MaterialDialog) dialogObj;
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Read before dismissing; if configure never set required, the notNull delegate throws
        // here and the dialog stays open.
        boolean isRequired = updater.requiredProp.getValue(updater, AppUpdater.propertyDelegates[1]);
        dialog.dismiss();
        if (isRequired) {
            Activity activity = updater.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            activity.finish();
        }
        return Unit.INSTANCE;
    }

    public DismissAction(AppUpdater updater) {
        // Arity 1 for the Kotlin Lambda base, matching the one-argument invoke.
        super(1);
        this.updater = updater;
    }
}
