/*
 * Writes a device description as one length-delimited protobuf submessage under field 9. The
 * fields are the CPU architecture, core count, RAM, disk space, the emulator flag, an optional map
 * of ID attributes, a state value, and the model, manufacturer and product from android.os.Build.
 * The full body size is worked out first and written as a varint, and then the fields follow in
 * field-number order. Each size term must match the bytes actually written, or readers will
 * misparse everything after this message.
 */
package app.report;

import android.os.Build;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class DeviceInfoWriter implements ReportController.CodedWriteAction {
    public final Map attributes;
    public final int state;
    public final int arch;
    public final int cores;
    public final long diskSpace;
    public final boolean emulator;
    public final long ram;

    public DeviceInfoWriter(int arch, int cores, long ram, long diskSpace, boolean emulator, Map attributes, int state) {
        this.arch = arch;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.emulator = emulator;
        this.attributes = attributes;
        this.state = state;
    }

    @Override
    public final void writeTo(ProtoOutput codedOutput) throws IOException {
        int arch = this.arch;
        String model = Build.MODEL;
        int cores = this.cores;
        long ram = this.ram;
        long diskSpace = this.diskSpace;
        boolean emulator = this.emulator;
        Map attributes = this.attributes;
        int state = this.state;
        String manufacturer = Build.MANUFACTURER;
        String product = Build.PRODUCT;
        ProtoBytes modelBytes = ProtoHelper.bytesOrNull(model);
        ProtoBytes productBytes = ProtoHelper.bytesOrNull(product);
        ProtoBytes manufacturerBytes = ProtoHelper.bytesOrNull(manufacturer);
        // Wire type 2 marks a length-delimited field, so the length varint written below must come
        // straight after this tag.
        codedOutput.writeTag(9, 2);
        int size = ProtoOutput.computeEnumSize(3, arch);
        size += 0;
        // bytesOrNull can yield null, and a null model adds nothing to the size.
        size += modelBytes == null ? 0 : ProtoOutput.computeBytesSize(4, modelBytes);
        size += ProtoOutput.computeUInt32Size(5, cores);
        size += ProtoOutput.computeUInt64Size(6, ram);
        size += ProtoOutput.computeUInt64Size(7, diskSpace);
        // A bool field's encoded size does not depend on its value, so only the field number is
        // passed.
        size += ProtoOutput.computeBoolSize(10);
        if (attributes != null) {
            for (Map.Entry entry : (Set<Map.Entry>) attributes.entrySet()) {
                app.push.DeviceIds.IdType key = (app.push.DeviceIds.IdType) entry.getKey();
                String value = (String) entry.getValue();
                int keySize = ProtoOutput.computeEnumSize(1, key.protobufIndex);
                int entrySize = ProtoOutput.computeBytesSize(2, ProtoBytes.fromUtf8(value)) + keySize;
                // Each attribute becomes its own field-11 submessage: the tag, its length varint,
                // then an enum key (field 1) and a UTF-8 value (field 2). For example, an entry
                // body of 7 bytes adds the tag size plus 1 length byte plus 7.
                size += ProtoOutput.computeTagSize(11) + ProtoOutput.computeRawVarint32Size(entrySize) + entrySize;
            }
        }
        // Adds the fields after the attribute map, with manufacturer and product counted only when
        // non-null, to match the conditional writes at the end.
        codedOutput.writeRawVarint32(((((size + ProtoOutput.computeUInt32Size(12, state)) + (manufacturerBytes == null ? 0 : ProtoOutput.computeBytesSize(13, manufacturerBytes))) + (productBytes == null ? 0 : ProtoOutput.computeBytesSize(14, productBytes)))));
        codedOutput.writeEnum(3, arch);
        codedOutput.writeBytes(4, modelBytes);
        codedOutput.writeUInt32(5, cores);
        codedOutput.writeUInt64(6, ram);
        codedOutput.writeUInt64(7, diskSpace);
        codedOutput.writeBool(10, emulator);
        // Null is swapped for an empty map so the loop writes nothing and the output matches the
        // size computed above.
        if (attributes == null) { // counted above as no entries
            attributes = Collections.emptyMap();
        }
        for (Map.Entry entry : (Set<Map.Entry>) attributes.entrySet()) {
            codedOutput.writeTag(11, 2);
            app.push.DeviceIds.IdType key = (app.push.DeviceIds.IdType) entry.getKey();
            String value = (String) entry.getValue();
            int keySize = ProtoOutput.computeEnumSize(1, key.protobufIndex);
            // The entry length is recomputed here the same way as in the size pass.
            codedOutput.writeRawVarint32(keySize + ProtoOutput.computeBytesSize(2, ProtoBytes.fromUtf8(value)));
            codedOutput.writeEnum(1, ((app.push.DeviceIds.IdType) entry.getKey()).protobufIndex);
            codedOutput.writeBytes(2, ProtoBytes.fromUtf8((String) entry.getValue()));
        }
        codedOutput.writeUInt32(12, state);
        // These null checks must stay in step with the size terms above.
        if (manufacturerBytes != null) {
            codedOutput.writeBytes(13, manufacturerBytes);
        }
        if (productBytes != null) {
            codedOutput.writeBytes(14, productBytes);
        }
    }
}
