/*
 * Forwards tracking calls to a SkynetAnalytics instance and stores the chosen language in the
 * shared UserData singleton, which SkynetAnalytics reads when it attaches common parameters to
 * events.
 */
package analytics;

import android.util.Log;

import gameplay.casinomobile.events.data.UserData;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsAdapter implements AnalyticsTracker {
    public final SkynetAnalytics skynetAnalytics;

    /**
     * Only writes to UserData and sends no event. Throws NullPointerException before logging if
     * skynetAnalytics is null, so the adapter needs a non-null tracker even for this call.
     */
    public final void setLanguage(String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        Objects.requireNonNull(skynetAnalytics);
        Log.d("c", Intrinsics.stringPlus("setting language: ", language));
        UserData userData = UserData.instance;
        Objects.requireNonNull(userData);
        UserData.language.setValue(userData, UserData.propertyRefs[0], language);
    }

    public AnalyticsAdapter(SkynetAnalytics skynetAnalytics) {
        this.skynetAnalytics = skynetAnalytics;
    }

    @Override
    public final void trackAppOpen(String itemName) {
        skynetAnalytics.trackAppOpen(itemName);
    }

    @Override
    public final void trackBrowserOpened(String url) {
        // Unlike trackAppOpen, the argument is null-checked here before it is forwarded.
        Intrinsics.checkNotNullParameter(url, "url");
        skynetAnalytics.trackBrowserOpened(url);
    }
}
