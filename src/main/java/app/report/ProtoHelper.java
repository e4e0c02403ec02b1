package app.report;

/** String helpers of the crash reporter's protobuf sections (Fabric's SessionProtobufHelper, not served). */
public final class ProtoHelper {
    public static final ProtoBytes EMPTY_BYTES = ProtoBytes.fromUtf8("");

    private ProtoHelper() {
    }

    /** The UTF-8 bytes of the string, or null for null, so the caller can leave the field out. */
    public static ProtoBytes bytesOrNull(String text) {
        return text == null ? null : ProtoBytes.fromUtf8(text);
    }
}
