/*
 * Represents a push message's id, source and received flag, which Gson maps to _id, source and
 * received, and which Android can pass between components as a Parcelable. writeToParcel and
 * ReceivedPushCreator must handle the same three values in the same order.
 */
package app.appinfo;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ReceivedPush implements Parcelable {

    /**
     * pushId and source are mutable and feed hashCode, so changing them while an instance sits in
     * a hash-based collection hides it from lookups.
     */
    @SerializedName("_id")
    public String pushId;

    @SerializedName("received")
    public final boolean received;

    @SerializedName("source")
    public String source;
    /**
     * Android finds this static CREATOR field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<ReceivedPush> CREATOR = new ReceivedPushCreator();

    public static final class ReceivedPushCreator implements Parcelable.Creator<ReceivedPush> {
        @Override // android.os.Parcelable.Creator
        public ReceivedPush createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads pushId, then source, then received as an int, where any nonzero value means
            // true; a null string read back fails the constructor's non-null check.
            return new ReceivedPush(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public ReceivedPush[] newArray(int size) {
            return new ReceivedPush[size];
        }
    }

    public ReceivedPush(String id, String source, boolean received) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(source, "source");
        this.pushId = id;
        this.source = source;
        this.received = received;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReceivedPush)) {
            return false;
        }
        ReceivedPush receivedPush = (ReceivedPush) other;
        return Intrinsics.areEqual(this.pushId, receivedPush.pushId) && Intrinsics.areEqual(this.source, receivedPush.source) && this.received == receivedPush.received;
    }

    @Override
    public int hashCode() {
        // For pushId "a", source "b" and received true, the hash is (97 * 31 + 98) * 31 + 1 =
        // 96256.
        int result = (this.pushId.hashCode() * 31 + this.source.hashCode()) * 31;
        return result + (this.received ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReceivedPush(id=").append(this.pushId).append(", source=").append(this.source).append(", received=").append(this.received).append(')');
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.pushId);
        out.writeString(this.source);
        out.writeInt(this.received ? 1 : 0);
    }
}
