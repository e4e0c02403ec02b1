/*
 * Keeps one process-wide PushManager holding the JSON codec, HTTP client, Room database and
 * Retrofit push service, plus static user credentials that every caller shares. Companion.init
 * builds these lazily, and each other Companion method reaches init before touching the instance,
 * so they can be called in any order once a Context is available. subscribe stores the credentials
 * in the static fields and hands them to a RegistrationWorker through WorkManager, while
 * reinitialize replays that subscription from stored credentials when the library is enabled.
 * checkPush and markPushReceived read and write received-push rows to spot repeat deliveries,
 * saveRecord stores message contents, and fetchPushData requests a local notification config
 * asynchronously.
 */
package push;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.work.Data;

import api.PushNotifService;

import kotlin.collections.CollectionsKt;

import com.google.firebase.messaging.FirebaseMessaging;

import dao.EventDao;
import dao.EventDao_Impl;
import dao.PushDao;
import dao.PushDao_Impl;

import gameplay.casinomobile.pushlibrary.push.data.local.AppDatabase;
import gameplay.casinomobile.pushlibrary.push.data.local.LocalNotifState;
import gameplay.casinomobile.pushlibrary.push.data.local.PushCreds;
import gameplay.casinomobile.pushlibrary.push.data.local.SchwansteinConfig;
import gameplay.casinomobile.pushlibrary.push.services.RegistrationWorker;

import kotlin.Unit;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import app.appinfo.LocalNotifConfig;
import app.appinfo.PushMessage;
import app.appinfo.ReceivedPush;
import app.appinfo.StoredPush;

import app.network.ConnectivityInterceptor;

import host.AppStateHost;

import state.LibraryState;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.reflect.KProperty;

public final class PushManager {
    /**
     * Set only by Companion.init, after the whole manager is built, and never cleared; null until
     * the first init call.
     */
    public static PushManager instance;
    public static AppStateHost options;
    /**
     * Read on every request by UserAgentInterceptor; init replaces it only when given a non-empty
     * version name, so later calls with an empty name keep the earlier suffix.
     */
    public static String userAgentSuffix = "";
    /**
     * These credential fields are written by subscribe and reloaded from PushCreds by
     * reinitialize; saveRecord copies operatorId, currency, language and rGroup into each
     * StoredPush.
     */
    public static String operatorId;
    public static String userId;
    public static String username;
    public static String rGroup;
    public static String currency;
    public static String language;
    public static String token;
    public static String registrationId;
    /**
     * Both names refer to the same Companion object, so static calls through either act on
     * identical state.
     */
    public static final Companion COMPANION = new Companion();
    public static final Companion Companion = COMPANION;

    /** PushModule's names for the companion's init and for the instance. */
    public static void initialize(Context context, String pushUrl, String versionName) {
        // Later calls only update the user agent suffix, because init builds the manager just
        // once.
        COMPANION.init(context, pushUrl, versionName);
    }

    /**
     * Returns null until some init has run; unlike Companion.getInstance it never builds the
     * manager.
     */
    public static PushManager getInstance() {
        return instance;
    }

    public FirebaseMessaging firebaseMessaging;

    /**
     * Built once by init with the custom TLS setup, the user agent and connectivity interceptors
     * and 30 second read and write timeouts; every rebuilt Retrofit service reuses it.
     */
    public OkHttpClient httpClient;

    /**
     * Room database named room-db that allows main-thread queries, so the synchronous reads and
     * writes in checkPush, markPushReceived and saveRecord don't throw when called on the main
     * thread.
     */
    public AppDatabase database;

    /**
     * Replaced on each rebuildService call; getPushNotifService returns whichever service was
     * built last.
     */
    public PushNotifService pushNotifService;

    public Gson gson;

    public final UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor();

    /**
     * Builds a new Retrofit service against pushUrl, or against the URL saved in SchwansteinConfig
     * when pushUrl is null; a non-null URL is saved there so later null calls, such as from
     * reinitialize, reuse it. Needs gson and httpClient set first, and Retrofit rejects a base URL
     * that doesn't end in a slash.
     */
    public final void rebuildService(String pushUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(getGson());
        builder.addConverterFactory(converterFactory);
        if (pushUrl == null) {
            SchwansteinConfig config = SchwansteinConfig.INSTANCE;
            pushUrl = SchwansteinConfig.pushUrl.getValue(config, SchwansteinConfig.$$delegatedProperties[0]);
        } else {
            SchwansteinConfig.INSTANCE.setPushUrl(pushUrl);
        }
        builder.baseUrl(pushUrl);
        builder.client(httpClient);
        PushNotifService service = builder.build().create(PushNotifService.class);
        // Fails here rather than storing a null service for later callers.
        Objects.requireNonNull(service);
        pushNotifService = service;
    }

