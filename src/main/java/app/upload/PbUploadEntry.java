/*
 * Models one upload record both as a Gson object and as an Android Parcelable: the uploaded file's
 * UploadResponse, account and device details, and an optional nested Etc block. writeToParcel and
 * PbUploadEntryCreator.createFromParcel must walk the fields in exactly the same order, with an
 * int flag before each nullable boxed or nested value. UploadResponse and Etc write and read their
 * own parts inside that sequence. equals and hashCode cover all twelve fields, so two entries
 * match only when every value matches, nested ones included.
 */
package app.upload;


import android.os.Parcel;
import android.os.Parcelable;

import app.util.DeviceInfo;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PbUploadEntry implements Parcelable {
    public static final Parcelable.Creator<PbUploadEntry> CREATOR;
    @SerializedName("buildVersion")
    @Expose
    public String buildVersion;
    @SerializedName("etc")
    @Expose
    public Etc etc;
    /**
     * The constructor rejects null here, which lets hashCode and writeToParcel use it without a
     * check; upType is held to the same rule.
     */
    @SerializedName("fileData")
    @Expose
    public final UploadResponse fileData;
    public Integer id;
    @SerializedName("localId")
    @Expose
    public String localId;
    @SerializedName("lang")
    @Expose
    public String lang;
    @SerializedName("memberId")
    @Expose
    public Long memberId;
    @SerializedName("currency")
    @Expose
    public String currency;
    @SerializedName("ip")
    @Expose
    public String ip;
    @SerializedName("rGroup")
    @Expose
    public String rGroup;
    @SerializedName("productToken")
    @Expose
    public String productToken;
    @SerializedName("upType")
    @Expose
    public final String upType;

    /**
     * Folds the fields in equals order, multiplying by 31 after each and using 0 for a null
     * nullable field; int overflow simply wraps. For example, with only upType and fileData set,
     * every earlier term is 0, so the result is upType's hash times 31^5 plus fileData's hash
     * times 31^4.
     */
    @Override
    public int hashCode() {
        Integer idValue = this.id;
        int etcHash = 0;
        int idPart = (idValue == null ? 0 : idValue.hashCode()) * 31;
        String localIdValue = this.localId;
        int localIdPart = (idPart + (localIdValue == null ? 0 : localIdValue.hashCode())) * 31;
        String langValue = this.lang;
        int langPart = (localIdPart + (langValue == null ? 0 : langValue.hashCode())) * 31;
        String tokenValue = this.productToken;
        int tokenPart = (langPart + (tokenValue == null ? 0 : tokenValue.hashCode())) * 31;
        String currencyValue = this.currency;
        int currencyPart = (tokenPart + (currencyValue == null ? 0 : currencyValue.hashCode())) * 31;
        String ipValue = this.ip;
        int upTypePart = ((currencyPart + (ipValue == null ? 0 : ipValue.hashCode())) * 31 + this.upType.hashCode()) * 31;
        int fileDataHash = this.fileData.hashCode();
        Long memberIdValue = this.memberId;
        int memberIdPart = (((upTypePart + fileDataHash) * 31) + (memberIdValue == null ? 0 : memberIdValue.hashCode())) * 31;
        String rGroupValue = this.rGroup;
        int rGroupPart = (memberIdPart + (rGroupValue == null ? 0 : rGroupValue.hashCode())) * 31;
        String buildVersionValue = this.buildVersion;
        int buildVersionPart = (rGroupPart + (buildVersionValue == null ? 0 : buildVersionValue.hashCode())) * 31;
        Etc etcValue = this.etc;
        if (etcValue != null) {
            etcHash = etcValue.hashCode();
        }
        return buildVersionPart + etcHash;
    }

    @Override
    public String toString() {
        return "PbuploadEntry(_id=" + this.id + ", localId=" + this.localId + ", lang=" + this.lang + ", productToken=" + this.productToken + ", currency=" + this.currency + ", ip=" + this.ip + ", upType=" + this.upType + ", fileData=" + this.fileData + ", memberId=" + this.memberId + ", rGroup=" + this.rGroup + ", buildVersion=" + this.buildVersion + ", etc=" + this.etc + ')';
    }

    /**
     * Only upType and fileData are checked; every other argument may be null. The checks run
     * before any assignment, so a rejected call throws before any field is set.
     */
    public PbUploadEntry(Integer id, String localId, String lang, String productToken, String currency, String ip, String upType, UploadResponse fileData, Long memberId, String rGroup, String buildVersion, Etc etc) {
        Intrinsics.checkNotNullParameter(upType, "upType");
        Intrinsics.checkNotNullParameter(fileData, "fileData");
        this.id = id;
        this.localId = localId;
        this.lang = lang;
        this.productToken = productToken;
        this.currency = currency;
        this.ip = ip;
        this.upType = upType;
        this.fileData = fileData;
        this.memberId = memberId;
        this.rGroup = rGroup;
        this.buildVersion = buildVersion;
        this.etc = etc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all twelve fields with null-aware Intrinsics.areEqual; fileData and etc go through
     * their own equals, so nested values must match as well.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PbUploadEntry) {
                PbUploadEntry pbUploadEntry = (PbUploadEntry) obj;
                return Intrinsics.areEqual(this.id, pbUploadEntry.id) && Intrinsics.areEqual(this.localId, pbUploadEntry.localId) && Intrinsics.areEqual(this.lang, pbUploadEntry.lang) && Intrinsics.areEqual(this.productToken, pbUploadEntry.productToken) && Intrinsics.areEqual(this.currency, pbUploadEntry.currency) && Intrinsics.areEqual(this.ip, pbUploadEntry.ip) && Intrinsics.areEqual(this.upType, pbUploadEntry.upType) && Intrinsics.areEqual(this.fileData, pbUploadEntry.fileData) && Intrinsics.areEqual(this.memberId, pbUploadEntry.memberId) && Intrinsics.areEqual(this.rGroup, pbUploadEntry.rGroup) && Intrinsics.areEqual(this.buildVersion, pbUploadEntry.buildVersion) && Intrinsics.areEqual(this.etc, pbUploadEntry.etc);
            }
            return false;
        }
        return true;
    }

    /**
     * Order written: id flag and value, six strings, fileData's fields, memberId flag and value,
     * two strings, then the Etc flag and fields. A flag of 0 means null and nothing follows, while
     * 1 means the value comes next; so a null id writes just 0, while id 5 writes 1 then 5.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        Integer idValue = this.id;
        if (idValue == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(idValue.intValue());
        }
        parcel.writeString(this.localId);
        parcel.writeString(this.lang);
        parcel.writeString(this.productToken);
        parcel.writeString(this.currency);
        parcel.writeString(this.ip);
        parcel.writeString(this.upType);
        // No flag here since fileData cannot be null; the creator likewise reads it
        // unconditionally.
        this.fileData.writeToParcel(parcel, flags);
        Long memberIdValue = this.memberId;
        if (memberIdValue == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(memberIdValue.longValue());
        }
        parcel.writeString(this.rGroup);
        parcel.writeString(this.buildVersion);
        Etc etcValue = this.etc;
        if (etcValue == null) {
            parcel.writeInt(0);
            // Returning right after the 0 flag writes nothing for Etc, matching the creator, which
            // reads no Etc data when it sees 0.
            return;
        }
        parcel.writeInt(1);
        etcValue.writeToParcel(parcel, flags);
    }

    public static final class PbUploadEntryCreator implements Parcelable.Creator<PbUploadEntry> {
        @Override
        public PbUploadEntry createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates these arguments left to right, which keeps the reads in writing
            // order; each readInt() == 0 test consumes its flag before the value it guards is
            // read.
            return new PbUploadEntry(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), UploadResponse.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Etc.CREATOR.createFromParcel(parcel));
        }

        @Override
        public PbUploadEntry[] newArray(int size) {
            return new PbUploadEntry[size];
        }
    }

    static {
        CREATOR = new PbUploadEntryCreator();
    }

    /**
     * Extra details nested in an entry; algo and deviceId are required, while localDateCreated may
     * be null.
     */
    public static final class Etc implements Parcelable {
        public static final Parcelable.Creator<Etc> CREATOR = new EtcCreator();
        @SerializedName("algo")
        @Expose
        public String algo;
        @SerializedName("deviceId")
        @Expose
        public String deviceId;
        @SerializedName("localDateCreated")
        @Expose
        public String localDateCreated;

        /**
         * Also used by EtcCreator, so a parcel holding null for algo or deviceId makes
         * unparcelling throw here.
         */
        public Etc(String localDateCreated, String algo, String deviceId) {
            Intrinsics.checkNotNullParameter(algo, "algo");
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            this.localDateCreated = localDateCreated;
            this.algo = algo;
            this.deviceId = deviceId;
        }

        /**
         * 31-based fold over localDateCreated, algo and deviceId; with localDateCreated null it
         * reduces to algo's hash times 31 plus deviceId's hash.
         */
        @Override
        public int hashCode() {
            String localDateCreatedValue = this.localDateCreated;
            return this.deviceId.hashCode() + ((localDateCreatedValue == null ? 0 : localDateCreatedValue.hashCode()) * 31 + this.algo.hashCode()) * 31;
        }

        @Override
        public String toString() {
            return "Etc(localDateCreated=" + ((Object) this.localDateCreated) + ", algo=" + this.algo + ", deviceId=" + this.deviceId + ')';
        }

        // Each set bit of the mask replaces the matching argument with its default value.
        public Etc(String localDateCreated, int defaultsMask) {
            // Bit 1 clears localDateCreated, bit 2 sets algo to "v2" and bit 4 fetches the device
            // id. A clear bit 2 or 4 leaves that value null and the checks below throw, so only
            // masks with both bits set, such as 6 or 7, build an object.
            String deviceIdValue = null;
            if ((defaultsMask & 1) != 0) {
                localDateCreated = null;
            }
            String algoValue;
            if ((defaultsMask & 2) != 0) {
                algoValue = "v2";
            } else {
                algoValue = null;
            }
            if ((defaultsMask & 4) != 0) {
                deviceIdValue = DeviceInfo.getDeviceID();
                // Throws if DeviceInfo.getDeviceID() returned null, before the parameter checks
                // below run.
                Intrinsics.checkNotNullExpressionValue(deviceIdValue, "getDeviceID()");
            }
            Intrinsics.checkNotNullParameter(algoValue, "algo");
            Intrinsics.checkNotNullParameter(deviceIdValue, "deviceId");
            this.localDateCreated = localDateCreated;
            this.algo = algoValue;
            this.deviceId = deviceIdValue;
        }

        /** localDateCreated given; algo "v2" and deviceId from the device, as the mask 6 gives them. */
        public Etc(String localDateCreated) {
            this(localDateCreated, 6);
        }

        /**
         * Mask 7 sets all three bits: localDateCreated stays null, algo becomes "v2" and deviceId
         * comes from DeviceInfo.
         */
        public Etc() {
            this(null, 7);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Etc) {
                    Etc etc = (Etc) obj;
                    return Intrinsics.areEqual(this.localDateCreated, etc.localDateCreated) && Intrinsics.areEqual(this.algo, etc.algo) && Intrinsics.areEqual(this.deviceId, etc.deviceId);
                }
                return false;
            }
            return true;
        }

        /**
         * Three strings in the order EtcCreator passes them to the three-argument constructor:
         * localDateCreated, algo, deviceId.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeString(this.localDateCreated);
            parcel.writeString(this.algo);
            parcel.writeString(this.deviceId);
        }

        public static final class EtcCreator implements Parcelable.Creator<Etc> {
            @Override
            public Etc createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Etc(parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public Etc[] newArray(int size) {
                return new Etc[size];
            }
        }
    }
}
