package gameplay.casinomobile.events.data;

import k2.c_2;

import l2.d_2;

import app.util2.l_2;

import yb.f_2;

/**
 * Holds three stored properties, each created once in the static block below.
 */
public final class MiscData extends c_2 {
    
    public static final f_2<Object>[] propertyRefs;
    public static final d_2 firstLaunchId;
    public static final l2.c_2 firstAppTracking;
    public static final l2.c_2 trackAppsIntervalValue;
    
    /**
     * Private, so the static block makes the only instance.
     */
    private MiscData() {
        super(null, 1, null);
    }
    
    static  {
        // Array length must equal the number of properties; each entry pairs a field name with its
        // getter signature.
        f_2[] refs = new f_2[3];
        refs[0] = new l_2(MiscData.class, "firstLaunchId", "getFirstLaunchId()Ljava/lang/String;");
        refs[1] = new l_2(MiscData.class, "firstAppTracking", "getFirstAppTracking()J");
        refs[2] = new l_2(MiscData.class, "trackAppsIntervalValue", "getTrackAppsIntervalValue()J");
        propertyRefs = refs;
        // Used only as the owner passed to each delegate factory call below.
        MiscData miscData = new MiscData();
        firstLaunchId = (d_2) c_2.d(miscData, null, null, false, 7, null);
        // firstAppTracking defaults to 0L.
        firstAppTracking = (l2.c_2) c_2.c(miscData, 0L, null, false, 6, null);
        // Default interval: one week in milliseconds
        trackAppsIntervalValue = (l2.c_2) c_2.c(miscData, 604800000L, null, false, 6, null);
    }
}
