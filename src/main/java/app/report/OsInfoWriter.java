/*
 * Writes the operating system description as a protobuf submessage under field 9's neighbour,
 * field 8. It holds a fixed enum value, the release and codename strings from Build.VERSION, and
 * the rooted flag. The size is summed first, then written as a varint ahead of the fields.
 */
package app.report;

import android.os.Build;

import java.io.IOException;

public final class OsInfoWriter implements ReportController.CodedWriteAction {
    public final boolean rooted;

    public OsInfoWriter(boolean rooted) {
        this.rooted = rooted;
    }

    @Override
    public void writeTo(ProtoOutput codedOutput) throws IOException {
        String osRelease = Build.VERSION.RELEASE;
        String osCodeName = Build.VERSION.CODENAME;
        boolean rooted = this.rooted;
        ProtoBytes emptyBytes = ProtoHelper.EMPTY_BYTES;
        ProtoBytes releaseBytes = ProtoBytes.fromUtf8(osRelease);
        ProtoBytes codeNameBytes = ProtoBytes.fromUtf8(osCodeName);
        codedOutput.writeTag(8, 2);
        int size = ProtoOutput.computeEnumSize(1, 3) + 0;
        size += ProtoOutput.computeBytesSize(2, releaseBytes);
        size += ProtoOutput.computeBytesSize(3, codeNameBytes);
        // The sum must equal the bytes of the four writes that follow.
        codedOutput.writeRawVarint32(size + ProtoOutput.computeBoolSize(4));
        codedOutput.writeEnum(1, 3);
        codedOutput.writeBytes(2, releaseBytes);
        codedOutput.writeBytes(3, codeNameBytes);
        codedOutput.writeBool(4, rooted);
    }
}
