/*
 * Stores device, session and account strings as nullable Kotpref preferences, each defaulting to
 * null. The static initializer first fills propertyRefs with 29 Kotlin property references, then
 * creates the single instance, then asks that instance for one delegate per field, keyed by the
 * field's own name. Each plain getter reads its delegate, passing this and the reference at a
 * fixed index, so that index must match the field's slot in propertyRefs. The getters ending in 2
 * just forward to the plain ones.
 */
package gameplay.casinomobile.events.data;

import com.chibatching.kotpref.KotprefModel;

import com.chibatching.kotpref.pref.StringNullablePref;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.reflect.KProperty;

public final class UserData extends KotprefModel {
    
    /**
     * Holds 29 references, one per delegate field, in declaration order; each getter picks its
     * entry by that position.
     */
    public static final KProperty<Object>[] propertyRefs;
    /**
     * The only instance, since the constructor is private; the getters are instance methods, so
     * callers reach them through this field.
     */
    public static final UserData instance;
    public static final StringNullablePref language;
    public static final StringNullablePref currency;
    public static final StringNullablePref rGroup;
    public static final StringNullablePref productToken;
    public static final StringNullablePref isTestAccount;
    public static final StringNullablePref sessionUuid;
    public static final StringNullablePref connectionType;
    public static final StringNullablePref ipAddress;
    public static final StringNullablePref osVersion;
    public static final StringNullablePref deviceManufacturer;
    public static final StringNullablePref deviceModel;
    public static final StringNullablePref buildVersion;
    public static final StringNullablePref pwaVersion;
    public static final StringNullablePref userAgent;
    public static final StringNullablePref deviceId;
    public static final StringNullablePref affiliateId;
    public static final StringNullablePref stage;
    public static final StringNullablePref localNotifVersion;
    public static final StringNullablePref precacheManifestVersion;
    // Kept across a logout by AnalyticsBridge.logLogout; refs 19 to 28.
    public static final StringNullablePref countryCode;
    public static final StringNullablePref appVersion;
    public static final StringNullablePref deviceBrand;
    public static final StringNullablePref screenResolution;
    public static final StringNullablePref networkType;
    public static final StringNullablePref carrier;
    public static final StringNullablePref installReferrer;
    public static final StringNullablePref firstInstallTime;
    public static final StringNullablePref advertisingId;
    public static final StringNullablePref fcmToken;
    
    private UserData() {
        super();
    }
    
    /**
     * Reads slot 6, the connectionType entry; like every getter here, it returns null until a
     * value has been stored, because the default is null.
     */
    public final String getConnectionType() {
        return (String)UserData.connectionType.getValue(this, UserData.propertyRefs[6]);
    }
    
    /**
     * Slot 1 is currency; slot 0 is language, which getLanguage below uses.
     */
    public final String getCurrency() {
        return (String)UserData.currency.getValue(this, UserData.propertyRefs[1]);
    }
    
    public final String getLanguage() {
        return (String)UserData.language.getValue(this, UserData.propertyRefs[0]);
    }
    
    /**
     * Slot 11 matches buildVersion, the twelfth delegate field.
     */
    public final String getBuildVersion() {
        return (String)UserData.buildVersion.getValue(this, UserData.propertyRefs[11]);
    }
    
    /**
     * Slot 9 is deviceManufacturer, and slot 10, used next, is deviceModel.
     */
    public final String getDeviceManufacturer() {
        return (String)UserData.deviceManufacturer.getValue(this, UserData.propertyRefs[9]);
    }
    
    public final String getDeviceModel() {
        return (String)UserData.deviceModel.getValue(this, UserData.propertyRefs[10]);
    }
    
    /**
     * Slot 7 is ipAddress, between connectionType at 6 and osVersion at 8.
     */
    public final String getIpAddress() {
        return (String)UserData.ipAddress.getValue(this, UserData.propertyRefs[7]);
    }
    
    /**
     * Slot 17 is localNotifVersion; slot 18, precacheManifestVersion, has no getter in this class.
     */
    public final String getLocalNotifVersion() {
        return (String)UserData.localNotifVersion.getValue(this, UserData.propertyRefs[17]);
    }
    
