/*
 * Copies the state of an Android NetworkInfo into seven mutable fields that Gson maps to the keys
 * in @SerializedName. The NetworkInfo constructor first runs the default-arguments constructor and
 * then overwrites each field from the info object. The no-argument constructor leaves the defaults
 * in place. equals, hashCode and toString cover all seven fields, treating null the same way in
 * each.
 */
package app.appinfo;

import android.net.NetworkInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkInformation {

    /**
     * The fields are public and non-final, so code can change them after construction, which also
     * changes the results of equals and hashCode.
     */
    @SerializedName("available")
    @Expose
    public Boolean available;

    @SerializedName("extra")
    @Expose
    public String extra;

    @SerializedName("failover")
    @Expose
    public Boolean failover;

    @SerializedName("reason")
    @Expose
    public String reason;

    @SerializedName("roaming")
    @Expose
    public Boolean roaming;

    @SerializedName("state")
    @Expose
    public String state;

    @SerializedName("type")
    @Expose
    public String type;

    // Default-arguments constructor: strings start out null, flags false.
    public NetworkInformation(String type, String state, String reason, String extra, Boolean failover, Boolean available, Boolean roaming, int mask, DefaultConstructorMarker marker) {
        // The arguments, mask and marker are not read; every field is set from a fixed value here.
        Boolean defaultFlag = Boolean.FALSE;
        this.type = null;
        this.state = null;
        this.reason = null;
        this.extra = null;
        this.failover = defaultFlag;
        this.available = defaultFlag;
        this.roaming = defaultFlag;
    }

    public NetworkInformation() {
        // Mask 127 has the seven low bits set, one per parameter, so every field gets its default.
        this(null, null, null, null, null, null, null, 127, null);
    }

    public NetworkInformation(NetworkInfo info) {
        this(null, null, null, null, null, null, null, 127, null);
        // info must be non-null, and so must its getState(), whose enum constant name is what gets
        // stored.
        this.type = info.getTypeName();
        this.state = info.getState().name();
        this.reason = info.getReason();
        this.extra = info.getExtraInfo();
        // NetworkInfo returns primitive booleans here, which are autoboxed into the Boolean
        // fields.
        this.failover = info.isFailover();
        this.available = info.isAvailable();
        this.roaming = info.isRoaming();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkInformation)) {
            return false;
        }
        NetworkInformation networkInformation = (NetworkInformation) other;
        return Intrinsics.areEqual(this.type, networkInformation.type) && Intrinsics.areEqual(this.state, networkInformation.state) && Intrinsics.areEqual(this.reason, networkInformation.reason) && Intrinsics.areEqual(this.extra, networkInformation.extra) && Intrinsics.areEqual(this.failover, networkInformation.failover) && Intrinsics.areEqual(this.available, networkInformation.available) && Intrinsics.areEqual(this.roaming, networkInformation.roaming);
    }

    @Override
    public int hashCode() {
        String type = this.type;
        // Null counts as 0 and a Boolean hashes to 1231 or 1237, so a default instance hashes to
        // ((1237 * 31) + 1237) * 31 + 1237 = 1228341.
        int result = (type == null ? 0 : type.hashCode()) * 31;
        String state = this.state;
        result = (result + (state == null ? 0 : state.hashCode())) * 31;
        String reason = this.reason;
        result = (result + (reason == null ? 0 : reason.hashCode())) * 31;
        String extra = this.extra;
        result = (result + (extra == null ? 0 : extra.hashCode())) * 31;
        Boolean failover = this.failover;
        result = (result + (failover == null ? 0 : failover.hashCode())) * 31;
        Boolean available = this.available;
        result = (result + (available == null ? 0 : available.hashCode())) * 31;
        Boolean roaming = this.roaming;
        return result + (roaming != null ? roaming.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NetworkInformation(type=").append((Object) this.type).append(", state=").append((Object) this.state).append(", reason=").append((Object) this.reason).append(", extra=").append((Object) this.extra).append(", failover=").append(this.failover).append(", available=").append(this.available).append(", roaming=").append(this.roaming).append(')');
        return sb.toString();
    }
}
