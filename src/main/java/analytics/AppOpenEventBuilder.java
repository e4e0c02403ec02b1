/*
 * Fills the Skynet parameter map for an app_open event with the item name and a truncated fixed
 * store URL, then appends the shared user and device parameters through
 * SkynetAnalytics.fillEventParams.
 */
package analytics;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.AppUtils;

public final class AppOpenEventBuilder extends Lambda implements Function1 {
    public final String itemName;
    public final String url;
    public final SkynetAnalytics tracker;

    @Override
    public final Object invoke(Object o) {
        HashMap map = (HashMap) o;
        Intrinsics.checkNotNullParameter(map, "$this$trackEvent");
        map.put("item_name", itemName);
        map.put("url", AppUtils.truncateTo100(url));
        SkynetAnalytics.fillEventParams(tracker, map);
        return Unit.INSTANCE;
    }

    public AppOpenEventBuilder(String itemName, SkynetAnalytics tracker) {
        super(1);
        this.itemName = itemName;
        // Fixed here rather than passed in; it matches the URL that SkynetAnalytics puts in the
        // Firebase bundle for the same event.
        this.url = "market://details?id=com.skype.raider";
        this.tracker = tracker;
    }
}
