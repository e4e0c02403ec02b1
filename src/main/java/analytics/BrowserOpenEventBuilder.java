/*
 * Fills the Skynet parameter map for a Browser_Opened event with the browser type and the
 * truncated URL, then appends the shared parameters through SkynetAnalytics.fillEventParams.
 */
package analytics;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.AppUtils;

public final class BrowserOpenEventBuilder extends Lambda implements Function1 {
    public final boolean internalBrowser;
    public final String url;
    public final SkynetAnalytics tracker;

    @Override
    public final Object invoke(Object o) {
        HashMap map = (HashMap) o;
        Intrinsics.checkNotNullParameter(map, "$this$trackEvent");
        map.put("browserType", internalBrowser ? "Internal" : "External");
        map.put("url", AppUtils.truncateTo100(url));
        SkynetAnalytics.fillEventParams(tracker, map);
        return Unit.INSTANCE;
    }

    public BrowserOpenEventBuilder(String url, SkynetAnalytics tracker) {
        super(1);
        // The single constructor sets this to true, so invoke writes "Internal". That matches the
        // Firebase bundle built in trackBrowserOpened.
        this.internalBrowser = true;
        this.url = url;
        this.tracker = tracker;
    }
}
