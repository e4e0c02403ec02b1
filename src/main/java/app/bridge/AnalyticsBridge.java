/*
 * Connects page script in a WebView to analytics. initialize builds a Retrofit SkynetClient for
 * the event endpoint and wraps it, with the FirebaseAnalytics instance, in a SkynetAnalytics held
 * by an AnalyticsAdapter in tracker. getJsInterface hands out an anonymous object published as
 * "EventTracker", whose script-callable methods log custom events, page views, logout, sign-up and
 * searches. Each of these methods reads tracker and throws if initialize has not run yet. Each
 * logs to Firebase only when a FirebaseAnalytics instance is present, and most also post a string
 * map through the client when the SkynetAnalytics is enabled. Logout also wipes the stored user
 * preferences but keeps the device and install values.
 */
package app.bridge;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.chibatching.kotpref.KotprefPreferences;
import com.chibatching.kotpref.pref.AbstractPref;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;

import gameplay.casinomobile.events.data.UserData;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Objects;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import analytics.AnalyticsAdapter;
import analytics.AnalyticsTracker;
import analytics.SkynetAnalytics;
import analytics.SkynetLogCallback;

import app.util.AppUtils;

import app.core.Hephaestus;
import app.core.HephaestusModule;

import eventapi.SkynetClient;

import eventnet.EventHostnameVerifier;
import eventnet.EventTrustManager;

import app.annotation.Named;

import model.UserProfile;

import tracking.TrackingModule;

/**
 * Module whose analytics instance is fixed at construction, while tracker stays null until
 * initialize assigns it as its very last step, so the getter and every script method check tracker
 * and fail with an uninitialized-property error before that.
 */
public final class AnalyticsBridge implements TrackingModule {
    public final FirebaseAnalytics analytics;
    public AnalyticsAdapter tracker;

    @Override
    public void initialize(Application application) {
        // The Firebase instance may be null; it is passed on as is, and every script method below
        // checks it again before logging to Firebase.
        FirebaseAnalytics fa = analytics;
        if (fa == null) fa = null;
        
        SkynetClient skynetClient = null;
        // The literal is non-empty, so the client is built here; if it stayed null, every send
        // below would be skipped by its client null check.
        if ("https://events.example".length() != 0) {
            Retrofit.Builder builder = new Retrofit.Builder();
            String baseUrl = "https://events.example";
            builder.baseUrl(baseUrl);
            try {
                // The same EventTrustManager object initialises the SSLContext and is handed to
                // OkHttp as the X509TrustManager, so certificate checks on this client are
                // whatever that class and EventHostnameVerifier decide.
                final TrustManager[] trustAllCerts = new TrustManager[] { new EventTrustManager() };
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustAllCerts, new SecureRandom());
                SSLSocketFactory factory = sslContext.getSocketFactory();
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                Intrinsics.checkNotNullExpressionValue(factory, "sslSocketFactory");
                // The cast requires EventTrustManager to implement X509TrustManager; a
                // ClassCastException here is caught below like any other setup failure.
                clientBuilder.sslSocketFactory(factory, (X509TrustManager) trustAllCerts[0]);
                HostnameVerifier verifier = new EventHostnameVerifier();
                clientBuilder.hostnameVerifier(verifier);
                builder.client(clientBuilder.build());
            } catch (Exception e) {
                // Any TLS setup failure aborts initialize unchecked, before tracker is assigned,
                // so every later script call fails on the tracker check.
                throw new RuntimeException(e);
            }
            
            
            GsonBuilder gson = new GsonBuilder();
            // With this setting the converter reads and writes only fields marked with Gson's
            // Expose annotation; unmarked model fields are ignored in both directions.
            gson.excludeFieldsWithoutExposeAnnotation();
            GsonConverterFactory gsonFactory = GsonConverterFactory.create(gson.create());
            builder.addConverterFactory(gsonFactory);
            // Retrofit returns a generated implementation of the SkynetClient interface, bound to
            // the base URL and client set above.
            skynetClient = builder.build().create(SkynetClient.class);
        }

