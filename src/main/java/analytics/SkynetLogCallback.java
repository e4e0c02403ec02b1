/*
 * Logs the outcome of each asynchronous Skynet request enqueued by SkynetAnalytics.sendEvent,
 * tagging each message with the event name and, on success, the parameters that were sent.
 */
package analytics;

import android.util.Log;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class SkynetLogCallback implements Callback<Void> {
    public final String eventName;
    public final HashMap<String, String> params;

    public SkynetLogCallback(String eventName, HashMap<String, String> params) {
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        Log.d("skynet", eventName + " event successfully logged in skynet with params " + String.valueOf(params));
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
        Log.d("skynet", eventName + " skynet logging failed. reason: " + throwable.getMessage());
    }
}