    /**
     * Slot 8 is osVersion.
     */
    public final String getOsVersion() {
        return (String)UserData.osVersion.getValue(this, UserData.propertyRefs[8]);
    }
    
    /**
     * Slot 12 is pwaVersion, followed by userAgent at 13 and deviceId at 14.
     */
    public final String getPwaVersion() {
        return (String)UserData.pwaVersion.getValue(this, UserData.propertyRefs[12]);
    }
    
    /**
     * Slot 15 is affiliateId, and slot 16 is stage.
     */
    public final String getAffiliateId() {
        return (String)UserData.affiliateId.getValue(this, UserData.propertyRefs[15]);
    }
    
    public final String getStage() {
        return (String)UserData.stage.getValue(this, UserData.propertyRefs[16]);
    }
    
    public final String getUserAgent() {
        return (String)UserData.userAgent.getValue(this, UserData.propertyRefs[13]);
    }

    // The names SkynetAnalytics reads the same values under.
    public final String getConnectionType2() {
        // Returns exactly what getConnectionType returns, null included, because it only forwards
        // the call; the same holds for every getter ending in 2.
        return getConnectionType();
    }

    public final String getCurrency2() {
        return getCurrency();
    }

    public final String getLanguage2() {
        return getLanguage();
    }

    public final String getBuildVersion2() {
        return getBuildVersion();
    }

    public final String getDeviceManufacturer2() {
        return getDeviceManufacturer();
    }

    public final String getDeviceModel2() {
        return getDeviceModel();
    }

    public final String getIpAddress2() {
        return getIpAddress();
    }

    public final String getLocalNotifVersion2() {
        return getLocalNotifVersion();
    }

    public final String getOsVersion2() {
        return getOsVersion();
    }

    public final String getPwaVersion2() {
        return getPwaVersion();
    }

    public final String getAffiliateId2() {
        return getAffiliateId();
    }

    public final String getStage2() {
        return getStage();
    }

    public final String getUserAgent2() {
        // Last forwarder; countryCode and the getters after it have no suffixed variant.
        return getUserAgent();
    }

    public final String getCountryCode() {
        // These later getters return the delegate value without a String cast; slot 19 is
        // countryCode, the first field declared after precacheManifestVersion.
        return UserData.countryCode.getValue(this, UserData.propertyRefs[19]);
    }

    public final String getDeviceId() {
        // Slot 14 sits between userAgent at 13 and affiliateId at 15, even though this getter is
        // placed with the later ones.
        return UserData.deviceId.getValue(this, UserData.propertyRefs[14]);
    }

    public final String getAppVersion() {
        // Slots 20 to 24 follow declaration order: appVersion, deviceBrand, screenResolution,
        // networkType and carrier.
        return UserData.appVersion.getValue(this, UserData.propertyRefs[20]);
    }

    public final String getDeviceBrand() {
        return UserData.deviceBrand.getValue(this, UserData.propertyRefs[21]);
    }

    public final String getScreenResolution() {
        return UserData.screenResolution.getValue(this, UserData.propertyRefs[22]);
    }

    public final String getNetworkType() {
        return UserData.networkType.getValue(this, UserData.propertyRefs[23]);
    }

    public final String getCarrier() {
        return UserData.carrier.getValue(this, UserData.propertyRefs[24]);
    }

    public final String getFirstInstallTime() {
        // Skips slot 25, installReferrer, which has no getter in this class, and reads slot 26,
        // firstInstallTime.
        return UserData.firstInstallTime.getValue(this, UserData.propertyRefs[26]);
    }

    public final String getAdvertisingId() {
        return UserData.advertisingId.getValue(this, UserData.propertyRefs[27]);
    }

    public final String getFcmToken() {
        // Slot 28 is the last entry, so the array length of 29 leaves no gap after fcmToken.
        return UserData.fcmToken.getValue(this, UserData.propertyRefs[28]);
    }
    
