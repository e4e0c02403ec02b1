package app.bridge;

import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import app.annotation.Named;
import app.base.BaseBridge;
import app.sdk.Bridge;

public final class CorsBridge extends BaseBridge {
    @Override
    public void configure(JSONObject sdkJSON) {
    }

    @Override
    public ib.f_2<Bridge, String> getFallbackBridge() {
        return null;
    }

    @Override
    public ib.f_2<Object, String> createJsInterface() {
        return new ib.f_2<>(new Object() {
            @JavascriptInterface
            public final void executeCORSRequest(@Named("requestId") String requestId, @Named("corsRequest") String corsRequest) {
                CorsBridge.this.getHost().send(requestId, corsRequest);
            }
        }, "CORS");
    }
}
