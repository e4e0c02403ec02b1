package app.upload;

import a4.g_2;

import android.os.Parcel;
import android.os.Parcelable;

import app.util2.i;
import v8.a_2;
import v8.c_2;

/**
 * This is an immutable parcelable file record. All nine string fields pass through i.f in the
 * constructor, and uploadId is a primitive int.
 */
public final class UploadResponse implements Parcelable {
    public static final Parcelable.Creator<UploadResponse> CREATOR = new UploadResponseCreator();
    @c_2("ext")
    @a_2
    public final String extension;
    @c_2("hash")
    @a_2
    public final String hash;
    @c_2("created_at")
    @a_2
    public final String createdAt;
    @c_2("updated_at")
    @a_2
    public final String updatedAt;
    @c_2("mime")
    @a_2
    public final String mimeType;
    @c_2("name")
    @a_2
    public final String fileName;
    @c_2("id")
    @a_2
    public final int uploadId;
    @c_2("size")
    @a_2
    public final String fileSize;
    @c_2("provider")
    @a_2
    public final String provider;
    @c_2("url")
    @a_2
    public final String url;

    /**
     * The seed is uploadId*31, and each field is then folded in with multiplier 31. For example,
     * uploadId=3 starts the chain at 93. This covers the same ten fields as equals, so adding a
     * field means changing both.
     */
    @Override
    public int hashCode() {
        return this.updatedAt.hashCode() + g_2.a(this.createdAt, g_2.a(this.provider, g_2.a(this.url, g_2
                .a(this.fileSize, g_2.a(this.mimeType, g_2.a(this.extension, g_2.a(this.hash, g_2.a
                        (this.fileName, this.uploadId * 31, 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UploadResponse) {
                UploadResponse uploadResponse = (UploadResponse) obj;
                // uploadId is compared with == because it is a primitive. The strings go through
                // i.a.
                return this.uploadId == uploadResponse
                        .uploadId && i.a(this.fileName, uploadResponse.fileName) && i.a(this.hash, uploadResponse
                        .hash) && i.a(this.extension, uploadResponse.extension) && i.a(this.mimeType, uploadResponse
                        .mimeType) && i.a(this.fileSize, uploadResponse.fileSize) && i.a(this.url, uploadResponse
                        .url) && i.a(this.provider, uploadResponse.provider) && i.a(this.createdAt, uploadResponse
                        .createdAt) && i.a(this.updatedAt, uploadResponse.updatedAt);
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
     * Parameter order here fixes the read order in UploadResponseCreator.
     */
    public UploadResponse(int id, String name, String hash, String ext, String mime, String size, String url, String provider, String createdAt, String updatedAt) {
        i.f(name, "name");
        i.f(hash, "hash");
        i.f(ext, "ext");
        i.f(mime, "mime");
        i.f(size, "size");
        i.f(url, "url");
        i.f(provider, "provider");
        i.f(createdAt, "createdAt");
        i.f(updatedAt, "updated_at");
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

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        i.f(parcel, "out");
        // uploadId goes first, then the nine strings. This order must match createFromParcel
        // exactly.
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

    public static final class UploadResponseCreator implements Parcelable.Creator<UploadResponse> {
        @Override
        public UploadResponse createFromParcel(Parcel parcel) {
            i.f(parcel, "parcel");
            // Java evaluates arguments left to right, so the int and then the strings are read in
            // writeToParcel order.
            return new UploadResponse(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public UploadResponse[] newArray(int size) {
            return new UploadResponse[size];
        }
    }
}
