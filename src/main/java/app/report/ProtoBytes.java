package app.report;

import com.google.protobuf.ByteString;

/** The crash reporter's byte string (Fabric's copy of protobuf's ByteString, not served), held as protobuf-javalite's ByteString. */
public final class ProtoBytes {
    public final ByteString bytes;

    private ProtoBytes(ByteString bytes) {
        this.bytes = bytes;
    }

    public static ProtoBytes fromUtf8(String text) {
        return new ProtoBytes(ByteString.copyFromUtf8(text));
    }
}
