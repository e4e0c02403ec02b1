/*
 * Exposes a JavaScript object named "CORS" whose single method hands a request id and its
 * serialized request to the host's send. It needs no configuration and supplies no default config.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import app.annotation.Named;
import app.base.BaseBridge;
import app.core.HephaestusModule;
import kotlin.Pair;

public final class CorsBridge extends BaseBridge {
    @Override
    public void configure(JSONObject sdkJSON) {
    }

    @Override
    public Pair<HephaestusModule, String> getDefaultConfig() {
        return null;
    }

    @Override
    public Pair<Object, String> getJsInterface() {
        // The anonymous object's @JavascriptInterface methods are called from the WebView's bridge
        // thread, not the UI thread.
        return new Pair<>(new Object() {
            @JavascriptInterface
            public final void executeCORSRequest(@Named("requestId") String requestId, @Named("corsRequest") String corsRequest) {
                CorsBridge.this.getHost().send(requestId, corsRequest);
            }
        }, "CORS");
    }
}
