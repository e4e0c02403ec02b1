/*
 * Exposes a JavaScript object named "GameContainer" with three overloads of openInContainer, told
 * apart by their argument count. Each forwards to the host. The two-argument and seven-argument
 * forms call upload with the link and container id, and the three-argument form calls
 * uploadWithRetry with the showTopBar flag as well.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import app.annotation.Named;
import app.base.BaseBridge;
import app.core.HephaestusModule;
import kotlin.Pair;

public final class GameContainerBridge extends BaseBridge {
    @Override
    public void configure(JSONObject sdkJSON) {
    }

    @Override
    public Pair<HephaestusModule, String> getDefaultConfig() {
        return null;
    }

    @Override
    public Pair<Object, String> getJsInterface() {
        return new Pair<>(new Object() {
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
