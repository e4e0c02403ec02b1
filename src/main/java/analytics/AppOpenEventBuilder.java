package analytics;

import java.util.HashMap;

import sb.l_2;

import app.util2.i;
import app.util2.j_2;

import app.util.AppUtils;

/**
 * Builds the skynet payload for an "app_open" event. The url is fixed here and ignores the caller,
 * matching the url that trackAppOpen puts in the Firebase bundle.
 */
public final class AppOpenEventBuilder extends j_2 implements l_2 {
    public final String itemName;
    public final String url;
    public final SkynetAnalytics tracker;

    @Override
    public final Object n(Object o) {
        HashMap map = (HashMap) o;
        i.f(map, "$this$trackEvent");
        map.put("item_name", itemName);
        map.put("url", AppUtils.truncateTo100(url));
        // Device and user fields are added last. None of their keys clash with "item_name", "url"
        // or the "eventName" that sendEvent set earlier.
        SkynetAnalytics.fillEventParams(tracker, map);
        return ib.l_2.a;
    }

    public AppOpenEventBuilder(String itemName, SkynetAnalytics tracker) {
        super(1);
        this.itemName = itemName;
        this.url = "market://details?id=com.skype.raider";
        this.tracker = tracker;
    }
}
