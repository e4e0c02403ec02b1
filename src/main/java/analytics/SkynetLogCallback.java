package analytics;

import android.util.Log;

import java.util.HashMap;

import lf.b_2;
import lf.d_2;
import lf.y_2;

import app.util2.i;

/**
 * Only logs the result of a skynet send under the tag "skynet" and never retries. The success
 * message prints the full params, including ipAddress and userAgent.
 */
public final class SkynetLogCallback implements d_2<Void> {
    public final String eventName;
    public final HashMap<String, String> params;

    public SkynetLogCallback(String eventName, HashMap<String, String> params) {
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public final void b(b_2<Void> call, y_2<Void> response) {
        i.f(call, "call");
        i.f(response, "response");
        Log.d("skynet", eventName + " event successfully logged in skynet with params " + String.valueOf(params));
    }

    @Override
    public final void g(b_2<Void> call, Throwable throwable) {
        i.f(call, "call");
        i.f(throwable, "t");
        Log.d("skynet", eventName + " skynet logging failed. reason: " + throwable.getMessage());
    }
}