    public final Gson getGson() {
        return gson;
    }

    public final PushNotifService getPushNotifService() {
        return pushNotifService;
    }

    /**
     * Does nothing unless LibraryState reports the library enabled; otherwise it rebuilds the
     * service from the saved URL, reloads credentials if any are missing and subscribes again. It
     * runs on an existing instance, so some init must have happened first.
     */
    public final void reinitialize(final Context context) {
        LibraryState.runIfEnabled(() -> {
            Log.d("b", "reinitializing -- library is enabled");
            PushManager.this.rebuildService(null);
            // operatorId and token are not part of this check, so when only they are null no
            // reload happens and the requireNonNull calls below throw.
            String[] credentials = new String[5];
            credentials[0] = userId;
            credentials[1] = username;
            credentials[2] = rGroup;
            credentials[3] = currency;
            credentials[4] = language;
            Iterable iterable = CollectionsKt.listOf(credentials);
            // Only the count of null entries matters. Example: with username and currency null the
            // list holds two entries, so the reload runs.
            ArrayList missing = new ArrayList<>();
            for (Object value : iterable) {
                if (value == null) {
                    missing.add(value);
                }
            }
            // Reload the stored credentials when any of them is missing
            if (missing.size() > 0) {
                PushCreds creds = PushCreds.INSTANCE;
                KProperty<Object>[] properties = PushCreds.$$delegatedProperties;
                // The reload overwrites all seven fields, including ones that were already set;
                // each index selects the metadata object that property's delegate expects.
                operatorId = PushCreds.operatorId.getValue(creds, properties[1]);
                userId = PushCreds._id.getValue(creds, properties[0]);
                username = PushCreds.username.getValue(creds, properties[3]);
                rGroup = PushCreds.rGroup.getValue(creds, properties[4]);
                currency = PushCreds.currency.getValue(creds, properties[5]);
                language = PushCreds.language.getValue(creds, properties[6]);
                token = PushCreds.sessionToken.getValue(creds, properties[8]);
            }
            // Every value must be non-null after the optional reload, otherwise a
            // NullPointerException leaves the lambda before any work is enqueued.
            COMPANION.subscribe(
                context,
                Objects.requireNonNull(operatorId),
                Objects.requireNonNull(userId),
                Objects.requireNonNull(username),
                Objects.requireNonNull(rGroup),
                Objects.requireNonNull(currency),
                Objects.requireNonNull(language),
                Objects.requireNonNull(token));
            return Unit.INSTANCE;
        });
    }

    /**
     * Replaces the User-Agent of every request with Android-release-model-suffix. Example: release
     * 13, model X1 and suffix 2.1.0 give Android-13-X1-2.1.0; with the default empty suffix the
     * string ends in a dash.
     */
    public static final class UserAgentInterceptor implements Interceptor {
        @Override
        public final Response intercept(Interceptor.Chain chain) throws IOException {
            Request originalRequest = chain.request();
            StringBuilder builder = new StringBuilder().append("Android-").append(Build.VERSION.RELEASE).append('-').append(Build.MODEL).append('-');
            // The suffix is read per request, so a later init with a version name affects requests
            // sent after it.
            String newUserAgent = builder.append(PushManager.userAgentSuffix).toString();
            Log.d("b", "overriding useragent with " + newUserAgent);
            Request.Builder requestBuilder = new Request.Builder(originalRequest);
            requestBuilder.header("User-Agent", newUserAgent);
            requestBuilder.method(originalRequest.method(), originalRequest.body());
            return chain.proceed(requestBuilder.build());
        }
    }

    /**
     * Receives the asynchronous result of fetchPushData. Only a successful response with a body,
     * while an instance exists, has an effect: it sets the saved local notification version to
     * null. HTTP error codes and transport failures are only logged.
     */
    public static final class SubscribeCallback implements Callback<LocalNotifConfig> {
        public final Context context;

        public SubscribeCallback(Context context) {
            this.context = context;
        }

