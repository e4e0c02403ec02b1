/*
 * Describes one uploaded file. Gson reads it under the JSON keys given in @SerializedName, and
 * Android passes it as a Parcelable, including inline inside PbUploadEntry's parcel. Every field
 * is final and the constructor admits no null strings, which lets hashCode call each field's
 * hashCode directly. writeToParcel and UploadResponseCreator must agree on one order: the int id
 * first, then nine strings.
 */
package app.upload;


import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UploadResponse implements Parcelable {
    /**
     * Required by the Parcelable contract; PbUploadEntry's creator calls it directly to read
     * fileData.
     */
    public static final Parcelable.Creator<UploadResponse> CREATOR = new UploadResponseCreator();
    @SerializedName("ext")
    @Expose
    public final String extension;
    @SerializedName("hash")
    @Expose
    public final String hash;
    @SerializedName("created_at")
    @Expose
    public final String createdAt;
    @SerializedName("updated_at")
    @Expose
    public final String updatedAt;
    @SerializedName("mime")
    @Expose
    public final String mimeType;
    @SerializedName("name")
    @Expose
    public final String fileName;
    /**
     * Primitive, so equals compares it with == and it is parcelled as a bare int without a
     * presence flag.
     */
    @SerializedName("id")
    @Expose
    public final int uploadId;
    @SerializedName("size")
    @Expose
    public final String fileSize;
    @SerializedName("provider")
    @Expose
    public final String provider;
    @SerializedName("url")
    @Expose
    public final String url;

    /**
     * Starts from uploadId and folds in the nine strings in equals order, multiplying by 31
     * between terms and adding updatedAt last. uploadId is multiplied by 31 nine times, so it
     * contributes uploadId × 31^9, which already overflows int for uploadId 1 and wraps.
     */
    @Override
    public int hashCode() {
        return this.updatedAt.hashCode() + (((((((((this.uploadId * 31 + this.fileName.hashCode()) * 31 + this.hash.hashCode()) * 31
                + this.extension.hashCode()) * 31 + this.mimeType.hashCode()) * 31 + this.fileSize.hashCode()) * 31
                        + this.url.hashCode()) * 31 + this.provider.hashCode()) * 31 + this.createdAt.hashCode()) * 31);
    }

    /**
     * All ten values must match: uploadId by value and the strings through null-aware
     * Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UploadResponse) {
                UploadResponse uploadResponse = (UploadResponse) obj;
                return this.uploadId == uploadResponse
                        .uploadId && Intrinsics.areEqual(this.fileName, uploadResponse.fileName) && Intrinsics.areEqual(this.hash, uploadResponse
                        .hash) && Intrinsics.areEqual(this.extension, uploadResponse.extension) && Intrinsics.areEqual(this.mimeType, uploadResponse
                        .mimeType) && Intrinsics.areEqual(this.fileSize, uploadResponse.fileSize) && Intrinsics.areEqual(this.url, uploadResponse
                        .url) && Intrinsics.areEqual(this.provider, uploadResponse.provider) && Intrinsics.areEqual(this.createdAt, uploadResponse
                        .createdAt) && Intrinsics.areEqual(this.updatedAt, uploadResponse.updatedAt);
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "UploadResponse(id=" + this.uploadId + ", name=" + this.fileName + ", hash=" + this.hash + ", ext=" + this.extension + ", mime=" + this.mimeType + ", size=" + this.fileSize + ", url=" + this.url + ", provider=" + this.provider + ", createdAt=" + this.createdAt + ", updated_at=" + this.updatedAt + ')';
    }

    /**
     * Throws on a null for any of the nine strings; only the int id needs no check. The check for
     * updatedAt reports the parameter as updated_at.
     */
    public UploadResponse(int id, String name, String hash, String ext, String mime, String size, String url, String provider, String createdAt, String updatedAt) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(ext, "ext");
        Intrinsics.checkNotNullParameter(mime, "mime");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updated_at");
        this.uploadId = id;
        this.fileName = name;
        this.hash = hash;
        this.extension = ext;
        this.mimeType = mime;
        this.fileSize = size;
        this.url = url;
        this.provider = provider;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes no presence flags because no field can be null; PbUploadEntry depends on that when it
     * writes fileData without a flag of its own.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.uploadId);
        parcel.writeString(this.fileName);
        parcel.writeString(this.hash);
        parcel.writeString(this.extension);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.fileSize);
        parcel.writeString(this.url);
        parcel.writeString(this.provider);
        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
    }

    /**
     * Reads the int and the nine strings back in writeToParcel's order; a null string in the
     * parcel makes the constructor throw.
     */
    public static final class UploadResponseCreator implements Parcelable.Creator<UploadResponse> {
        @Override
        public UploadResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new UploadResponse(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public UploadResponse[] newArray(int size) {
            return new UploadResponse[size];
        }
    }
}
