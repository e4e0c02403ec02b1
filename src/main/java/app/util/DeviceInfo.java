package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import com.chibatching.kotpref.StaticContextProvider;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The device as the push and upload servers know it: the Android id, the app's build version and
 * the push token (the deviceInfo of a login).
 */
public final class DeviceInfo {

    @SerializedName("deviceId")
    @Expose
    public final String deviceId;

    @SerializedName("buildVersion")
    @Expose
    public final String buildVersion;

    @SerializedName("pushToken")
    @Expose
    public final String pushToken;

    @SerializedName("model")
    @Expose
    public final String model = Build.MODEL;

    @SerializedName("osVersion")
    @Expose
    public final String osVersion = Build.VERSION.RELEASE;

    public DeviceInfo(String deviceId, String buildVersion, String pushToken) {
        this.deviceId = deviceId;
        this.buildVersion = buildVersion;
        this.pushToken = pushToken;
    }

    /** The Android id of this device, read through the application context Kotpref holds. */
    public static String getDeviceID() {
        return getDeviceId(StaticContextProvider.INSTANCE.getApplicationContext());
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
