/*
 * Handles Firebase data messages that carry a pushUuid. Inside PushHelper.runIfEnabled it parses
 * the "push" JSON into a PushMessage and tags it with provider FCM. It hands the message to the
 * subclass's handlePush only when the package name matches this app and PushManager.checkPush
 * returns false. Messages without a pushUuid key are only logged entry by entry, and each new
 * token replaces PushManager.registrationId.
 */
package push.tasks;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;
import java.util.Set;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.appinfo.PushMessage;
import helpers.PushHelper;
import push.PushManager;

public abstract class PushMessagingService extends FirebaseMessagingService {
    /**
     * Uses the abstract class's simple name, not the subclass's, for every log line.
     */
    public final String tag = PushMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(final RemoteMessage message) {
        Log.d(tag,"From: "+ message.getFrom());
        final Map<String, String> data = message.getData();
        if (data != null) {
            Map<String, String> dataMap = data;
            // A pushUuid key mapped to null passes this check but is then dropped without any log.
            if (dataMap.containsKey("pushUuid")) {
                final String pushUuid = (String) dataMap.getOrDefault("pushUuid", null);
                if (pushUuid != null) {
                    // All parsing and recording happens inside this block, so nothing is done with
                    // the message unless PushHelper.runIfEnabled invokes it.
                    PushHelper.runIfEnabled(new Function0<Object>() {
                        @Override
                        public Object invoke() {
                            Log.d(tag,"lib enabled, processing push");
                            Object pushObject = data.get("push");
                            Context context = PushMessagingService.this;
                            String obj = (String) pushObject;
                            Log.d(tag, "data contains \"push\" key. parsing as PushNotif object");
                            Log.d(tag, Intrinsics.stringPlus("push object: ", obj));
                            // Parsed with the shared Gson instance from the PushManager singleton
                            // for this service's context.
                            PushMessage pushNotif = PushManager.COMPANION.getInstance(context).getGson().fromJson(obj, PushMessage.class);
                            if (pushNotif == null) { // no "push" entry: nothing to handle
                                return Unit.INSTANCE;
                            }
                            pushNotif.provider = "FCM";
                            String packageName = pushNotif.packageName;
                            // A missing packageName becomes "", which cannot equal an Android
                            // package name, so such messages are skipped.
                            if (packageName == null) {
                                packageName = "";
                            }
                            Log.d(tag,"current package: "+getPackageName()+" vs "+packageName);
                            boolean isPackageMatching =  getPackageName().equals(packageName);
                            boolean pushCheck = !PushManager.COMPANION.checkPush(context,pushUuid,"FCM");
                            // Both conditions must hold; otherwise the message is dropped without
                            // handling or logging.
                            if (pushCheck && isPackageMatching) {
                                    // storePush is called with the same uuid and provider that
                                    // checkPush was queried with, before handlePush runs.
                                    PushManager.COMPANION.storePush(context, pushUuid, "FCM");
                                    handlePush(context, pushNotif,pushUuid);
                                // saveRecord runs only when pushEnabled is TRUE; null counts as
                                // false.
                                if (isPushEnabled(context,pushNotif) && isPushEnabled(context,pushNotif)) {
                                    PushManager.COMPANION.saveRecord(context,pushNotif,pushUuid);
                                }
                                return Unit.INSTANCE;
                            }
                            else {
                                return Unit.INSTANCE;
                            }
                        }
                    });
                }
            }
            else{
                Log.d(tag,"payload does not contain pushUuid, unable to parse");
                Log.d(tag,"intent: "+ data);
                // Every key and value is logged so an unrecognized payload can be inspected.
                for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) data.entrySet()) {
                    Log.d(tag, Intrinsics.stringPlus("key: ", entry.getKey()) + " value: " + entry.getValue());
                }
            }
        }
    }

    /**
     * Receives the parsed message with its provider already set to FCM, plus the uuid taken from
     * the data map.
     */
    public abstract void handlePush(Context context, PushMessage pNotif,String pushId);

    public final boolean isPushEnabled(Context context, PushMessage pushNotif) {
        Boolean pushEnabled = pushNotif.pushEnabled;
        return pushEnabled == null?false:pushEnabled;
    }

    @Override
    public void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Log.d(tag, Intrinsics.stringPlus("new token: ", token));
        // Each new token overwrites the static value; no other state is touched.
        PushManager.registrationId = token;
    }

}
