/*
 * Has no fields of its own. An object of any other type never equals it, and toString returns one
 * fixed description in which every value is zero or null, whatever the instance.
 */
package app.upload;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PbUploadResponse {

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PbUploadResponse) {
                Objects.requireNonNull((PbUploadResponse) obj);
                return Intrinsics.areEqual((Object) null, null) && Intrinsics.areEqual((Object) null, null) && Intrinsics.areEqual((Object) null, null) && Intrinsics.areEqual((Object) null, null) && Intrinsics.areEqual((Object) null, null) && Intrinsics.areEqual((Object) null, null) && Intrinsics.areEqual((Object) null, null) && Intrinsics.areEqual((Object) null, null);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        throw null;
    }

    /**
     * The text is a constant, so it carries nothing about this particular object.
     */
    @Override
    public String toString() {
        return "PbUPloadResponse(id=0, localId=null, lang=null, deviceId=null, username=null, currency=null, createdAt=null, updatedAt=null, upType=null)";
    }
}
