package app.push;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.provider.Settings;
import android.util.Log;

import androidx.work.Data;

import api.ApiFormatException;
import api.ApiRequest;
import api.ApiResponse;
import api.HeaderProvider;
import api.NetworkComponent;
import api.ResponseListener;
import api.ResponseParser;

import app.appinfo.LoginInformation;

import bridge.PushBridge;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import androidx.core.content.ContextCompat;


import app.util.DeviceInfo;
import me.pushy.sdk.util.PushyLogger;
import core.ResultHandler;

import dao.PushDao;
import dao.PushDao_Impl;

import me.pushy.sdk.Pushy;

import me.pushy.sdk.util.exceptions.PushyNetworkException;


import gamecard.mobile.muathegamenhanh.R;

import gameplay.casinomobile.pushlibrary.push.data.local.AppDatabase;
import gameplay.casinomobile.pushlibrary.push.services.RegistrationWorker;

import geo.LocationStore;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import util.bitmatrix.BitMatrix;

import org.json.JSONException;

import com.chibatching.kotpref.ContextProvider;

import push.PushManager;

import me.pushy.sdk.util.PushyCertificateManager;

import androidx.sqlite.db.SimpleSQLiteQuery;

import me.pushy.sdk.model.PushyDeviceCredentials;

import scheduling.TaskScheduler;

import me.pushy.sdk.util.PushyEnterprise;

import androidx.room.RoomSQLiteQuery;



