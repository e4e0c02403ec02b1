/*
 * Reacts to the storage permission request sent by WidgetInitTask. If every permission is granted,
 * it takes the first AppUpdater in Hephaestus.modules and hands it the activity. If that updater's
 * versionCode is below its latest version code, it shows an update dialog whose buttons run
 * DownloadAction or DismissAction. It then attaches and loads the activity's WebBridge and enables
 * the context menu on the cached web view. If not all are granted, it finishes the activity when
 * any result is Denied; either way it detaches itself from the request afterwards.
 */
package app.main;

import android.app.Activity;

import app.bridge.AppUpdater;
import app.bridge.DismissAction;
import app.bridge.DownloadAction;
import app.core.HephaestusModule;
import app.core.Hephaestus;
import app.webbridge.WebBridge;


import com.afollestad.materialdialogs.MaterialDialog;
import com.fondesa.kpermissions.PermissionStatus;
import com.fondesa.kpermissions.PermissionStatusKt;
import com.fondesa.kpermissions.request.PermissionRequest;

import gamecard.mobile.muathegamenhanh.R;
import gamecard.mobile.muathegamenhanh.activities.MainActivity;

import gameplay.casinomobile.localcachingwebview.LocalCachingWebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateCheckCallback implements
        PermissionRequest.Listener {
    /**
     * The request this listener was added to, kept so the listener can remove itself at the end of
     * onPermissionsResult.
     */
    public final PermissionRequest permissions;
    public final MainActivity activity;

    @Override
    public final void onPermissionsResult(List<? extends PermissionStatus>
            grantResult) {
        if (PermissionStatusKt.allGranted(grantResult)) {
            final MainActivity ctx = this.activity;
            Intrinsics.checkNotNullParameter(ctx, "activity");
            ArrayList<HephaestusModule> list =
                Hephaestus.modules;
            ArrayList matching = new ArrayList<>();
            // Filters the shared module list by type and keeps its order, so "first" below means
            // the earliest registered AppUpdater.
            for (Object element : list) {
                if (element instanceof AppUpdater) {
                    matching.add(element);
                }
            }
            // CollectionsKt.first throws NoSuchElementException when no AppUpdater is registered,
            // so one must be present in Hephaestus.modules by the time permissions are granted.
            final AppUpdater updater =
                (AppUpdater)
                    CollectionsKt.first(matching);
            Objects.requireNonNull(updater);
            // Set before the version check because the dialog code below reads the activity back
            // from the updater.
            updater.activity = ctx;
            // The latest value comes from a delegated property read with the first entry of
            // propertyDelegates; with versionCode 5 and latest 7 the dialog appears, while 7
            // against 7 shows nothing.
            if (updater.versionCode <
                    ((Number)
                            updater
                    .latestVersionCodeProp.getValue(
                            updater,
                            AppUpdater.
                    propertyDelegates[0]
                    )).intValue()) {
                // if the updater version is still less than latest version
                // show an update dialog
                Activity ctx2 = updater.activity;
                if (ctx2 == null) {
                    // This helper always throws UninitializedPropertyAccessException, so the
                    // following line is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }

                MaterialDialog builder = new MaterialDialog(ctx2, MaterialDialog.getDEFAULT_BEHAVIOR());
                Integer title = R.string.update_available_title;
                builder.title(title, null);
                builder.message(
                        R.string.update_available_message, null, null);
                // A null text argument makes the dialog use the string resource, and each button's
                // callback is built around the same updater instance.
                builder.positiveButton(
                        R.string.text_ok, null,
                        new DownloadAction(updater));
                builder.negativeButton(
                        R.string.text_cancel, null,
                        new DismissAction(updater)
                );

                builder.show();
            }
            // setup webbridge
            final MainActivity activity = this.activity;
            // Attach runs before load, and each is skipped when the activity's webBridge is null,
            // which WidgetInitTask leaves it as when no WebBridgeModule exists.
            WebBridge bridge = activity.webBridge;
            if (bridge != null) {
                bridge.attach(activity);
            }
            final MainActivity activity2 = this.activity;
            WebBridge bridge2 = activity2.webBridge;
            if (bridge2 != null) {
                bridge2.load(activity2);
            }
            final MainActivity activity3 = this.activity;
            // Enables long-press context menus on the web view found under R.id.lcwv.
            activity3.registerForContextMenu(
                    (LocalCachingWebView) activity3.findCachedView(R.id.lcwv)
            );
        } else {
            boolean shouldFinish = false;
            // The cast requires the result list to be an ArrayList; any other List implementation
            // would throw ClassCastException here.
            ArrayList<? extends PermissionStatus> results =
                    (ArrayList) grantResult;
            // Leaving through "break found" keeps shouldFinish false, and falling out of the
            // do-while means a Denied status was hit; for example [Granted, Denied] stops on the
            // second item and finishes, while an empty list finishes nothing.
            found: {
                if (!results.isEmpty()) {
                    Iterator<? extends PermissionStatus> iterator =
                            results.iterator();
                    PermissionStatus status;
                    do {
                        if (!iterator.hasNext()) {
                            break found;
                        }
                        status = iterator.next();
                        Intrinsics.checkNotNullParameter(status, "<this>");
                    } while (!(status instanceof PermissionStatus.Denied));
                    shouldFinish = true;
                }
            }

            if (
                    shouldFinish
            ) {
                this.activity.finish();
            }
        }

        // Runs after both branches, so this listener reacts to at most one result from the
        // request.
        permissions.removeListener(this);
    }

    public UpdateCheckCallback(PermissionRequest b2,
            MainActivity mainActivity) {
        this.permissions = b2;
        this.activity = mainActivity;
    }
}
