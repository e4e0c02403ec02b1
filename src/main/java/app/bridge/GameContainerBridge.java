package app.bridge;

import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import app.annotation.Named;
import app.base.BaseBridge;
import app.sdk.Bridge;

public final class GameContainerBridge extends BaseBridge {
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
            public final void openInContainer(@Named("link") String link, @Named("containerId") String containerId) throws InterruptedException {
                GameContainerBridge.this.getHost().upload(link, containerId);
            }

            @JavascriptInterface
            public final void openInContainer(@Named("link") String link, @Named("containerId") String containerId, @Named("showTopBar") boolean showTopBar) throws InterruptedException {
                GameContainerBridge.this.getHost().uploadWithRetry(link, containerId, showTopBar);
            }

            @JavascriptInterface
            public final void openInContainer(@Named("link") String link, @Named("containerId") String containerId, @Named("showFab") boolean showFab, @Named("forceDashboard") Boolean forceDashboard, @Named("removeNativeBinding") Boolean removeNativeBinding, @Named("fundTransferUrl") String fundTransferUrl, @Named("disableLocalCache") Boolean disableLocalCache) throws InterruptedException {
                GameContainerBridge.this.getHost().upload(link, containerId);
            }
        }, "GameContainer");
    }
}