import tasks.TaskHandle;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public final class PushSupport implements NetworkComponent, ContextProvider, PushBridge {
    public static TaskHandle taskHandle;
    public static final PushSupport instance = new PushSupport();
    public static final PushSupport defaultInstance = new PushSupport();
    public static TaskScheduler scheduler;
    public static boolean enabled;
    public static boolean initialized;
    public static Context appContext;
    public static final int[] cameraAttrs;
    public static final int[] drawableAttrs;
    public static final int[] stateAttrs;
    public static final int[] transitionAttrs;
    public static final int[] viewAttrs;
    public static final int[] tagAttrs;

    public static final void registerShutdownHook(String appName, ExecutorService executor) {
        TimeUnit unit = TimeUnit.SECONDS;
        Runtime.getRuntime().addShutdownHook(new Thread(new ShutdownTask(appName, executor), "Crashlytics Shutdown Hook for " + appName));
    }

    // Penalty for every run of five or more equal cells, scanned along rows (horizontal) or columns.
    public static int computeRunPenalty(BitMatrix image, boolean horizontal) {
        int outerLimit = horizontal ? image.height : image.width;
        int innerLimit = horizontal ? image.width : image.height;
        byte[][] cells = image.data;
        int penalty = 0;
        for (int outer = 0; outer < outerLimit; outer++) {
            // Reset for each row or column, so a run never carries over from one line into the
            // next.
            byte previous = -1;
            int runLength = 0;
            for (int inner = 0; inner < innerLimit; inner++) {
                byte cell;
                if (horizontal) {
                    cell = cells[outer][inner];
                } else {
                    cell = cells[inner][outer];
                }
                if (cell == previous) {
                    ++runLength;
                } else {
                    if (runLength >= 5) {
                        // A run of n equal cells adds n - 2. Five cells add 3 and seven add 5.
                        // Runs shorter than five add nothing.
                        penalty += runLength - 5 + 3;
                    }
                    previous = cell;
                    runLength = 1;
                }
            }
            // A run that reaches the end of a row or column is never closed inside the loop, so it
            // is scored here.
            if (runLength >= 5) {
                penalty += runLength - 5 + 3;
            }
        }
        return penalty;
    }

    @Override
    public void subscribe(Context context) {
        PushManager.COMPANION.initialize(context, null, "");
        // commit() writes synchronously, so the interval is stored before refresh runs.
        Pushy.setHeartbeatInterval(60, context);
        Pushy.listen(context);
    }

    @Override
    public void subscribeWithoutLogin(Context context) {
        PushManager.Companion companion = PushManager.COMPANION;
        Log.d("RegistrationWorker", "pushmodule subscribe no-login called");
        companion.initialize(context, null, "");
        WorkManager workScheduler = WorkManager.getInstance(context);
        // Registration without login runs in a background worker. Its only input is the action
        // string.
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(RegistrationWorker.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "gameplay.casinomobile.pushlibrary.pushy_subscribe_no_login");
        Data data = new Data(map);
        Data.toByteArrayInternal(data);
        workScheduler.enqueue(builder.setInputData(data).build());
    }

    /**
     * POSTs JSON over HTTPS with 15 s connect and read timeouts. Returns the body for any status,
     * taken from the error stream when the status is not 200. Every exception, including the cast
     * failing on a non-https URL, becomes PushApiException. The connection is always disconnected.
     */
    public static String postJson(String url, String data, Context context) throws PushyNetworkException {
        HttpsURLConnection conn = null;
        try {
            conn = (HttpsURLConnection) new URL(url).openConnection();
            BufferedReader in;
            StringBuffer result;
            String line;
            // The custom socket factory is used only when enterprise mode is on and a certificate
            // is stored.
            if (PushyEnterprise.isConfigured(context) && PushyCertificateManager.isConfigured(context)) {
                conn.setSSLSocketFactory((SSLSocketFactory) PushyCertificateManager.getEnterpriseSslSocketFactory(context));
            }
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            OutputStream out = conn.getOutputStream();
            out.write(data.getBytes("UTF-8"));
            out.close();
            int statusCode = conn.getResponseCode();
            InputStream inputStream;
            if (statusCode == 200) {
                inputStream =  conn.getInputStream();
            } else {
                PushyLogger.e("Internal API request failed with status code " + statusCode);
                inputStream =  conn.getErrorStream();
            }

            in = new BufferedReader(new InputStreamReader(inputStream));
            result = new StringBuffer();
            // readLine strips line breaks, so the returned body is all lines joined without
            // separators.
            while ((line = in.readLine()) != null) {
                result.append(line);
            }
            in.close();
            String string = result.toString();
            return string;
        } catch (Exception e) {
            throw new PushyNetworkException(e.toString() + e.getStackTrace());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public List queryStoredPushes(Context context, String query, String[] args) {
        AppDatabase database = PushManager.COMPANION.get(context).database;
        List all = null;

        if (database != null) {
            PushDao dao = database.pushDao();
            if(dao != null){

                SimpleSQLiteQuery sqlQuery = new SimpleSQLiteQuery(query, args);

                PushDao_Impl daoImpl = (PushDao_Impl) dao;
                daoImpl.database.assertNotSuspendingTransaction();
                Cursor cursor = daoImpl.database.query(sqlQuery);
                try {
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(daoImpl.fromCursor(cursor));
                    }
                    all = arrayList;
                } finally {
                    cursor.close();
                }
            }
        }

        return all == null ? CollectionsKt.emptyList() : all;
    }

    @Override
    public List getStoredPushes(Context context) {
        AppDatabase database = PushManager.COMPANION.get(context).database;
        List all = null;

        if (database != null) {
            PushDao dao = database.pushDao();
            if (dao != null) {
                PushDao_Impl daoImpl = (PushDao_Impl) dao;
                // Acquired from a pool with no bind arguments. It is released in the finally block
                // together with the cursor so it returns to the pool on failure too.
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StoredPush", 0);
                daoImpl.database.assertNotSuspendingTransaction();
                Cursor cursor = daoImpl.database.query(statement);
                try {
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(daoImpl.fromCursor(cursor));
                    }
                    all = arrayList;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }

        return all == null ? CollectionsKt.emptyList() : all;
    }

    @Override
    public void sendLogin(Context context, String userId, String token, String operator, String buildVersion, String pushToken, String languageCode, int sdk, Location location) {
        PushManager.Companion companion = PushManager.COMPANION;

        PushManager push = PushManager.instance;

        // Nothing is sent while PushManager.instance is null.
        if (push != null) {
            String pushyDeviceName;
            PushyDeviceCredentials lookup = Pushy.getDeviceCredentials(context);
            // The device name falls back to "" when the lookup or its value is null.
            if (lookup == null) {
                pushyDeviceName = "";
            } else {
                String name = lookup.token;
                pushyDeviceName = name == null ? "" : name;
            }

            DeviceInfo deviceInfo = null;
            // deviceInfo is built only while the instance is still set. If it was cleared in
            // between, checkNotNull below rejects the null.
            if (PushManager.instance != null) {
                String id = Settings.Secure.getString(context.getContentResolver(),
                        "android_id"
                );

                // The location is stored before the device info and login request are built.
                LocationStore.update(location);
                deviceInfo = new DeviceInfo(id, buildVersion, pushToken);
            }
            Intrinsics.checkNotNull(deviceInfo);

            String registrationId = PushManager.registrationId;
            // An unregistered device logs in with an empty registration id.
            if(registrationId == null){
                registrationId = "";
            }
            push.getPushNotifService().login(userId, token, new LoginInformation(operator, pushyDeviceName, deviceInfo, registrationId, languageCode, sdk)).enqueue(new ResultHandler());
        }
    }

    @Override
    public void registerOperator(Context context, String operatorId, String language) {
        // Only the operator and language are passed. The remaining fields are sent as empty
        // strings.
        PushManager.COMPANION.register(context, operatorId, "", "", "", "", language, "");
    }

    @Override
    public Context getApplicationContext() {
        // appContext must be assigned before the first call, otherwise every call throws.
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("StaticContextProvider has not been initialized.");
        }
        return context;
    }

    // Returns 1 when the theme's primary text color is dark, 2 otherwise.
    public int resolveTextTone(Context context) {
        Integer attr = android.R.attr.textColorPrimary;
        int color;
        if (attr != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
            try {
                color = array.getColor(0, 0);
            } finally {
                array.recycle();
            }
        } else {
            color = ContextCompat.getColor(context, 0);
        }

        int i = 2;
        // A color of 0 (fully transparent black, and also the fallback when the attribute is
        // unset) skips the luminance test and gives 2. Alpha is never looked at.
        if (color != 0) {
            double red = Color.red(color);
            double green = Color.green(color);
            double blue = Color.blue(color);

            // Rec. 601 weights scaled to 0..1. Mid grey 127 gives about 0.498, so 1 - 0.498 >= 0.5
            // and the result is 1. Grey 128 gives about 0.502 and the result is 2. Black gives 1
            // and white gives 2.
            double luminance = (0.299 * red + 0.587 * green + 0.114 * blue) / 255;

            if (1 - luminance >= 0.5) {
                i = 1;
            }
        }

        return i;
    }

    static {
        // Values read through these arrays are indexed by position, so reordering entries changes
        // which attribute each index refers to.
        cameraAttrs = new int[] {
                android.R.attr.adjustViewBounds, R.attr.camera_aspectRatio, R.attr.camera_facing, R.attr.camera_flash, R.attr.camera_focus, R.attr.camera_imageJpegQuality, R.attr.camera_imageMegaPixels, R.attr.camera_permissions, R.attr.camera_zoomFactor
        };
        drawableAttrs = new int[] {
                android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration
        };
        stateAttrs = new int[] {
                android.R.attr.id, android.R.attr.drawable
        };
        transitionAttrs = new int[]{ android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId, android.R.attr.reversible};
        viewAttrs = new int[] { android.R.attr.name, android.R.attr.id, android.R.attr.tag };
        tagAttrs = new int[] { android.R.attr.name, android.R.attr.tag };
    }

    /**
     * True when no byte in [firstIndex, lastIndex) equals 1. Both bounds are clamped to the array,
     * and an empty range returns true.
     */
    public static boolean isRowClear(byte[] byteRow, int firstIndex, int lastIndex) {
        int index = Math.max(firstIndex, 0);
        int end = Math.min(lastIndex, byteRow.length);

        while(true) {
            if (index < end) {
                if (byteRow[index] != 1) {
                    ++index;
                    continue;
                }

                return false;
            }

            return true;
        }
    }

    /**
     * Same as isRowClear but walks down one column. Only the row bounds are clamped, not the
     * column.
     */
    public static boolean isColumnClear(byte[][] bitMatrixBits, int column, int firstIndex, int lastIndex) {
        int index = Math.max(firstIndex, 0);
        int end = Math.min(lastIndex, bitMatrixBits.length);

        while(true) {
            if (index < end) {
                if (bitMatrixBits[index][column] != 1) {
                    ++index;
                    continue;
                }

                return false;
            }

            return true;
        }
    }

    public static void logVerbose(String message) {
        // 2 is Log.VERBOSE. The message is dropped unless that tag is loggable at this level.
        if (Log.isLoggable("InstallReferrerClient", 2)) {
            Log.v("InstallReferrerClient", message);
        }
    }

    public static void logWarning(String message) {
        // 5 is Log.WARN.
        if (Log.isLoggable("InstallReferrerClient", 5)) {
            Log.w("InstallReferrerClient", message);
        }
    }

    /**
     * The default locale comes first, then en-US unless the default already is en-US. For example,
     * fr_FR gives "fr-FR, en-US".
     */
    public static String describeLocales() {
        Locale locale = Locale.getDefault();
        StringBuilder sb = new StringBuilder();
        appendLocale(sb, locale);
        Locale locale2 = Locale.US;
        if (!locale.equals(locale2)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            appendLocale(sb, locale2);
        }
        return sb.toString();
    }

    /**
     * Calls the listener exactly once when one of the caught exceptions or a normal response
     * occurs. A 2xx status calls onSuccess with the body parsed as type. Anything else calls
     * onError.
     */
    public static void postRequest(final String endpoint, final ApiRequest requestModel, final ResponseListener listener, final Type type, final HeaderProvider header) {
        String message = "<<Network Error>>";

        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
            connection.setDoOutput(true);

            byte[] data = requestModel.toJson().getBytes(Charset.defaultCharset());
            int len = data.length;

            // Fixed-length mode needs the exact byte count of the body. It must be set before the
            // output stream is opened.
            connection.setFixedLengthStreamingMode(len);
            connection.setRequestProperty("Content-Type", "application/json");
            final int connectTimeoutMillis = 60000;
            connection.setConnectTimeout(connectTimeoutMillis);
            // Headers are applied before getOutputStream, because request properties cannot change
            // once the connection is made.
            header.apply(connection);
            final OutputStream bufOut = new BufferedOutputStream(connection.getOutputStream(), len);
            try {
                bufOut.write(data, 0, len);
            } catch (Throwable th) {
                try {
                    bufOut.close();
                } catch (Throwable closeError) {
                    th.addSuppressed(closeError);
                }
                throw th;
            }
            bufOut.close();
            final int responseCode = connection.getResponseCode();
            final InputStream is = (200 <= responseCode && responseCode < 300) ? connection.getInputStream() : connection.getErrorStream();
            if (is == null) { // an error answer without a body has no error stream: its text is empty
                listener.onError("");
                return;
            }
            StringBuilder sb2 = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            try {
                while (true) {
                    String line = br.readLine();
                    if (line == null) {
                        break;
                    }
                    sb2.append(line);
                }
            } catch (Throwable th) {
                try {
                    br.close();
                } catch (Throwable closeError) {
                    th.addSuppressed(closeError);
                }
                throw th;
            }
            br.close();
            String rawJson = sb2.toString();

            if (!(200 <= responseCode && responseCode < 300)) {
                listener.onError((String) ResponseParser.parse(rawJson, String.class));
            } else {
                listener.onSuccess((ApiResponse) ResponseParser.parse(rawJson, type));
            }
            return;
        } catch (SocketTimeoutException e) {
            message = "TIMEOUT";
        } catch (UnknownHostException e2) {
        } catch (IOException | JSONException | ApiFormatException th2) {
            message = th2.getMessage();
        }
        listener.onError(message);
    }

    public static final void xorBuffers(ByteBuffer result, ByteBuffer a, ByteBuffer b, int length) {
        // All checks run before any byte is written, so a rejected call leaves every buffer
        // position unchanged. On success, each of the three positions advances by length.
        if (length < 0 || a.remaining() < length || b.remaining() < length || result.remaining() < length) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i = 0; i < length; i++) {
            result.put((byte) (a.get() ^ b.get()));
        }
    }

    // Replaces each %s with the next argument; arguments left over are appended in brackets.
    public static String formatMessage(String str, Object... objArr) {
        String obj;
        int i = 0;
        // The argument array is overwritten in place. Each element is replaced by its string form
        // before any formatting.
        while (true) {
            if (i >= objArr.length) {
                break;
            }
            Object obj2 = objArr[i];
            if (obj2 == null) {
                obj = "null";
            } else {
                // A toString that throws never escapes. It is logged and replaced by
                // "<ClassName@hash threw ExceptionName>".
                try {
                    obj = obj2.toString();
                } catch (Exception e) {
                    obj = obj2.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj2));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String valueOf = String.valueOf(obj);
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", valueOf.length() != 0 ? "Exception during lenientFormat for ".concat(valueOf) : new String("Exception during lenientFormat for "), e);
                    String name = e.getClass().getName();
                    StringBuilder sb = new StringBuilder(String.valueOf(obj).length() + 9 + name.length());
                    sb.append("<");
                    sb.append(obj);
                    sb.append(" threw ");
                    sb.append(name);
                    sb.append(">");
                    obj = sb.toString();
                }
            }
            objArr[i] = obj;
            i++;
        }
        // Capacity is only an estimate of 16 characters per argument. The builder grows past it if
        // needed.
        StringBuilder sb2 = new StringBuilder((objArr.length * 16) + str.length());
        int i2 = 0;
        int i3 = 0;
        while (i3 < objArr.length) {
            int indexOf = str.indexOf("%s", i2);
            // Extra arguments are handled after this loop. For example, ("a=%s b=%s", 1) gives
            // "a=1 b=%s" and ("x", 1, 2) gives "x [1, 2]". A null argument prints as "null".
            if (indexOf == -1) {
                break;
            }
            sb2.append(str, i2, indexOf);
            sb2.append(objArr[i3]);
            i2 = indexOf + 2;
            i3++;
        }
        sb2.append(str, i2, str.length());
        if (i3 < objArr.length) {
            sb2.append(" [");
            sb2.append(objArr[i3]);
            for (int i4 = i3 + 1; i4 < objArr.length; i4++) {
                sb2.append(", ");
                sb2.append(objArr[i4]);
            }
            sb2.append(']');
        }
        return sb2.toString();
    }

    public static void appendLocale(StringBuilder sb, Locale locale) {
        String language = locale.getLanguage();
        if (language != null) {
            sb.append(language);
            // getCountry returns "" rather than null when there is no country, so a language-only
            // locale comes out as "fr-".
            String country = locale.getCountry();
            if (country != null) {
                sb.append("-");
                sb.append(country);
            }
        }
    }

    // Compares without stopping at the first difference.
    public static final boolean bytesEqual(byte[] x, byte[] y) {
        if (x == null || y == null || x.length != y.length) {
            return false;
        }
        int result = 0;
        for (int i = 0; i < x.length; i++) {
            // OR collects every differing bit and the loop never exits early. Null or unequal
            // lengths still return early above.
            result |= x[i] ^ y[i];
        }
        return result == 0;
    }

    public static byte[] concatArrays(byte[]... arrays) throws GeneralSecurityException {
        int length = 0;
        for (byte[] s : arrays) {
            int length1 = s.length;
            // Checked as a subtraction so the running total never overflows int. An empty argument
            // list yields an empty array, and a null element throws.
            if (length > Integer.MAX_VALUE - length1) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            length += length1;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] s : arrays) {
            int length2 = s.length;
            System.arraycopy(s, 0, result, pos, length2);
            pos += length2;
        }
        return result;
    }

    public static final byte[] xorBytes(byte[] x, byte[] y) {
        // Lengths must match exactly. The whole of both arrays is XORed into a new array.
        if (x.length != y.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        return xorBytesAt(x, 0, y, 0, x.length);
    }

    public static final byte[] xorBytesAt(byte[] x, int offsetX, byte[] y, int offsetY, int len) {
        // Subtracting len from the length avoids overflowing offset + len. A len longer than
        // either array also fails here.
        if ((x.length - len) < offsetX || (y.length - len) < offsetY) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = (byte) (x[i + offsetX] ^ y[i + offsetY]);
        }
        return result;
    }
}
