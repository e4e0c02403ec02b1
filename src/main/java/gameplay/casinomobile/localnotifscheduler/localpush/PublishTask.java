/*
 * Carries the context, parsed message and string id captured by NotificationPublisher. When the
 * async runner invokes it with its AsyncContext, it passes them to PushNotifier.showNotification.
 * invoke only delegates to publish and returns Unit.
 */
package gameplay.casinomobile.localnotifscheduler.localpush;

import android.content.Context;

import async.AsyncContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.push2.PushNotifier;

import app.appinfo.PushMessage;

/**
 * Background task that shows a parsed local notification.
 */
public final class PublishTask extends Lambda implements Function1<AsyncContext<NotificationPublisher>, Unit> {
    public final Context $context;
    public final PushMessage $message;
    public final String $stringId;

    public PublishTask(Context context, PushMessage pushMessage, String stringId) {
        super(1);
        this.$context = context;
        this.$message = pushMessage;
        this.$stringId = stringId;
    }

    @Override
    public Unit invoke(AsyncContext<NotificationPublisher> asyncContext) {
        publish(asyncContext);
        return Unit.INSTANCE;
    }

    public final void publish(AsyncContext<NotificationPublisher> asyncContext) {
        // Throws if the async context is null, before anything is shown.
        Intrinsics.checkNotNullParameter(asyncContext, "$this$doAsync");
        Context context = this.$context;
        PushMessage pushMessage = this.$message;
        // Throws if the parsed message is null, so a payload that parsed to null never reaches the
        // notifier.
        Intrinsics.checkNotNullExpressionValue(pushMessage, "it");
        String stringId = this.$stringId;
        // A null string id reaches the notifier as an empty string.
        PushNotifier.showNotification(context, pushMessage, stringId == null ? "" : stringId);
    }
}
