/*
 * Background work that PushReceiver hands to TaskRunner for one push intent. It parses the "push"
 * extra into a PushMessage with PushManager's Gson and forces its provider to "PUSHY". It then
 * asks PushManager.check whether this uuid and provider are known. On a false result it marks the
 * push processed, calls the receiver's handlePush, and saves a record only when the push's enabled
 * flag is true. Without a "push" extra it only logs.
 */
package app.push3;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.appinfo.PushMessage;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import push.PushManager;

public final class PushTask extends Lambda implements
        Function0 {
    public final Intent intent;
    public final Context context;
    public final PushReceiver pushReceiver;
    /**
     * Never null, since PushReceiver substitutes an empty string, though it may be empty.
     */
    public final String pushUuid;

    @Override
    public final Object invoke() {
        PushReceiver.Companion companion = PushReceiver.companion;
        PushReceiver.Companion companion2 = PushReceiver.companion;
        String tag = PushReceiver.TAG;
        // Logged on every run, before the payload is even checked.
        Log.d(tag, "lib enabled, processing push");
        if (
            this.intent.getStringExtra("push") != null) {
            Log.d(tag, "data contains \"push\" key. parsing as PushNotif object");
            String pushObjStr = this.intent.getStringExtra("push");
            Log.d(tag, Intrinsics.stringPlus("push object: ", pushObjStr));
            PushManager.Companion manager = PushManager.Companion;
            PushMessage push = manager.getInstance(this.context).getGson()
                    .fromJson(pushObjStr, PushMessage.class);
            // Overwrites whatever provider the JSON carried; the same "PUSHY" literal keys the
            // check and markProcessed calls below.
            push.provider = "PUSHY";
            PushReceiver receiver = this.pushReceiver;
            Context ctx = this.context;
            String uuid = this.pushUuid;
            String packageName = push.packageName;
            // The target package is used only in the log line that follows, never for filtering.
            String targetPackage = packageName == null ? "" : packageName;
            Objects.requireNonNull(receiver);
            Intrinsics.checkNotNullParameter(ctx, "context");
            Log.d(tag, "current package: " + ctx.getPackageName() + " vs " + targetPackage);
            // Handling runs only when check returns false, and markProcessed comes before
            // handlePush, so the uuid is already marked even if handlePush throws.
            if (!manager.check(ctx, uuid, "PUSHY")) {
                PushReceiver receiver2 = this.pushReceiver;
                Context ctx2 = this.context;
                String uuid2 = this.pushUuid;
                Objects.requireNonNull(receiver2);
                Intrinsics.checkNotNullParameter(ctx2, "context");
                manager.markProcessed(ctx2, uuid2, "PUSHY");
                this.pushReceiver.handlePush(this.context, push, this.pushUuid);
                // A null or false enabled flag skips saving the record, even though handlePush has
                // already run for this push.
                if (this.pushReceiver.isPushEnabled(this.context, push)) {
                    PushReceiver receiver3 = this.pushReceiver;
                    Context ctx3 = this.context;
                    String uuid3 = this.pushUuid;
                    Objects.requireNonNull(receiver3);
                    Intrinsics.checkNotNullParameter(ctx3, "context");
                    Intrinsics.checkNotNullParameter(uuid3, "pushId");
                    if (receiver3.isPushEnabled(ctx3, push)) {
                        manager.saveRecord(ctx3, push, uuid3);
                    }
                }
            }
        }

        // Kotlin Unit, as Function0 requires a return value.
        return Unit.INSTANCE;
    }

    public PushTask(Intent intent, Context
            context, PushReceiver
            pushReceiver, String
            pushUuid) {
        super(0);
        this.intent = intent;
        this.context = context;
        this.pushReceiver = pushReceiver;
        this.pushUuid = pushUuid;
    }
}