        @Override
        public final void onResponse(Call<LocalNotifConfig> call, retrofit2.Response<LocalNotifConfig> response) {
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    if (PushManager.instance != null) {
                        LocalNotifState.version.setValue(LocalNotifState.INSTANCE, LocalNotifState.$$delegatedProperties[0], null);
                    }
                }
            } else {
                Log.d("b", "Request failed with error code: " + response.code());
            }
        }

        @Override
        public final void onFailure(Call<LocalNotifConfig> call, Throwable t) {
            Log.d("b", "Request failed with exception: " + t.getMessage());
        }
    }

    /**
     * Entry points used without an instance; each of them reaches init, so whichever is called
     * first builds the manager.
     */
    public static final class Companion {
        /**
         * Builds on first use with the saved push URL and no suffix change; the requireNonNull
         * only fails if construction threw.
         */
        public final PushManager getInstance(Context context) {
            init(context, null, "");
            PushManager current = PushManager.instance;
            Objects.requireNonNull(current);
            return current;
        }

        /**
         * Builds the manager only when none exists, so pushUrl is ignored on later calls and
         * rebuildService is the way to change it. The instance is published only after every part
         * is built, so a failure leaves it null and the next call starts over. versionName must be
         * non-null because its length is read.
         */
        public final void init(Context context, String pushUrl, String versionName) {
            if (PushManager.instance == null) {
                PushManager manager = new PushManager();
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.excludeFieldsWithoutExposeAnnotation();
                gsonBuilder.setLenient();
                manager.gson = gsonBuilder.create();
                if (manager.httpClient == null) {
                    OkHttpClient.Builder clientBuilder;
                    try {
                        // The socket factory trusts certificates as PushTrustManager decides and
                        // host names are checked by PushHostnameVerifier; any setup failure is
                        // rethrown unchecked, ending init before the instance is set.
                        TrustManager[] trustManagers = {new PushTrustManager()};
                        SSLContext sslContext = SSLContext.getInstance("SSL");
                        sslContext.init(null, trustManagers, new SecureRandom());
                        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                        clientBuilder = new OkHttpClient.Builder();
                        // OkHttp needs the same trust manager that backs the socket factory, hence
                        // trustManagers[0].
                        clientBuilder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
                        clientBuilder.hostnameVerifier(PushHostnameVerifier.INSTANCE);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    // Application interceptors run in the order added, so the User-Agent is set
                    // before the connectivity interceptor sees the request.
                    clientBuilder.addInterceptor(manager.userAgentInterceptor);
                    clientBuilder.readTimeout(30, TimeUnit.SECONDS);
                    clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
                    clientBuilder.addInterceptor(new ConnectivityInterceptor(context));
                    manager.httpClient = new OkHttpClient(clientBuilder);
                }
                if (manager.database == null) {
                    // The application context keeps the database from holding on to an Activity.
                    RoomDatabase.Builder databaseBuilder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "room-db");
                    databaseBuilder.allowMainThreadQueries();
                    // On a schema version change the tables are dropped and recreated, so stored
                    // rows don't survive the upgrade.
                    databaseBuilder.fallbackToDestructiveMigration();
                    manager.database = (AppDatabase) databaseBuilder.build();
                }
                manager.rebuildService(pushUrl);
                PushManager.instance = manager;
            }
            // An empty versionName, as every internal call passes, leaves the earlier suffix in
            // place.
            if (versionName.length() != 0) {
                PushManager.userAgentSuffix = versionName;
            }
        }

        // The other names callers use for the same calls.
        public final void initialize(Context context, String pushUrl, String versionName) {
            init(context, pushUrl, versionName);
        }

        public final PushManager get(Context context) {
            return getInstance(context);
        }

        public final boolean check(Context context, String id, String operatorId) {
            return checkPush(context, id, operatorId);
        }

        public final void markProcessed(Context context, String id, String operatorId) {
            markPushReceived(context, id, operatorId);
        }

        /**
         * Writes the same received-push marker as markProcessed; message contents are stored only
         * by saveRecord.
         */
        public final void storePush(Context context, String id, String operatorId) {
            markPushReceived(context, id, operatorId);
        }

        public final void register(Context context, String operatorId, String userId, String username,
                String rGroup, String currency, String language, String token) {
            subscribe(context, operatorId, userId, username, rGroup, currency, language, token);
        }

        /**
         * Returns true only when a received-push row exists for the pair; a null id is looked up
         * as an empty string, as markPushReceived stores it. Any exception, including one from
         * building the manager, yields false. Example: after markPushReceived(ctx, null, "op"),
         * checkPush(ctx, null, "op") finds the row stored under "" and returns true.
         */
        public final boolean checkPush(Context context, String id, String operatorId) {
            ReceivedPush receivedPush;
            try {
                AppDatabase database = PushManager.COMPANION.getInstance(context).database;
                receivedPush = null;
                if (database != null) {
                    EventDao dao = database.eventDao();
                    if (dao != null) {
                        String pushId = id == null ? "" : id;
                        receivedPush = dao.find(pushId, operatorId);
                    }
                }
                Log.d("b", "push received " + receivedPush);
            } catch (Exception e) {
                Log.d("b", "exception: " + e);
                return false;
            }
            return receivedPush != null;
        }

        /**
         * Inserts the received-push row in a transaction through the generated DAO's insertion
         * adapter, so the dao must be EventDao_Impl or the cast throws. Errors are logged, not
         * rethrown, so callers can't tell whether the row was written.
         */
        public final void markPushReceived(Context context, String id, String operatorId) {
            try {
                AppDatabase database = PushManager.COMPANION.getInstance(context).database;
                if (database != null) {
                    EventDao dao = database.eventDao();
                    if (dao != null) {
                        ReceivedPush[] pushes = {new ReceivedPush(id == null ? "" : id, operatorId, true)};
                        EventDao_Impl daoImpl = (EventDao_Impl) dao;
                        // The assertion must come before beginTransaction; endTransaction in
                        // finally commits only when setTransactionSuccessful was reached and
                        // otherwise rolls back.
                        daoImpl.database.assertNotSuspendingTransaction();
                        daoImpl.database.beginTransaction();
                        try {
                            daoImpl.insertionAdapter.insert(pushes);
                            daoImpl.database.setTransactionSuccessful();
                        } finally {
                            daoImpl.database.endTransaction();
                        }
                    }
                }
                Log.d("b", "push " + id + " received");
            } catch (Exception e) {
                Log.d("b", "exception: " + e);
            }
        }

        /**
         * Returns at once; the result arrives later on SubscribeCallback, and nothing is sent if
         * the service returns no call.
         */
        public final void fetchPushData(Context context, String pushId) {
            init(context, null, "");
            PushManager current = PushManager.instance;
            if (current != null) {
                Call<LocalNotifConfig> call = current.getPushNotifService().getLocalNotifConfig(pushId);
                if (call != null) {
                    call.enqueue(new SubscribeCallback(context));
                }
            }
        }

        /**
         * Stores the message with whatever credentials subscribe or reinitialize last left in the
         * static fields. A null expiresAt or sentAt is stored as 0, and any exception is dropped
         * without logging.
         */
        public final void saveRecord(Context context, PushMessage payload, String operatorId) {
            try {
                AppDatabase database = PushManager.COMPANION.getInstance(context).database;
                if (database != null) {
                    PushDao dao = database.pushDao();
                    if (dao != null) {
                        StoredPush[] records = {new StoredPush(operatorId, PushManager.operatorId, PushManager.currency, PushManager.language,
                                payload.title, payload.subject, payload.message, payload.expiresAt == null ? 0L : payload.expiresAt, payload.deeplink,
                                PushManager.rGroup, payload.notifType, payload.sentAt == null ? 0L : payload.sentAt, payload.imageUrl)};
                        PushDao_Impl daoImpl = (PushDao_Impl) dao;
                        daoImpl.database.assertNotSuspendingTransaction();
                        daoImpl.database.beginTransaction();
                        try {
                            daoImpl.insertionAdapter.insert(records);
                            daoImpl.database.setTransactionSuccessful();
                        } finally {
                            daoImpl.database.endTransaction();
                        }
                    }
                }
            } catch (Exception e) {}
        }

        /**
         * Writes the static credentials before init, then enqueues a RegistrationWorker job whose
         * input holds them plus the subscribe action. Each call enqueues a new one-time job; an
         * earlier pending job is not replaced.
         */
        public final void subscribe(Context context, String operatorId, String userId, String username,
                String rGroup, String currency, String language, String token) {
            PushManager.operatorId = operatorId;
            PushManager.userId = userId;
            PushManager.username = username;
            PushManager.rGroup = rGroup;
            PushManager.currency = currency;
            PushManager.language = language;
            PushManager.token = token;
            init(context, null, "");
            Log.d("RegistrationWorker", "pushmodule subscribe called");
            WorkManager workManager = WorkManager.getInstance(context);
            WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> requestBuilder = new OneTimeWorkRequest.Builder(RegistrationWorker.class);
            HashMap map = new HashMap<>();
            map.put("operatorId", operatorId);
            map.put("userId", userId);
            map.put("username", username);
            map.put("rGroup", rGroup);
            map.put("currency", currency);
            map.put("language", language);
            map.put("token", token);
            map.put("action", "gameplay.casinomobile.pushlibrary.pushy_subscribe");
            Data data = new Data(map);
            // Serializing here applies WorkManager's size limit on input data, so oversized values
            // fail before enqueue.
            Data.toByteArrayInternal(data);
            workManager.enqueue(requestBuilder.setInputData(data).build());
        }
    }
}
