/*
 * Serializes objects into the protobuf wire format on out, choosing a path by runtime type.
 * Strings, byte arrays, numbers, booleans, collections and maps are handled directly; other
 * objects go to registered object or value encoders, then enums, then a fallback encoder. Each
 * field's tag and integer encoding come from the Protobuf entry in its descriptor's annotation
 * map, and each key is the tag shifted left by 3 and ORed with a wire type. Nested messages go
 * through encodeWithEncoder, which runs the encoder once into a ByteCountingStream to learn the
 * length prefix, then again for real.
 */
package protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import ua.b_2;
import ua.c_2;
import ua.d_2;
import ua.e_2;
import ua.f_2;

public final class ProtobufWriter
implements e_2 {
    public static final c_2 KEY_DESCRIPTOR;
    public static final wa.a_2 MAP_ENTRY_ENCODER;
    public static final c_2 VALUE_DESCRIPTOR;
    public static final Charset UTF_8;
    public final d_2 fallbackEncoder;
    public final HashMap objectEncoders;
    public OutputStream out;
    public final ProtobufValueContext valueContext;
    public final HashMap valueEncoders;

    static {
        UTF_8 = Charset.forName("UTF-8");
        HashMap hashMap = new HashMap();
        ProtobufAnnotation protobufAnnotation = new ProtobufAnnotation(1);
        hashMap.put(Protobuf.class, protobufAnnotation);
        // Map entries are written as nested messages whose key uses tag 1 and whose value uses tag
        // 2.
        KEY_DESCRIPTOR = new c_2("key", Collections.unmodifiableMap(new HashMap(hashMap)));
        hashMap = new HashMap();
        protobufAnnotation = new ProtobufAnnotation(2);
        hashMap.put(Protobuf.class, protobufAnnotation);
        VALUE_DESCRIPTOR = new c_2("value", Collections.unmodifiableMap(new HashMap(hashMap)));
        // Passed to encodeWithEncoder for every map entry.
        MAP_ENTRY_ENCODER = new wa.a_2(1);
    }

    /**
     * objectEncoders and valueEncoders are looked up by exact runtime class. fallbackEncoder
     * receives whatever no other branch matches.
     */
    public ProtobufWriter(ByteArrayOutputStream byteArrayOutputStream, HashMap hashMap, HashMap hashMap2, d_2 encoder) {
        this.valueContext = new ProtobufValueContext(this);
        this.out = byteArrayOutputStream;
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = encoder;
    }

    /**
     * Fields whose descriptor has no Protobuf entry cannot be encoded and throw.
     */
    public static int tagOf(c_2 fieldDescriptor) {
        Protobuf protobuf = (Protobuf)((Annotation)fieldDescriptor.b.get(Protobuf.class));
        if (protobuf != null) {
            return protobuf.tag();
        }
        throw new b_2("Field has no @Protobuf config");
    }

    @Override
    public final e_2 a(c_2 fieldDescriptor, long l) throws IOException {
        this.encodeLong(fieldDescriptor, l, true);
        return this;
    }

    /**
     * When bl is true, a zero value writes nothing at all, not even the key.
     */
    public final void encodeInt(c_2 object, int n, boolean bl) throws IOException {
        if (bl && n == 0) {
            return;
        }
        Object object2 = (Protobuf)((Annotation)object.b.get(Protobuf.class));
        if (object2 != null) {
            // 0: plain varint, 1: zigzag varint, 2: fixed-width little endian
            switch (((Protobuf)object2).intEncoding().ordinal()) {
                case 0: {
                    // Wire type 0 needs no OR because the low three bits stay zero. For example,
                    // tag 3 gives key 24.
                    this.writeVarint32(((Protobuf)object2).tag() << 3);
                    this.writeVarint32(n);
                    break;
                }
                case 1: {
                    this.writeVarint32(((Protobuf)object2).tag() << 3);
                    // Zigzag maps small negatives to small varints: -1 becomes 1, 1 becomes 2, -2
                    // becomes 3.
                    this.writeVarint32(n << 1 ^ n >> 31);
                    break;
                }
                case 2: {
                    // Wire type 5 marks a 32-bit fixed field, followed by four little-endian
                    // bytes.
                    this.writeVarint32(((Protobuf)object2).tag() << 3 | 5);
                    OutputStream outputStream = this.out;
                    object2 = ByteBuffer.allocate(4);
                    object2 = ((ByteBuffer)object2).order(ByteOrder.LITTLE_ENDIAN);
                    object2 = ((ByteBuffer)object2).putInt(n).array();
                    outputStream.write((byte[])object2);
                    break;
                }
            }
            return;
        }
        throw new b_2("Field has no @Protobuf config");
    }

    @Override
    public final e_2 c(c_2 fieldDescriptor, Object object) throws IOException {
        this.encodeObject(fieldDescriptor, object, true);
        return this;
    }

    public final void encodeLong(c_2 object, long l, boolean bl) throws IOException {
        if (bl && l == 0L) {
            return;
        }
        Object object2 = (Protobuf)((Annotation)object.b.get(Protobuf.class));
        if (object2 != null) {
            // Same scheme as encodeInt with 64-bit values. Ordinal 2 writes wire type 1 and eight
            // bytes; an ordinal above 2 writes nothing and returns without error.
            int n = ((Protobuf)object2).intEncoding().ordinal();
            if (n != 0) {
                if (n != 1) {
                    if (n == 2) {
                        this.writeVarint32(((Protobuf)object2).tag() << 3 | 1);
                        OutputStream outputStream = this.out;
                        object2 = ByteBuffer.allocate(8);
                        object2 = ((ByteBuffer)object2).order(ByteOrder.LITTLE_ENDIAN);
                        object2 = ((ByteBuffer)object2).putLong(l).array();
                        outputStream.write((byte[])object2);
                    }
                } else {
                    this.writeVarint32(((Protobuf)object2).tag() << 3);
                    // Here -1 becomes 1 and 2 becomes 4.
                    this.writeVarint64(l >> 63 ^ l << 1);
                }
            } else {
                this.writeVarint32(((Protobuf)object2).tag() << 3);
                this.writeVarint64(l);
            }
            return;
        }
        throw new b_2("Field has no @Protobuf config");
    }

    public final void encodeObject(c_2 object, Object object2, boolean bl) throws IOException {
        // Null values are always left out, whatever bl says.
        if (object2 == null) {
            return;
        }
        if (object2 instanceof CharSequence) {
            CharSequence charSequence = (CharSequence)object2;
            // Strings are length-delimited, wire type 2. The prefix counts UTF-8 bytes, not chars,
            // so "é" gets prefix 2.
            if (!bl || charSequence.length() != 0) {
                this.writeVarint32(tagOf(object) << 3 | 2);
                byte[] bytes = charSequence.toString().getBytes(UTF_8);
                this.writeVarint32(bytes.length);
                this.out.write(bytes);
                return;
            }
            return;
        }
        if (object2 instanceof Collection) {
            // Each element becomes its own field with the same tag. false forces zero or empty
            // elements out, so element positions are kept.
            for (Object object3 : (Collection)object2) {
                this.encodeObject(object, object3, false);
            }
            return;
        }
        if (object2 instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>)((Map)object2).entrySet()) {
                // Each entry becomes a nested message under the map field's tag, and empty entries
                // are kept.
                this.encodeWithEncoder(MAP_ENTRY_ENCODER, object, entry, false);
            }
            return;
        }
        // Double and Float are tested before Number so they keep fixed-width encoding instead of
        // being truncated by longValue.
        if (object2 instanceof Double) {
            double d = (Double)object2;
            if (bl && d == 0.0) {
                return;
            }
            this.writeVarint32(tagOf(object) << 3 | 1);
            this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(d).array());
            return;
        }
        if (object2 instanceof Float) {
            float f = ((Float)object2).floatValue();
            if (bl && f == 0.0f) {
                return;
            }
            this.writeVarint32(tagOf(object) << 3 | 5);
            this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(f).array());
            return;
        }
        // Other numbers such as Integer, Short or Byte all take the 64-bit path through
        // encodeLong.
        if (object2 instanceof Number) {
            this.encodeLong(object, ((Number)object2).longValue(), bl);
            return;
        }
        if (object2 instanceof Boolean) {
            int n = (Boolean)object2 ? 1 : 0;
            this.encodeInt(object, n, bl);
            return;
        }
        if (object2 instanceof byte[]) {
            byte[] byArray = (byte[])object2;
            if (bl && byArray.length == 0) {
                return;
            }
            this.writeVarint32(tagOf(object) << 3 | 2);
            this.writeVarint32(byArray.length);
            this.out.write(byArray);
            return;
        }
        // Lookup uses the exact class, so a subclass of a registered type falls through to the
        // later branches.
        d_2 encoder = (d_2)this.objectEncoders.get(object2.getClass());
        if (encoder != null) {
            this.encodeWithEncoder(encoder, object, object2, bl);
            return;
        }
        ua.a_2 valueEncoder = (f_2)this.valueEncoders.get(object2.getClass());
        if (valueEncoder != null) {
            // One shared context is reset and pointed at this field before each value encoder
            // runs.
            ProtobufValueContext protobufValueContext = this.valueContext;
            protobufValueContext.hasWritten = false;
            protobufValueContext.field = object;
            protobufValueContext.skipDefault = bl;
            valueEncoder.a(object2, protobufValueContext);
            return;
        }
        if (object2 instanceof c8.c_2) {
            // c8.c_2 values are written by their c field. Like enums, they always skip zero,
            // regardless of bl.
            int n = ((c8.c_2)object2).c;
            this.encodeInt(object, n, true);
            return;
        }
        if (object2 instanceof Enum) {
            // Enums are written by ordinal, so reordering constants changes the encoded value, and
            // the first constant is never written.
            int n = ((Enum)object2).ordinal();
            this.encodeInt(object, n, true);
            return;
        }
        this.encodeWithEncoder(this.fallbackEncoder, object, object2, bl);
    }

    public final void encodeWithEncoder(d_2 encoder, c_2 object, Object object2, boolean bl) throws IOException {
        long length;
        // A first pass into a counting stream yields the length prefix of the nested message.
        try (ByteCountingStream byteCountingStream = new ByteCountingStream()) {
            byteCountingStream.charCount = 0L;
            OutputStream outputStream = this.out;
            // Swapping out makes every write by the encoder, including nested fields, only
            // counted. The finally block restores out even if encoding throws.
            this.out = byteCountingStream;
            try {
                encoder.a(object2, this);
            } finally {
                this.out = outputStream;
            }
            length = byteCountingStream.charCount;
        }
        // An empty nested message is dropped when defaults are omitted.
        if (bl && length == 0L) {
            return;
        }
        this.writeVarint32(tagOf(object) << 3 | 2);
        // The encoder runs a second time to write the real bytes, so it must produce the same
        // output on both passes or the prefix will not match.
        this.writeVarint64(length);
        encoder.a(object2, this);
    }

    public final void writeVarint32(int n) throws IOException {
        // Emits seven bits at a time, lowest group first, with the high bit set on every byte but
        // the last. For example, 300 gives 0xAC 0x02, and because the shift is unsigned a negative
        // int takes five bytes.
        while ((n & -128) != 0) {
            this.out.write(n & 127 | 128);
            n >>>= 7;
        }
        this.out.write(n & 127);
    }

    public final void writeVarint64(long l) throws IOException {
        // Same scheme for longs; a negative value takes ten bytes.
        while ((-128L & l) != 0L) {
            this.out.write((int)l & 127 | 128);
            l >>>= 7;
        }
        this.out.write((int)l & 127);
    }
}
