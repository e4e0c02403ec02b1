package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import com.chibatching.kotpref.StaticContextProvider;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import gamecard.mobile.muathegamenhanh.R;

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

    /**
     * The attributes a text appearance style is read with (app.textappearance.TextAppearance reads
     * them by position): 0 textSize, 1 typeface, 2 textStyle, 3 textColor, 4 textColorHint,
     * 5 textColorLink, 6 shadowColor, 7 shadowDx, 8 shadowDy, 9 shadowRadius, 10 android:fontFamily,
     * 11 textFontWeight, 12 fontFamily, 13 fontVariationSettings, 14 textAllCaps, 15 textLocale.
     */
    public static final int[] TEXT_APPEARANCE_ATTRS = {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor,
            android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor,
            android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, R.attr.fontFamily,
            R.attr.fontVariationSettings, R.attr.textAllCaps, R.attr.textLocale};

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
