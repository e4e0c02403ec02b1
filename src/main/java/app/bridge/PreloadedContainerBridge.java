/*
 * Exposes a JavaScript object named "PreloadedContainer" whose methods each forward to one host
 * call. loadContainer goes to cancel and preloadContainers goes to remove. The two overloads of
 * preloadContainer, told apart by their argument count, go to enqueue or to notifyProgress. No
 * configuration or default config is supplied.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import app.annotation.Named;
import app.base.BaseBridge;
import app.core.HephaestusModule;
import kotlin.Pair;

public final class PreloadedContainerBridge extends BaseBridge {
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
            public final void loadContainer(@Named("containerId") String containerId) {
                PreloadedContainerBridge.this.getHost().cancel(containerId);
            }

            @JavascriptInterface
            public final void preloadContainer(@Named("containerId") String containerId, @Named("url") String url) {
                PreloadedContainerBridge.this.getHost().enqueue(containerId, url);
            }

            @JavascriptInterface
            public final void preloadContainer(@Named("containerId") String containerId, @Named("url") String url, @Named("showTopBar") boolean showTopBar) {
                PreloadedContainerBridge.this.getHost().notifyProgress(containerId, url, showTopBar);
            }

            @JavascriptInterface
            public final void preloadContainers(@Named("stringifiedContainerObjects") String stringifiedContainerObjects, @Named("showFab") Boolean showFab) {
                PreloadedContainerBridge.this.getHost().remove(stringifiedContainerObjects);
            }
        }, "PreloadedContainer");
    }
}
