/*
 * When MainActivity resumes, this listener gets Play's current update info and, only if an
 * immediate update started by the app is still in progress, starts the immediate update flow again
 * so the user comes back into it rather than into the app.
 */
package gamecard.mobile.muathegamenhanh.activities;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

/** MainActivity.onResume's Play in-app update listener: resumes an immediate update that is in progress. */
public final class UpdateResumeListener implements OnSuccessListener<AppUpdateInfo> {
    /**
     * The request code Play hands back with the update flow's result in the activity's
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 1;
    public final MainActivity activity;
    public final AppUpdateManager manager;

    public UpdateResumeListener(MainActivity activity, AppUpdateManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // Any other availability, including a new update that is only available, is left alone
        // here.
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // IMMEDIATE shows Play's full-screen flow, which the user has to finish or leave.
                manager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                // A failed start is only logged, so the activity carries on as if no update were
                // pending.
                e.printStackTrace();
            }
        }
    }
}
