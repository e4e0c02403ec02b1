/*
 * Wraps protobuf-javalite's CodedOutputStream behind the method names the report writers call,
 * turning ProtoBytes into ByteString on the way. The static compute methods give encoded sizes, so
 * a writer can emit a length before a nested section. The instance methods write to the stream,
 * which holds buffered bytes until flush is called.
 */
package app.report;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The crash reporter's protobuf writer (Fabric's copy of protobuf's CodedOutputStream, not served):
 * the members the report writers call, each done by protobuf-javalite's CodedOutputStream.
 */
public final class ProtoOutput {
    private final CodedOutputStream out;

    public ProtoOutput(OutputStream stream) {
        // The coded stream buffers its output, so bytes reach the given stream only on flush or
        // when the buffer fills.
        this.out = CodedOutputStream.newInstance(stream);
    }

    public void flush() throws IOException {
        out.flush();
    }

    public static int computeEnumSize(int field, int value) {
        return CodedOutputStream.computeEnumSize(field, value);
    }

    public static int computeBytesSize(int field, ProtoBytes value) {
        return CodedOutputStream.computeBytesSize(field, value.bytes);
    }

    public static int computeUInt32Size(int field, int value) {
        return CodedOutputStream.computeUInt32Size(field, value);
    }

    public static int computeUInt64Size(int field, long value) {
        return CodedOutputStream.computeUInt64Size(field, value);
    }

    /** A bool field's size does not depend on its value. */
    public static int computeBoolSize(int field) {
        // The false is passed only because the method needs a value, since a bool takes one varint
        // byte after the tag either way.
        return CodedOutputStream.computeBoolSize(field, false);
    }

    public static int computeTagSize(int field) {
        return CodedOutputStream.computeTagSize(field);
    }

    /**
     * Gives the size of a bare varint with no tag: 127 takes one byte, while 300 takes two.
     */
    public static int computeRawVarint32Size(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }

    public void writeTag(int field, int wireType) throws IOException {
        out.writeTag(field, wireType);
    }

    /**
     * Writes the varint with no tag, as used for a length written after writeTag.
     */
    public void writeRawVarint32(int value) throws IOException {
        out.writeUInt32NoTag(value);
    }

    public void writeEnum(int field, int value) throws IOException {
        out.writeEnum(field, value);
    }

    public void writeBytes(int field, ProtoBytes value) throws IOException {
        out.writeBytes(field, value.bytes);
    }

    public void writeUInt32(int field, int value) throws IOException {
        out.writeUInt32(field, value);
    }

    public void writeUInt64(int field, long value) throws IOException {
        out.writeUInt64(field, value);
    }

    public void writeBool(int field, boolean value) throws IOException {
        out.writeBool(field, value);
    }
}
