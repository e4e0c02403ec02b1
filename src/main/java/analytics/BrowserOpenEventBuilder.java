package analytics;

import java.util.HashMap;

import sb.l_2;

import app.util2.i;
import app.util2.j_2;

import app.util.AppUtils;

/**
 * Builds the skynet payload for a "Browser_Opened" event. This constructor always sets
 * internalBrowser to true, so browserType is always "Internal", as in the Firebase bundle.
 */
public final class BrowserOpenEventBuilder extends j_2 implements l_2 {
    public final boolean internalBrowser;
    public final String url;
    public final SkynetAnalytics tracker;

    @Override
    public final Object n(Object o) {
        HashMap map = (HashMap) o;
        i.f(map, "$this$trackEvent");
        map.put("browserType", internalBrowser ? "Internal" : "External");
        // The same truncateTo100 call as the Firebase bundle, so both backends receive the same
        // url value.
        map.put("url", AppUtils.truncateTo100(url));
        SkynetAnalytics.fillEventParams(tracker, map);
        return ib.l_2.a;
    }

    public BrowserOpenEventBuilder(String url, SkynetAnalytics tracker) {
        super(1);
        this.internalBrowser = true;
        this.url = url;
        this.tracker = tracker;
    }
}
