/*
 * Lets a value encoder write exactly one primitive into the field that ProtobufWriter has
 * selected. Before each use, ProtobufWriter sets field and skipDefault and clears hasWritten.
 * Strings are then forwarded to its encodeObject and booleans to its encodeInt.
 */
package protobuf;

import java.io.IOException;

import ua.b_2;
import ua.c_2;
import ua.g_2;

public final class ProtobufValueContext
implements g_2 {
    public c_2 field;
    public boolean hasWritten = false;
    public boolean skipDefault = false;
    public final ProtobufWriter writer;

    public ProtobufValueContext(ProtobufWriter protobufWriter) {
        this.writer = protobufWriter;
    }

    @Override
    public final g_2 b(String string) throws IOException {
        // A second write for the same value is rejected, because the selected field slot holds
        // only one value.
        if (this.hasWritten) {
            throw new b_2("Cannot encode a second value in the ValueEncoderContext");
        }
        this.hasWritten = true;
        ProtobufWriter protobufWriter = this.writer;
        c_2 fieldDescriptor = this.field;
        boolean bl = this.skipDefault;
        protobufWriter.encodeObject(fieldDescriptor, string, bl);
        return this;
    }

    @Override
    public final g_2 d(boolean bl) throws IOException {
        if (this.hasWritten) {
            throw new b_2("Cannot encode a second value in the ValueEncoderContext");
        }
        this.hasWritten = true;
        ProtobufWriter protobufWriter = this.writer;
        c_2 fieldDescriptor = this.field;
        boolean bl2 = this.skipDefault;
        // Booleans are written as 1 or 0, so false writes nothing when skipDefault is set.
        protobufWriter.encodeInt(fieldDescriptor, bl ? 1 : 0, bl2);
        return this;
    }
}
