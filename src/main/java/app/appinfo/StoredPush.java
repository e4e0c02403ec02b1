/*
 * Carries one push record, filled from JSON by Gson through the SerializedName keys and passed
 * between Android components as a Parcelable. The constructor rejects a null pushId, and hashCode
 * relies on this by calling pushId.hashCode with no null check. writeToParcel writes the thirteen
 * fields in declaration order, strings through writeString and the two longs endAt and startAt
 * through writeLong. The creator reads them back in the same order, as constructor arguments.
 */
package app.appinfo;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * No field carries Expose, so a Gson instance that excludes fields without Expose skips all of
 * them. The JSON key differs from the field name for pushId (_id) and group (rGroup).
 */
public final class StoredPush implements Parcelable {
    @SerializedName("_id")
    public String pushId;
    @SerializedName("operatorId")
    public String operatorId;
    @SerializedName("currency")
    public String currency;
    @SerializedName("language")
    public String language;
    @SerializedName("title")
    public String title;
    @SerializedName("subject")
    public String subject;
    @SerializedName("message")
    public String message;
    /**
     * endAt and startAt are primitive longs, so they cannot be null and default to 0 when not set.
     */
    @SerializedName("endAt")
    public long endAt;
    @SerializedName("deepLink")
    public String deepLink;
    @SerializedName("rGroup")
    public String group;
    @SerializedName("notifType")
    public String notifType;
    @SerializedName("startAt")
    public long startAt;
    @SerializedName("imageUrl")
    public String imageUrl;

    public StoredPush(String pushId, String operatorId, String currency, String language, String title, String subject, String message, long endAt, String deepLink, String group, String notifType, long startAt, String imageUrl) {
        // Throws when pushId is null, with a message naming the parameter id; no other argument is
        // checked.
        Intrinsics.checkNotNullParameter(pushId, "id");
        this.pushId = pushId;
        this.operatorId = operatorId;
        this.currency = currency;
        this.language = language;
        this.title = title;
        this.subject = subject;
        this.message = message;
        this.endAt = endAt;
        this.deepLink = deepLink;
        this.group = group;
        this.notifType = notifType;
        this.startAt = startAt;
        this.imageUrl = imageUrl;
    }

    @Override
    public final String toString() {
        // toString labels pushId as id and group as rGroup.
        return "StoredPush(id=" + this.pushId + ", operatorId=" + this.operatorId + ", currency=" + this.currency + ", language=" + this.language + ", title=" + this.title + ", subject=" + this.subject + ", message=" + this.message + ", endAt=" + this.endAt + ", deepLink=" + this.deepLink + ", rGroup=" + this.group + ", notifType=" + this.notifType + ", startAt=" + this.startAt + ", imageUrl=" + this.imageUrl + ')';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StoredPush)) {
            return false;
        }
        StoredPush other = (StoredPush) o;
        // Strings are compared null-safely through areEqual and the two longs with !=; all
        // thirteen fields must match.
        if (!Intrinsics.areEqual(this.pushId, other.pushId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operatorId, other.operatorId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, other.currency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, other.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subject, other.subject)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        if (this.endAt != other.endAt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deepLink, other.deepLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.group, other.group)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notifType, other.notifType)) {
            return false;
        }
        if (this.startAt != other.startAt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, other.imageUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-fold over all thirteen fields in declaration order, with each long folded to an int
        // by XORing its high and low halves. Example: endAt = 1 hashes to (int)(1 ^ 0) = 1, and
        // endAt = 4294967296 (2^32) also hashes to (int)(2^32 ^ 1) = 1.
        int result = this.pushId.hashCode() * 31;
        String operatorId = this.operatorId;
        result = (result + (operatorId == null ? 0 : operatorId.hashCode())) * 31;
        String currency = this.currency;
        result = (result + (currency == null ? 0 : currency.hashCode())) * 31;
        String language = this.language;
        result = (result + (language == null ? 0 : language.hashCode())) * 31;
        String title = this.title;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        String subject = this.subject;
        result = (result + (subject == null ? 0 : subject.hashCode())) * 31;
        String message = this.message;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        long endAt = this.endAt;
        String deepLink = this.deepLink;
        result = ((result + (int) (endAt ^ endAt >>> 32)) * 31 + (deepLink == null ? 0 : deepLink.hashCode())) * 31;
        String group = this.group;
        result = (result + (group == null ? 0 : group.hashCode())) * 31;
        String notifType = this.notifType;
        result = (result + (notifType == null ? 0 : notifType.hashCode())) * 31;
        long startAt = this.startAt;
        String imageUrl = this.imageUrl;
        return (result + (int) (startAt ^ startAt >>> 32)) * 31 + (imageUrl == null ? 0 : imageUrl.hashCode());
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This order must match the creator's argument order, with the longs in positions 8 and
        // 12.
        out.writeString(this.pushId);
        out.writeString(this.operatorId);
        out.writeString(this.currency);
        out.writeString(this.language);
        out.writeString(this.title);
        out.writeString(this.subject);
        out.writeString(this.message);
        out.writeLong(this.endAt);
        out.writeString(this.deepLink);
        out.writeString(this.group);
        out.writeString(this.notifType);
        out.writeLong(this.startAt);
        out.writeString(this.imageUrl);
    }

    public static final Parcelable.Creator<StoredPush> CREATOR = new StoredPushCreator();

    public static final class StoredPushCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null first string, as written for a null pushId, makes the constructor throw, so
            // unparcelling fails instead of returning a record without an id.
            return new StoredPush(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new StoredPush[size];
        }
    }

}