    static  {
        // Length 29 equals the number of delegate fields. Getters address refs by position, so
        // reordering or inserting an entry shifts every getter index after it.
        KProperty[] refs = new KProperty[29];
        // Each reference carries the owning class, the property name and the JVM getter signature;
        // the trailing 0 is the same for every entry.
        refs[0] = new MutablePropertyReference1Impl(UserData.class, "language", "getLanguage()Ljava/lang/String;", 0);
        refs[1] = new MutablePropertyReference1Impl(UserData.class, "currency", "getCurrency()Ljava/lang/String;", 0);
        refs[2] = new MutablePropertyReference1Impl(UserData.class, "rGroup", "getRGroup()Ljava/lang/String;", 0);
        refs[3] = new MutablePropertyReference1Impl(UserData.class, "productToken", "getProductToken()Ljava/lang/String;", 0);
        // Unlike the other entries, its getter signature is isTestAccount rather than
        // getIsTestAccount.
        refs[4] = new MutablePropertyReference1Impl(UserData.class, "isTestAccount", "isTestAccount()Ljava/lang/String;", 0);
        refs[5] = new MutablePropertyReference1Impl(UserData.class, "sessionUuid", "getSessionUuid()Ljava/lang/String;", 0);
        refs[6] = new MutablePropertyReference1Impl(UserData.class, "connectionType", "getConnectionType()Ljava/lang/String;", 0);
        refs[7] = new MutablePropertyReference1Impl(UserData.class, "ipAddress", "getIpAddress()Ljava/lang/String;", 0);
        refs[8] = new MutablePropertyReference1Impl(UserData.class, "osVersion", "getOsVersion()Ljava/lang/String;", 0);
        refs[9] = new MutablePropertyReference1Impl(UserData.class, "deviceManufacturer", "getDeviceManufacturer()Ljava/lang/String;", 0);
        refs[10] = new MutablePropertyReference1Impl(UserData.class, "deviceModel", "getDeviceModel()Ljava/lang/String;", 0);
        refs[11] = new MutablePropertyReference1Impl(UserData.class, "buildVersion", "getBuildVersion()Ljava/lang/String;", 0);
        refs[12] = new MutablePropertyReference1Impl(UserData.class, "pwaVersion", "getPwaVersion()Ljava/lang/String;", 0);
        refs[13] = new MutablePropertyReference1Impl(UserData.class, "userAgent", "getUserAgent()Ljava/lang/String;", 0);
        refs[14] = new MutablePropertyReference1Impl(UserData.class, "deviceId", "getDeviceId()Ljava/lang/String;", 0);
        refs[15] = new MutablePropertyReference1Impl(UserData.class, "affiliateId", "getAffiliateId()Ljava/lang/String;", 0);
        refs[16] = new MutablePropertyReference1Impl(UserData.class, "stage", "getStage()Ljava/lang/String;", 0);
        refs[17] = new MutablePropertyReference1Impl(UserData.class, "localNotifVersion", "getLocalNotifVersion()Ljava/lang/String;", 0);
        refs[18] = new MutablePropertyReference1Impl(UserData.class, "precacheManifestVersion", "getPrecacheManifestVersion()Ljava/lang/String;", 0);
        refs[19] = new MutablePropertyReference1Impl(UserData.class, "countryCode", "getCountryCode()Ljava/lang/String;", 0);
        refs[20] = new MutablePropertyReference1Impl(UserData.class, "appVersion", "getAppVersion()Ljava/lang/String;", 0);
        refs[21] = new MutablePropertyReference1Impl(UserData.class, "deviceBrand", "getDeviceBrand()Ljava/lang/String;", 0);
        refs[22] = new MutablePropertyReference1Impl(UserData.class, "screenResolution", "getScreenResolution()Ljava/lang/String;", 0);
        refs[23] = new MutablePropertyReference1Impl(UserData.class, "networkType", "getNetworkType()Ljava/lang/String;", 0);
        refs[24] = new MutablePropertyReference1Impl(UserData.class, "carrier", "getCarrier()Ljava/lang/String;", 0);
        refs[25] = new MutablePropertyReference1Impl(UserData.class, "installReferrer", "getInstallReferrer()Ljava/lang/String;", 0);
        refs[26] = new MutablePropertyReference1Impl(UserData.class, "firstInstallTime", "getFirstInstallTime()Ljava/lang/String;", 0);
        refs[27] = new MutablePropertyReference1Impl(UserData.class, "advertisingId", "getAdvertisingId()Ljava/lang/String;", 0);
        refs[28] = new MutablePropertyReference1Impl(UserData.class, "fcmToken", "getFcmToken()Ljava/lang/String;", 0);
        propertyRefs = refs;
        // The delegate factories are instance methods of KotprefModel, so the instance must exist
        // before the fields below can be filled.
        instance = new UserData();
        // The first argument is the default, null, and the second is the preference key, which for
        // every field here is the field's own name; renaming a field in Java leaves its stored key
        // unchanged unless this string is edited too.
        language = (StringNullablePref) instance.nullableStringPref(null, "language", false);
        currency = (StringNullablePref) instance.nullableStringPref(null, "currency", false);
        rGroup = (StringNullablePref) instance.nullableStringPref(null, "rGroup", false);
        productToken = (StringNullablePref) instance.nullableStringPref(null, "productToken", false);
        isTestAccount = (StringNullablePref) instance.nullableStringPref(null, "isTestAccount", false);
        sessionUuid = (StringNullablePref) instance.nullableStringPref(null, "sessionUuid", false);
        connectionType = (StringNullablePref) instance.nullableStringPref(null, "connectionType", false);
        ipAddress = (StringNullablePref) instance.nullableStringPref(null, "ipAddress", false);
        osVersion = (StringNullablePref) instance.nullableStringPref(null, "osVersion", false);
        deviceManufacturer = (StringNullablePref) instance.nullableStringPref(null, "deviceManufacturer", false);
        deviceModel = (StringNullablePref) instance.nullableStringPref(null, "deviceModel", false);
        buildVersion = (StringNullablePref) instance.nullableStringPref(null, "buildVersion", false);
        pwaVersion = (StringNullablePref) instance.nullableStringPref(null, "pwaVersion", false);
        userAgent = (StringNullablePref) instance.nullableStringPref(null, "userAgent", false);
        deviceId = (StringNullablePref) instance.nullableStringPref(null, "deviceId", false);
        affiliateId = (StringNullablePref) instance.nullableStringPref(null, "affiliateId", false);
        stage = (StringNullablePref) instance.nullableStringPref(null, "stage", false);
        localNotifVersion = (StringNullablePref) instance.nullableStringPref(null, "localNotifVersion", false);
        precacheManifestVersion = (StringNullablePref) instance.nullableStringPref(null, "precacheManifestVersion", false);
        countryCode = (StringNullablePref) instance.nullableStringPref(null, "countryCode", false);
        appVersion = (StringNullablePref) instance.nullableStringPref(null, "appVersion", false);
        deviceBrand = (StringNullablePref) instance.nullableStringPref(null, "deviceBrand", false);
        screenResolution = (StringNullablePref) instance.nullableStringPref(null, "screenResolution", false);
        networkType = (StringNullablePref) instance.nullableStringPref(null, "networkType", false);
        carrier = (StringNullablePref) instance.nullableStringPref(null, "carrier", false);
        // installReferrer still gets a delegate and key although no getter in this class reads it;
        // the same holds for rGroup, productToken, isTestAccount, sessionUuid and
        // precacheManifestVersion.
        installReferrer = (StringNullablePref) instance.nullableStringPref(null, "installReferrer", false);
        firstInstallTime = (StringNullablePref) instance.nullableStringPref(null, "firstInstallTime", false);
        advertisingId = (StringNullablePref) instance.nullableStringPref(null, "advertisingId", false);
        // Last assignment; the 29 delegates built here pair one-to-one, in the same order, with
        // the 29 references built above.
        fcmToken = (StringNullablePref) instance.nullableStringPref(null, "fcmToken", false);
    }
}