        String appId = "gamecard.mobile.muathegamenhanh";
        SkynetAnalytics skynetAnalytics = new SkynetAnalytics(fa, application, skynetClient, appId);
        // Assigned last, so a throw anywhere above leaves tracker null.
        tracker = new AnalyticsAdapter(skynetAnalytics);
    }

    public AnalyticsBridge(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void configure(JSONObject config) {
    }

    @Override
    public Pair<HephaestusModule, String> getDefaultConfig() {
        return null;
    }

    @Override
    public AnalyticsTracker getEventTracker() {
        // Same guard the script methods use: calling this before initialize throws instead of
        // returning null.
        AnalyticsAdapter adapter = tracker;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventTracker");
            throw null;
        }
        return adapter;
    }

    @Override
    public Pair<Object, String> getJsInterface() {
        // Only methods carrying JavascriptInterface are callable from page script once the object
        // is added to a WebView under the name paired with it below.
        Object bridge = new Object() {
            @JavascriptInterface
            public final void logCustomEvent(@Named("eventName") String eventName, @Named("eventDataMap") String eventDataMap) {
                // Script passing null for the name makes this throw before anything is logged.
                Intrinsics.checkNotNullParameter(eventName, "eventName");
                AnalyticsAdapter adapter = tracker;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventTracker");
                    throw null;
                }
                // Fails fast with a NullPointerException if the adapter was built without a
                // SkynetAnalytics.
                Objects.requireNonNull(adapter.skynetAnalytics);
                
                SkynetAnalytics skynet = adapter.skynetAnalytics;
                FirebaseAnalytics fa = skynet.firebaseAnalytics;
                if (fa != null) {
                    Bundle bundle = new Bundle();
                    try {
                        // eventDataMap is a JSON array of objects with "key" and "value", e.g.
                        // [{"key":"level","value":"3"}] puts "level" → "3" into the bundle; a null
                        // or blank string skips parsing and leaves only the raw copy added below.
                        boolean empty = eventDataMap == null || StringsKt.isBlank(eventDataMap);
                        if (!empty) {
                            JSONArray keyArr = new JSONArray(eventDataMap);
                            int len = keyArr.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject jsonObject = keyArr.getJSONObject(i);
                                // getString throws when an element lacks "key", which ends the
                                // loop: pairs read so far stay in the bundle and the catch adds
                                // the exception name.
                                String key = jsonObject.getString("key");
                                // Blank keys are skipped; optString gives "" for a missing
                                // "value", so a key without a value is still stored.
                                boolean keyEmpty = key == null || StringsKt.isBlank(key);
                                if (!keyEmpty) {
                                    String value = jsonObject.optString("value");
                                    Intrinsics.checkNotNullExpressionValue(value, "value");
                                    value = AppUtils.truncateTo100(value);
                                    bundle.putString(key, value);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A malformed payload, e.g. an object instead of an array, stores the
                        // exception's simple class name such as "JSONException" instead of
                        // aborting the log.
                        bundle.putString("exception", e.getClass().getSimpleName());
                    } finally {
                        // Runs whether or not parsing failed, so the event always carries the
                        // truncated raw payload, or a null "raw" entry when none was passed.
                        bundle.putString("raw", eventDataMap != null ? AppUtils.truncateTo100(eventDataMap) : null);
                    }
                    // Device fields from SkynetAnalytics are added after the script-supplied
                    // pairs, right before logging.
                    SkynetAnalytics.fillDeviceBundle(skynet, bundle);
                    // Custom events go to Firebase only; unlike the other script methods this one
                    // never posts through the SkynetClient.
                    fa.logEvent(eventName, bundle);
                }
            }

            @JavascriptInterface
            public final void logPageTrack(@Named("documentTitle") String documentTitle) {
                // A null title from script throws here before either log happens.
                Intrinsics.checkNotNullParameter(documentTitle, "documentTitle");
                AnalyticsAdapter adapter = tracker;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventTracker");
                    throw null;
                }
                Objects.requireNonNull(adapter.skynetAnalytics);

                SkynetAnalytics skynet = adapter.skynetAnalytics;
                FirebaseAnalytics fa = skynet.firebaseAnalytics;
                if (fa != null) {
                    Bundle bundle = new Bundle();
                    // The same truncated title is used for Firebase and for the posted map.
                    bundle.putString("documentTitle", AppUtils.truncateTo100(documentTitle));
                    SkynetAnalytics.fillDeviceBundle(skynet, bundle);
                    fa.logEvent("Page_Track", bundle);
                }
                // The post is independent of Firebase: it depends only on the enabled flag and on
                // a client having been built.
                SkynetClient client = skynet.skynetClient;
                if (skynet.enabled) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("eventName", "Page_Track");
                    params.put("documentTitle", AppUtils.truncateTo100(documentTitle));
                    // Common event fields are added to the map after the event's own entries.
                    SkynetAnalytics.fillEventParams(skynet, params);
                    if (client != null) {
                        // enqueue sends asynchronously; SkynetLogCallback receives the event name
                        // and the map for the outcome, and a null Call simply skips the send.
                        Call<Void> call = client.sendEvent(params);
                        if (call != null) {
                            SkynetLogCallback cb = new SkynetLogCallback("Page_Track", params);
                            call.enqueue(cb);
                        }
                    }
                }
            }

            @JavascriptInterface
            public final void logLogout(@Named("isMultipleLogin") boolean multipleLogin) {
                AnalyticsAdapter adapter = tracker;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventTracker");
                    throw null;
                }
                SkynetAnalytics skynet = adapter.skynetAnalytics;
                FirebaseAnalytics fa = skynet.firebaseAnalytics;
                if (fa != null) {
                    Bundle bundle = new Bundle();
                    // The Bundle keeps a real boolean, while the posted map can only hold strings,
                    // so there it becomes "true" or "false".
                    bundle.putBoolean("multipleLogin", multipleLogin);
                    SkynetAnalytics.fillDeviceBundle(skynet, bundle);
                    fa.logEvent("Logout", bundle);
                }
                SkynetClient client = skynet.skynetClient;
                if (skynet.enabled) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("eventName", "Logout");
                    params.put("multipleLogin", String.valueOf(multipleLogin));
                    SkynetAnalytics.fillEventParams(skynet, params);
                    if (client != null) {
                        Call<Void> call = client.sendEvent(params);
                        if (call != null) {
                            SkynetLogCallback cb = new SkynetLogCallback("Logout", params);
                            call.enqueue(cb);
                        }
                    }
                }
                // tracker is read and checked again before the clearing step, so this step fails
                // on its own if tracker is not set.
                adapter = tracker;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventTracker");
                    throw null;
                }
                Objects.requireNonNull(adapter.skynetAnalytics);

                // Clear all stored user data, then write back the values that survive a logout
                UserData userData = UserData.instance;
                // Every kept value is read before the clear, because clear removes them from the
                // preferences.
                String countryCode = userData.getCountryCode();
                String deviceId = userData.getDeviceId();
                String appVersion = userData.getAppVersion();
                String osVersion = userData.getOsVersion();
                String deviceModel = userData.getDeviceModel();
                String deviceBrand = userData.getDeviceBrand();
                String screenResolution = userData.getScreenResolution();
                String networkType = userData.getNetworkType();
                String carrier = userData.getCarrier();
                AbstractPref installReferrerPref = UserData.installReferrer;
                KProperty<Object>[] props = UserData.propertyRefs;
                // installReferrer is read and written through its delegate object with the
                // matching property reference instead of a getter, and the same pair is used again
                // for the restore.
                String installReferrer = (String) installReferrerPref.getValue(userData, props[14]);
                String firstInstallTime = userData.getFirstInstallTime();
                String advertisingId = userData.getAdvertisingId();
                String fcmToken = userData.getFcmToken();
                // edit().clear().apply() empties the in-memory preferences at once and writes to
                // disk in the background. The setValue calls that follow therefore write into the
                // emptied store, and values not restored, such as currency, rGroup, productToken
                // and isTestAccount, are gone.
                SharedPreferences.Editor kotprefEditor = userData.getPreferences().edit().clear();
                if (kotprefEditor == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                kotprefEditor.apply();
                UserData.countryCode.setValue(userData, props[6], countryCode);
                UserData.deviceId.setValue(userData, props[0], deviceId);
                UserData.appVersion.setValue(userData, props[7], appVersion);
                UserData.osVersion.setValue(userData, props[8], osVersion);
                UserData.deviceModel.setValue(userData, props[9], deviceModel);
                UserData.deviceBrand.setValue(userData, props[10], deviceBrand);
                UserData.screenResolution.setValue(userData, props[11], screenResolution);
                UserData.networkType.setValue(userData, props[12], networkType);
                UserData.carrier.setValue(userData, props[13], carrier);
                installReferrerPref.setValue(userData, props[14], installReferrer);
                UserData.firstInstallTime.setValue(userData, props[15], firstInstallTime);
                UserData.advertisingId.setValue(userData, props[16], advertisingId);
                UserData.fcmToken.setValue(userData, props[17], fcmToken);
                // The whole UserData object is logged as a string after the restore.
                Log.d("c", Intrinsics.stringPlus("user data cleared: ", userData));
            }

            @JavascriptInterface
            public final void setUserData(@Named("userData") String userData, @Named("languageCode") String languageCode) {
                // The userData string is only null-checked here, never parsed; only the language
                // reaches the adapter.
                Intrinsics.checkNotNullParameter(userData, "userData");
                Intrinsics.checkNotNullParameter(languageCode, "languageCode");
                AnalyticsAdapter adapter = tracker;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventTracker");
                    throw null;
                }
                adapter.setLanguage(languageCode);
            }

            @JavascriptInterface
            public final void setUserData(@Named("userData") String userData, @Named("languageCode") String languageCode, @Named("isLogin") boolean isLogin) {
                Intrinsics.checkNotNullParameter(userData, "userData");
                Intrinsics.checkNotNullParameter(languageCode, "languageCode");
                // Gson returns null for an empty string, which the requireNonNull check below
                // turns into a NullPointerException; malformed JSON throws from fromJson itself.
                UserProfile user = Hephaestus.gson.fromJson(userData, UserProfile.class);
                AnalyticsAdapter adapter = tracker;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventTracker");
                    throw null;
                }
                Objects.requireNonNull(user);
                Objects.requireNonNull(adapter.skynetAnalytics);
                UserData userData2 = UserData.instance;
                Objects.requireNonNull(userData2);
                AbstractPref prop = UserData.currency;
                KProperty<Object>[] props = UserData.propertyRefs;
                // currency, rGroup and productToken are set to "" and isTestAccount to "false";
                // none of these values comes from the parsed profile or from isLogin.
                prop.setValue(userData2, props[1], "");
                prop = UserData.rGroup;
                prop.setValue(userData2, props[2], "");
                prop = UserData.productToken;
                prop.setValue(userData2, props[3], "");
                String isTest = String.valueOf(false);
                prop = UserData.isTestAccount;
                prop.setValue(userData2, props[4], isTest);
                adapter = tracker;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventTracker");
                    throw null;
                }
                // The language is applied after the reset and before the sign-up event is logged.
                adapter.setLanguage(languageCode);
                adapter = tracker;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventTracker");
                    throw null;
                }
                Objects.requireNonNull(adapter.skynetAnalytics);

                SkynetAnalytics skynet = adapter.skynetAnalytics;
                FirebaseAnalytics fa = skynet.firebaseAnalytics;
                if (fa != null) {
                    Bundle bundle = new Bundle();
                    // The sign-up method and success flag are fixed values, not taken from the
                    // arguments.
                    String method = "email";
                    bundle.putString("method", method);
                    bundle.putBoolean("success", true);
                    SkynetAnalytics.fillDeviceBundle(skynet, bundle);
                    fa.logEvent("sign_up", bundle);
                }
                SkynetClient client = skynet.skynetClient;
                if (skynet.enabled) {
                     HashMap<String, String> params = new HashMap<>();
                     // The posted event is named "Signup" while the Firebase event is "sign_up",
                     // so the two sinks use different names for one action.
                     params.put("eventName", "Signup");
                     params.put("method", "email");
                     params.put("success", "true");
                     SkynetAnalytics.fillEventParams(skynet, params);
                     if (client != null) {
                         Call<Void> call = client.sendEvent(params);
                         if (call != null) {
                             SkynetLogCallback cb = new SkynetLogCallback("Signup", params);
                             call.enqueue(cb);
                         }
                     }
                }
            }

            @JavascriptInterface
            public final void logSearch(@Named("query") String query) {
                Intrinsics.checkNotNullParameter(query, "query");
                AnalyticsAdapter adapter = tracker;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventTracker");
                    throw null;
                }

                SkynetAnalytics skynet = adapter.skynetAnalytics;
                FirebaseAnalytics fa = skynet.firebaseAnalytics;
                if (fa != null) {
                    Bundle bundle = new Bundle();
                    // The truncated query goes under "search_term" in both sinks; Firebase gets
                    // the event "search" and the posted map "Search".
                    bundle.putString("search_term", AppUtils.truncateTo100(query));
                    SkynetAnalytics.fillDeviceBundle(skynet, bundle);
                    fa.logEvent("search", bundle);
                }
                SkynetClient client = skynet.skynetClient;
                if (skynet.enabled) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("eventName", "Search");
                    params.put("search_term", AppUtils.truncateTo100(query));
                    SkynetAnalytics.fillEventParams(skynet, params);
                    if (client != null) {
                         Call<Void> call = client.sendEvent(params);
                         if (call != null) {
                             SkynetLogCallback cb = new SkynetLogCallback("Search", params);
                             call.enqueue(cb);
                         }
                    }
                }
            }
        };
        // The object is exposed to page script under the name "EventTracker".
        return new Pair<>(bridge, "EventTracker");
    }
}
