/*
 * Object encoder whose behaviour is chosen by kind. Kind 1 writes a Map.Entry as two fields
 * through the context; every other kind fails with an error naming the value's class.
 * JsonDataEncoderContext uses an instance of this class as its fallback encoder.
 */
package app.json;

import protobuf.ProtobufWriter;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ua.d_2 {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        switch (this.kind) {
            case 0:
                throw new ua.b_2("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            case 1: {
                Map.Entry entry = (Map.Entry) value;
                ua.e_2 context = (ua.e_2) target;
                // The key and value go through c with KEY_DESCRIPTOR and VALUE_DESCRIPTOR, which
                // JsonDataEncoderContext turns into encodeField under each descriptor's name.
                context.c(ProtobufWriter.KEY_DESCRIPTOR, entry.getKey());
                context.c(ProtobufWriter.VALUE_DESCRIPTOR, entry.getValue());
                return;
            }
            default:
                throw new ua.b_2("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
