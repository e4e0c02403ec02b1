/*
 * Sends each tracked event to two sinks: Firebase Analytics, as a Bundle logged directly, and the
 * Skynet service, as a string map passed to SkynetClient. Both paths add the same user and device
 * details from the UserData singleton, plus memory and storage sizes when a Context is present.
 * fillDeviceBundle builds the Firebase form, packing each memory group into one truncated JSON
 * string. fillEventParams builds the Skynet form, flattening each group into dotted keys. Track
 * methods write event-specific fields first and call these fillers afterwards. sendEvent runs the
 * Skynet path and lets a builder lambda fill its map.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;

import eventapi.SkynetClient;

import com.google.firebase.analytics.FirebaseAnalytics;

import gameplay.casinomobile.events.data.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

import kotlin.reflect.KProperty;

public final class SkynetAnalytics implements AnalyticsTracker {
    /**
     * Null skips the Firebase half of each track call; the Skynet half still runs.
     */
    public final FirebaseAnalytics firebaseAnalytics;
    /**
     * Null skips every memory and storage parameter in both fillers. When set, it is also the
     * Context that Formatter uses to build size strings.
     */
    public final Context context;
    /**
     * Not final, and each track call reads its current value. A null client means sendEvent still
     * builds the map but posts nothing.
     */
    public SkynetClient skynetClient;
    /**
     * Sent as the p-src parameter on Skynet events.
     */
    public final String packageName;
    /**
     * Gates only sendEvent; Firebase logging in the track methods ignores it. The constructor sets
     * it to true.
     */
    public boolean enabled;

    /**
     * Copies non-null user and device fields from UserData into a Firebase Bundle, then adds
     * memory and storage summaries if the tracker has a Context. Unlike fillEventParams, it still
     * adds empty language or currency strings, and it turns each memory group into one JSON string
     * instead of separate keys.
     */
    public static void fillDeviceBundle(SkynetAnalytics skynetAnalytics, Bundle bundle) {
        try {
            // A null tracker throws NullPointerException here, before anything is written to the
            // bundle.
            Objects.requireNonNull(skynetAnalytics);
            UserData userData = UserData.instance;
            if (userData.getLanguage2() != null) {
                bundle.putString("language", userData.getLanguage2());
            }
            if (userData.getCurrency2() != null) {
                bundle.putString("currency", userData.getCurrency2());
            }
            // rGroup, productToken and isTestAccount are read through their delegates using
            // entries 2, 3 and 4 of UserData.propertyRefs, the same indices that fillEventParams
            // uses.
            KProperty<Object>[] propertyRefs = UserData.propertyRefs;
            String rGroup = UserData.rGroup.getValue(userData, propertyRefs[2]);
            if (rGroup != null) {
                bundle.putString("rGroup", rGroup);
            }
            String productToken = UserData.productToken.getValue(userData, propertyRefs[3]);
            if (productToken != null) {
                bundle.putString("productToken", productToken);
            }
            String connectionType = userData.getConnectionType2();
            if (connectionType != null) {
                bundle.putString("connectionType", connectionType);
            }
            String isTestAccount = UserData.isTestAccount.getValue(userData, propertyRefs[4]);
            if (isTestAccount != null) {
                bundle.putString("isTestAccount", isTestAccount);
            }
            String ipAddress = userData.getIpAddress2();
            if (ipAddress != null) {
                bundle.putString("ipAddress", ipAddress);
            }
            String osVersion = userData.getOsVersion2();
            if (osVersion != null) {
                bundle.putString("osVersion", osVersion);
            }
            String deviceManufacturer = userData.getDeviceManufacturer2();
            if (deviceManufacturer != null) {
                bundle.putString("deviceManufacturer", deviceManufacturer);
            }
            String deviceModel = userData.getDeviceModel2();
            if (deviceModel != null) {
                bundle.putString("deviceModel", deviceModel);
            }
            String buildVersion = userData.getBuildVersion2();
            if (buildVersion != null) {
                bundle.putString("buildVersion", buildVersion);
            }
            String pwaVersion = userData.getPwaVersion2();
            if (pwaVersion != null) {
                bundle.putString("pwaVersion", pwaVersion);
            }
            String userAgent = userData.getUserAgent2();
            if (userAgent != null) {
                bundle.putString("userAgent", userAgent);
            }
            String affiliateId = userData.getAffiliateId2();
            if (affiliateId != null) {
                bundle.putString("affiliateId", affiliateId);
            }
            String stage = userData.getStage2();
            if (stage != null) {
                bundle.putString("stage", stage);
            }
            String localNotifVersion = userData.getLocalNotifVersion2();
            if (localNotifVersion != null) {
                bundle.putString("localNotifVersion", localNotifVersion);
            }
            Context context = skynetAnalytics.context;
            // Without a Context no memory or storage keys are added; the user fields above are
            // already in the bundle.
            if (context != null) {
                // Every map key must be a String and every value a Number, or the casts in the
                // loop throw. Formatter.formatShortFileSize turns each value into a short size
                // string.
                HashMap deviceMemoryInfo = AppUtils.getSystemMemoryInfo(context);
                JSONObject deviceMemoryObject = new JSONObject();
                Iterable deviceMemoryEntries = deviceMemoryInfo.entrySet();
                Intrinsics.checkNotNullExpressionValue(deviceMemoryEntries, "deviceMemoryInfo.entries");
                for (Map.Entry entry : (Iterable<Map.Entry>) deviceMemoryEntries) {
                    String key = (String) entry.getKey();
                    Context memoryContext = skynetAnalytics.context;
                    Object value = entry.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "memoryInfo.value");
                    deviceMemoryObject.put(key, Formatter.formatShortFileSize(memoryContext, ((Number) value).longValue()));
                }
                // The whole group becomes one JSON object string, which goes through
                // AppUtils.truncateTo100 before it is stored in the bundle.
                String deviceMemoryJson = deviceMemoryObject.toString();
                Intrinsics.checkNotNullExpressionValue(deviceMemoryJson, "JSONObject().apply {\n   \u2026\n            }.toString()");
                bundle.putString("deviceMemoryInfo", AppUtils.truncateTo100(deviceMemoryJson));
                // Runtime memory goes through the same conversion and is stored under
                // appMemoryInfo.
                HashMap appMemoryInfo = AppUtils.getRuntimeMemoryInfo();
                JSONObject appMemoryObject = new JSONObject();
                Iterable appMemoryEntries = appMemoryInfo.entrySet();
                Intrinsics.checkNotNullExpressionValue(appMemoryEntries, "appMemoryInfo.entries");
                for (Map.Entry entry : (Iterable<Map.Entry>) appMemoryEntries) {
                    String key = (String) entry.getKey();
                    Context memoryContext = skynetAnalytics.context;
                    Object value = entry.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "memoryInfo.value");
                    appMemoryObject.put(key, Formatter.formatShortFileSize(memoryContext, ((Number) value).longValue()));
                }
                String appMemoryJson = appMemoryObject.toString();
                Intrinsics.checkNotNullExpressionValue(appMemoryJson, "JSONObject().apply {\n   \u2026\n            }.toString()");
                bundle.putString("appMemoryInfo", AppUtils.truncateTo100(appMemoryJson));
                // Heap memory goes through the same conversion. The bundle key is appHeapMemory
                // with no Info suffix, matching the appHeapMemory. prefix in fillEventParams.
                HashMap appHeapMemoryInfo = AppUtils.getHeapMemoryInfo();
                JSONObject appHeapMemoryObject = new JSONObject();
                Iterable appHeapMemoryEntries = appHeapMemoryInfo.entrySet();
                Intrinsics.checkNotNullExpressionValue(appHeapMemoryEntries, "appHeapMemoryInfo.entries");
                for (Map.Entry entry : (Iterable<Map.Entry>) appHeapMemoryEntries) {
                    String key = (String) entry.getKey();
                    Context memoryContext = skynetAnalytics.context;
                    Object value = entry.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "memoryInfo.value");
                    appHeapMemoryObject.put(key, Formatter.formatShortFileSize(memoryContext, ((Number) value).longValue()));
                }
                String appHeapMemoryJson = appHeapMemoryObject.toString();
                Intrinsics.checkNotNullExpressionValue(appHeapMemoryJson, "JSONObject().apply {\n   \u2026\n            }.toString()");
                bundle.putString("appHeapMemory", AppUtils.truncateTo100(appHeapMemoryJson));
                // Internal storage uses the fixed keys total and avail, filled from AppUtils byte
                // counts.
                JSONObject internalStorageObject = new JSONObject();
                internalStorageObject.put("total", Formatter.formatShortFileSize(skynetAnalytics.context, AppUtils.getTotalDataBytes()));
                internalStorageObject.put("avail", Formatter.formatShortFileSize(skynetAnalytics.context, AppUtils.getAvailableDataBytes()));
                String internalStorageJson = internalStorageObject.toString();
                Intrinsics.checkNotNullExpressionValue(internalStorageJson, "JSONObject().apply {\n   \u2026\n            }.toString()");
                bundle.putString("internalStorageInfo", AppUtils.truncateTo100(internalStorageJson));
                // External storage sizes are always reported as -1 after probing.
                JSONObject externalStorageObject = new JSONObject();
                Context externalTotalContext = skynetAnalytics.context;
                // The probe calls' results, if any, are not used; Formatter receives the literal
                // -1L.
                AppUtils.probeExternalStorageCapacity();
                externalStorageObject.put("total", Formatter.formatShortFileSize(externalTotalContext, -1L));
                Context externalAvailContext = skynetAnalytics.context;
                AppUtils.probeExternalStorageAvailable();
                externalStorageObject.put("avail", Formatter.formatShortFileSize(externalAvailContext, -1L));
                String externalStorageJson = externalStorageObject.toString();
                Intrinsics.checkNotNullExpressionValue(externalStorageJson, "JSONObject().apply {\n   \u2026\n            }.toString()");
                bundle.putString("externalStorageInfo", AppUtils.truncateTo100(externalStorageJson));
            }
        } catch (Throwable error) {
            // JSONObject.put declares the checked JSONException. Catching Throwable and passing it
            // to rethrowUnchecked lets that error, or any other, escape unchanged without a throws
            // clause, so callers see the original exception.
            throw rethrowUnchecked(error);
        }
    }

    /**
     * Adds the Skynet form of the shared parameters to map and returns that same map. Builders
     * call it after their own puts, so a shared key would overwrite an event-specific entry with
     * the same name. Language and currency are added only when non-empty; the other fields are
     * added whenever they are non-null.
     */
    public static Map fillEventParams(SkynetAnalytics skynetAnalytics, Map map) {
        Objects.requireNonNull(skynetAnalytics);
        Intrinsics.checkNotNullParameter(map, "<this>");
        // p-src and os are the only keys added unconditionally.
        map.put("p-src", skynetAnalytics.packageName);
        map.put("os", "android");
        UserData userData = UserData.instance;
        String language = userData.getLanguage2();
        int one = 1;
        if (language != null) {
            String languageValue = userData.getLanguage2();
            Intrinsics.checkNotNull(languageValue);
            // Requires a length above zero, so an empty language string is skipped here, though
            // fillDeviceBundle would still put it in the Firebase bundle.
            if ((languageValue.length() > 0 ? 1 : 0) != 0) {
                String languageForMap = userData.getLanguage2();
                Intrinsics.checkNotNull(languageForMap);
                map.put("language", languageForMap);
            }
        }
        if (userData.getCurrency2() != null) {
            String currencyValue = userData.getCurrency2();
            Intrinsics.checkNotNull(currencyValue);
            // The same non-empty test with the comparison flipped: length 0 gives 0 and any longer
            // string gives one (1), so the currency is put.
            if ((currencyValue.length() <= 0 ? 0 : one) != 0) {
                String currencyForMap = userData.getCurrency2();
                Intrinsics.checkNotNull(currencyForMap);
                map.put("currency", currencyForMap);
            }
        }
        Objects.requireNonNull(userData);
        KProperty<Object>[] propertyRefs = UserData.propertyRefs;
        String rGroup = UserData.rGroup.getValue(userData, propertyRefs[2]);
        if (rGroup != null) {
            // The previous value returned by put is unused; a non-null rGroup simply replaces any
            // earlier entry.
            String previous = (String) map.put("rGroup", rGroup);
        }
        String productToken = UserData.productToken.getValue(userData, propertyRefs[3]);
        if (productToken != null) {
            String previous = (String) map.put("productToken", productToken);
        }
        String connectionType = userData.getConnectionType2();
        if (connectionType != null) {
            String previous = (String) map.put("connectionType", connectionType);
        }
        String isTestAccount = UserData.isTestAccount.getValue(userData, propertyRefs[4]);
        if (isTestAccount != null) {
            String previous = (String) map.put("isTestAccount", isTestAccount);
        }
        String ipAddress = userData.getIpAddress2();
        if (ipAddress != null) {
            String previous = (String) map.put("ipAddress", ipAddress);
        }
        String osVersion = userData.getOsVersion2();
        if (osVersion != null) {
            String previous = (String) map.put("osVersion", osVersion);
        }
        String deviceManufacturer = userData.getDeviceManufacturer2();
        if (deviceManufacturer != null) {
            String previous = (String) map.put("deviceManufacturer", deviceManufacturer);
        }
        String deviceModel = userData.getDeviceModel2();
        if (deviceModel != null) {
            String previous = (String) map.put("deviceModel", deviceModel);
        }
        String buildVersion = userData.getBuildVersion2();
        if (buildVersion != null) {
            String previous = (String) map.put("buildVersion", buildVersion);
        }
        String pwaVersion = userData.getPwaVersion2();
        if (pwaVersion != null) {
            String previous = (String) map.put("pwaVersion", pwaVersion);
        }
        String userAgent = userData.getUserAgent2();
        if (userAgent != null) {
            String previous = (String) map.put("userAgent", userAgent);
        }
        String affiliateId = userData.getAffiliateId2();
        if (affiliateId != null) {
            String previous = (String) map.put("affiliateId", affiliateId);
        }
        String stage = userData.getStage2();
        if (stage != null) {
            String previous = (String) map.put("stage", stage);
        }
        String localNotifVersion = userData.getLocalNotifVersion2();
        if (localNotifVersion != null) {
            String previous = (String) map.put("localNotifVersion", localNotifVersion);
        }
        Context context = skynetAnalytics.context;
        // With no Context every memory and storage key is omitted, so the map gets only p-src, os
        // and whichever user fields were found.
        if (context != null) {
            Iterable deviceMemoryEntries = AppUtils.getSystemMemoryInfo(context).entrySet();
            Intrinsics.checkNotNullExpressionValue(deviceMemoryEntries, "deviceMemoryInfo.entries");
            for (Map.Entry entry : (Iterable<Map.Entry>) deviceMemoryEntries) {
                // Keys are flattened with a group prefix; for example, an entry keyed total
                // becomes deviceMemoryInfo.total, with its formatted size as the value. Unlike the
                // bundle path, these values are not truncated.
                String key = Intrinsics.stringPlus("deviceMemoryInfo.", entry.getKey());
                Context entryContext = skynetAnalytics.context;
                Object value = entry.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "memoryInfo.value");
                String formatted = Formatter.formatShortFileSize(entryContext, ((Number) value).longValue());
                Intrinsics.checkNotNullExpressionValue(formatted, "formatShortFileSize(context, memoryInfo.value)");
                map.put(key, formatted);
            }
            Iterable appMemoryEntries = AppUtils.getRuntimeMemoryInfo().entrySet();
            Intrinsics.checkNotNullExpressionValue(appMemoryEntries, "appMemoryInfo.entries");
            for (Map.Entry entry : (Iterable<Map.Entry>) appMemoryEntries) {
                // Runtime memory entries get the appMemoryInfo. prefix.
                String key = Intrinsics.stringPlus("appMemoryInfo.", entry.getKey());
                Context entryContext = skynetAnalytics.context;
                Object value = entry.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "memoryInfo.value");
                String formatted = Formatter.formatShortFileSize(entryContext, ((Number) value).longValue());
                Intrinsics.checkNotNullExpressionValue(formatted, "formatShortFileSize(context, memoryInfo.value)");
                map.put(key, formatted);
            }
            Iterable appHeapMemoryEntries = AppUtils.getHeapMemoryInfo().entrySet();
            Intrinsics.checkNotNullExpressionValue(appHeapMemoryEntries, "appHeapMemoryInfo.entries");
            for (Map.Entry entry : (Iterable<Map.Entry>) appHeapMemoryEntries) {
                // Heap entries use the appHeapMemory. prefix, matching the appHeapMemory bundle
                // key.
                String key = Intrinsics.stringPlus("appHeapMemory.", entry.getKey());
                Context entryContext = skynetAnalytics.context;
                Object value = entry.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "memoryInfo.value");
                String formatted = Formatter.formatShortFileSize(entryContext, ((Number) value).longValue());
                Intrinsics.checkNotNullExpressionValue(formatted, "formatShortFileSize(context, memoryInfo.value)");
                map.put(key, formatted);
            }
            // Internal storage sizes go under two fixed dotted keys instead of a JSON string.
            String internalTotal = Formatter.formatShortFileSize(skynetAnalytics.context, AppUtils.getTotalDataBytes());
            Intrinsics.checkNotNullExpressionValue(internalTotal, "formatShortFileSize(cont\u2026otalInternalMemorySize())");
            map.put("internalStorageInfo.total", internalTotal);
            String internalAvail = Formatter.formatShortFileSize(skynetAnalytics.context, AppUtils.getAvailableDataBytes());
            Intrinsics.checkNotNullExpressionValue(internalAvail, "formatShortFileSize(cont\u2026ableInternalMemorySize())");
            map.put("internalStorageInfo.avail", internalAvail);
            Context externalTotalContext = skynetAnalytics.context;
            // As in fillDeviceBundle, the external figures are formatted from the literal -1L
            // rather than from the probe calls.
            AppUtils.probeExternalStorageCapacity();
            String externalTotal = Formatter.formatShortFileSize(externalTotalContext, -1L);
            Intrinsics.checkNotNullExpressionValue(externalTotal, "formatShortFileSize(cont\u2026otalExternalMemorySize())");
            map.put("externalStorageInfo.total", externalTotal);
            Context externalAvailContext = skynetAnalytics.context;
            AppUtils.probeExternalStorageAvailable();
            String externalAvail = Formatter.formatShortFileSize(externalAvailContext, -1L);
            Intrinsics.checkNotNullExpressionValue(externalAvail, "formatShortFileSize(cont\u2026ableExternalMemorySize())");
            String previous = (String) map.put("externalStorageInfo.avail", externalAvail);
        }
        // Returns the argument itself, so callers may chain the call or ignore the result; both
        // builders ignore it.
        return map;
    }

    /**
     * packageName is the only argument checked for null. firebaseAnalytics, context and
     * skynetClient may each be null, and a null value skips the part of tracking that depends on
     * it.
     */
    public SkynetAnalytics(FirebaseAnalytics firebaseAnalytics, Context context, SkynetClient skynetClient, String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.firebaseAnalytics = firebaseAnalytics;
        this.context = context;
        this.skynetClient = skynetClient;
        this.packageName = packageName;
        // Skynet events are sent from construction on, until enabled is set to false.
        this.enabled = true;
        new ArrayList<>();
        new HashMap<>();
    }

    /**
     * Logs app_open to Firebase with the item name, the truncated fixed store URL and the device
     * bundle, then sends the same event to Skynet. The Skynet map is built only when sendEvent
     * runs AppOpenEventBuilder.
     */
    @Override
    public final void trackAppOpen(String itemName) {
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", itemName);
            bundle.putString("url", AppUtils.truncateTo100("market://details?id=com.skype.raider"));
            // Device fields are added after item_name and url, so a shared key with the same name
            // would replace them.
            fillDeviceBundle(this, bundle);
            analytics.logEvent("app_open", bundle);
        }
        // Passes skynetClient as it is read now; with a null client the builder still runs but
        // nothing is posted.
        sendEvent(skynetClient, "app_open", new AppOpenEventBuilder(itemName, this));
    }

    /**
     * Follows the same two-sink flow as trackAppOpen for Browser_Opened. The browser type is
     * hard-coded as Internal in both the bundle and BrowserOpenEventBuilder.
     */
    @Override
    public final void trackBrowserOpened(String url) {
        // Unlike trackAppOpen, a null url throws here, before either sink is used.
        Intrinsics.checkNotNullParameter(url, "url");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("browserType", "Internal");
            bundle.putString("url", AppUtils.truncateTo100(url));
            fillDeviceBundle(this, bundle);
            analytics.logEvent("Browser_Opened", bundle);
        }
        sendEvent(skynetClient, "Browser_Opened", new BrowserOpenEventBuilder(url, this));
    }

    /**
     * Runs the Skynet half of a track call. When enabled, it creates a fresh map holding
     * eventName, lets the callback add event fields and shared parameters, then enqueues the
     * client's call asynchronously with SkynetLogCallback logging the outcome. When disabled, the
     * callback never runs.
     */
    public final void sendEvent(SkynetClient client, String eventName, Function1<? super HashMap<String, String>, Unit> callback) {
        if (enabled) {
            HashMap<String, String> map = new HashMap<>();
            // eventName goes in first, so a callback that puts the same key would replace it.
            map.put("eventName", eventName);
            // The Unit result is ignored; the callback works only by changing map.
            callback.invoke(map);
            if (client != null) {
                Call<Void> call = client.sendEvent(map);
                // A null Call from the client is skipped, and nothing is logged for that event.
                if (call != null) {
                    // enqueue returns at once. The same map is handed to the callback, which logs
                    // it when the request completes.
                    call.enqueue(new SkynetLogCallback(eventName, map));
                }
            }
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased at runtime, so any Throwable passes through the cast. The RuntimeException
        // return type only lets callers write "throw rethrowUnchecked(e)"; the method never
        // actually returns.
        throw (T) thrown;
    }
}
