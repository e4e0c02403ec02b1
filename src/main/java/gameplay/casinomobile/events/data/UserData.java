package gameplay.casinomobile.events.data;

import k2.c_2;

import l2.d_2;

import app.util2.l_2;

import yb.f_2;

/**
 * Singleton store of session and device values, all read through delegates created in the static
 * block.
 */
public final class UserData extends c_2 {
    
    public static final f_2<Object>[] propertyRefs;
    public static final UserData INSTANCE;
    public static final d_2 language;
    public static final d_2 currency;
    public static final d_2 rGroup;
    public static final d_2 productToken;
    public static final d_2 isTestAccount;
    public static final d_2 sessionUuid;
    public static final d_2 connectionType;
    public static final d_2 ipAddress;
    public static final d_2 osVersion;
    public static final d_2 deviceManufacturer;
    public static final d_2 deviceModel;
    public static final d_2 buildVersion;
    public static final d_2 pwaVersion;
    public static final d_2 userAgent;
    public static final d_2 deviceId;
    public static final d_2 affiliateId;
    public static final d_2 stage;
    public static final d_2 localNotifVersion;
    public static final d_2 precacheManifestVersion;
    
    /**
     * Private, so INSTANCE is the only object.
     */
    private UserData() {
        super(null, 1, null);
    }
    
    /**
     * Each getter passes the ref at the same index as its field's entry in the static block, e.g.
     * connectionType is entry 6. A wrong index pairs the delegate with another property's ref. The
     * String cast assumes the stored value is a String or null.
     */
    public final String getConnectionType() {
        return (String)UserData.connectionType.b(this, UserData.propertyRefs[6]);
    }
    
    public final String getCurrency() {
        return (String)UserData.currency.b(this, UserData.propertyRefs[1]);
    }
    
    public final String getLanguage() {
        return (String)UserData.language.b(this, UserData.propertyRefs[0]);
    }
    
    public final String getBuildVersion() {
        return (String)UserData.buildVersion.b(this, UserData.propertyRefs[11]);
    }
    
    public final String getDeviceManufacturer() {
        return (String)UserData.deviceManufacturer.b(this, UserData.propertyRefs[9]);
    }
    
    public final String getDeviceModel() {
        return (String)UserData.deviceModel.b(this, UserData.propertyRefs[10]);
    }
    
    public final String getIpAddress() {
        return (String)UserData.ipAddress.b(this, UserData.propertyRefs[7]);
    }
    
    public final String getLocalNotifVersion() {
        return (String)UserData.localNotifVersion.b(this, UserData.propertyRefs[17]);
    }
    
    public final String getOsVersion() {
        return (String)UserData.osVersion.b(this, UserData.propertyRefs[8]);
    }
    
    public final String getPwaVersion() {
        return (String)UserData.pwaVersion.b(this, UserData.propertyRefs[12]);
    }
    
    public final String getAffiliateId() {
        return (String)UserData.affiliateId.b(this, UserData.propertyRefs[15]);
    }
    
    public final String getStage() {
        return (String)UserData.stage.b(this, UserData.propertyRefs[16]);
    }
    
    public final String getUserAgent() {
        return (String)UserData.userAgent.b(this, UserData.propertyRefs[13]);
    }
    
    static  {
        // Length 19 equals the number of delegate fields. Getters address refs by position, so
        // reordering or inserting an entry shifts every getter index after it.
        f_2[] refs = new f_2[19];
        refs[0] = new l_2(UserData.class, "language", "getLanguage()Ljava/lang/String;");
        refs[1] = new l_2(UserData.class, "currency", "getCurrency()Ljava/lang/String;");
        refs[2] = new l_2(UserData.class, "rGroup", "getRGroup()Ljava/lang/String;");
        refs[3] = new l_2(UserData.class, "productToken", "getProductToken()Ljava/lang/String;");
        // The getter keeps an is-prefix yet still returns a String.
        refs[4] = new l_2(UserData.class, "isTestAccount", "isTestAccount()Ljava/lang/String;");
        refs[5] = new l_2(UserData.class, "sessionUuid", "getSessionUuid()Ljava/lang/String;");
        refs[6] = new l_2(UserData.class, "connectionType", "getConnectionType()Ljava/lang/String;");
        refs[7] = new l_2(UserData.class, "ipAddress", "getIpAddress()Ljava/lang/String;");
        refs[8] = new l_2(UserData.class, "osVersion", "getOsVersion()Ljava/lang/String;");
        refs[9] = new l_2(UserData.class, "deviceManufacturer", "getDeviceManufacturer()Ljava/lang/String;");
        refs[10] = new l_2(UserData.class, "deviceModel", "getDeviceModel()Ljava/lang/String;");
        refs[11] = new l_2(UserData.class, "buildVersion", "getBuildVersion()Ljava/lang/String;");
        refs[12] = new l_2(UserData.class, "pwaVersion", "getPwaVersion()Ljava/lang/String;");
        refs[13] = new l_2(UserData.class, "userAgent", "getUserAgent()Ljava/lang/String;");
        refs[14] = new l_2(UserData.class, "deviceId", "getDeviceId()Ljava/lang/String;");
        refs[15] = new l_2(UserData.class, "affiliateId", "getAffiliateId()Ljava/lang/String;");
        refs[16] = new l_2(UserData.class, "stage", "getStage()Ljava/lang/String;");
        refs[17] = new l_2(UserData.class, "localNotifVersion", "getLocalNotifVersion()Ljava/lang/String;");
        refs[18] = new l_2(UserData.class, "precacheManifestVersion", "getPrecacheManifestVersion()Ljava/lang/String;");
        propertyRefs = refs;
        // INSTANCE is created after propertyRefs is filled and before any delegate, since every
        // delegate is built against it.
        INSTANCE = new UserData();
        // All nineteen delegates come from the same c_2.d call; only the field they land in
        // differs.
        language = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        currency = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        rGroup = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        productToken = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        isTestAccount = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        sessionUuid = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        connectionType = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        ipAddress = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        osVersion = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        deviceManufacturer = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        deviceModel = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        buildVersion = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        pwaVersion = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        userAgent = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        deviceId = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        affiliateId = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        stage = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        localNotifVersion = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
        precacheManifestVersion = (d_2) c_2.d(INSTANCE, null, null, false, 7, null);
    }
}
