package app.push;

/** Device identifiers of a crash report (Fabric's IdManager, not served). */
public final class DeviceIds {
    private DeviceIds() {
    }

    /** The kind of a device identifier; protobufIndex is its enum value in the report's device section. */
    public enum IdType {
        ANDROID_ID(100);

        public final int protobufIndex;

        IdType(int protobufIndex) {
            this.protobufIndex = protobufIndex;
        }
    }
}
