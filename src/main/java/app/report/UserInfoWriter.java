/*
 * Writes user details as a protobuf submessage under field 6. The id is always present, written as
 * an empty string when null, while name and email are included only when non-null. The body size
 * is computed before the tag and length are written, using the same null checks as the writes.
 */
package app.report;

import java.io.IOException;

public final class UserInfoWriter implements ReportController.CodedWriteAction {
    public final UserInfo user1;

    public UserInfoWriter(UserInfo user) {
        this.user1 = user;
    }

    @Override
    public void writeTo(ProtoOutput codedOutput) throws IOException {
        UserInfo user = this.user1;
        String id = user.id;
        String name = user.name;
        String email = user.email;
        ProtoBytes emptyBytes = ProtoHelper.EMPTY_BYTES;
        // Unlike name and email, the id is never skipped: null becomes "", so field 1 always
        // appears.
        ProtoBytes idBytes = ProtoBytes.fromUtf8(id == null ? "" : id);
        ProtoBytes nameBytes = ProtoHelper.bytesOrNull(name);
        ProtoBytes emailBytes = ProtoHelper.bytesOrNull(email);
        int size = 0 + ProtoOutput.computeBytesSize(1, idBytes);
        if (name != null) {
            size += ProtoOutput.computeBytesSize(2, nameBytes);
        }
        if (email != null) {
            size += ProtoOutput.computeBytesSize(3, emailBytes);
        }
        // The size must be complete before the tag, because the length varint goes ahead of the
        // field bytes.
        codedOutput.writeTag(6, 2);
        codedOutput.writeRawVarint32(size);
        codedOutput.writeBytes(1, idBytes);
        if (name != null) {
            codedOutput.writeBytes(2, nameBytes);
        }
        if (email != null) {
            codedOutput.writeBytes(3, emailBytes);
        }
    }
}
