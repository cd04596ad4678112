/*
 * Maps PairingTokenResponse to and from a three-element structure: a token string at index 0, an
 * expiresIn int at 1 and a webUrl string at 2, none of them optional. The static block builds the
 * descriptor once and every method reads it. deserialize fills local variables and a bitfield of
 * the elements seen, then builds the object. serialize writes the three elements in index order.
 */
package api;

/**
 * Serializer for {@link PairingTokenResponse}.
 * 
 * @see PairingTokenResponse
 */
public final class PairingTokenResponseSerializer implements xf.GeneratedSerializer {
    public static final PairingTokenResponseSerializer instance;
    /**
     * Set once in the static block; getDescriptor, deserialize and serialize depend on it.
     */
    private static vf.SerialDescriptor descriptor;

    static {
        PairingTokenResponseSerializer serializer = new PairingTokenResponseSerializer();
        instance = serializer;

        xf.PluginGeneratedSerialDescriptor descriptor = new xf.PluginGeneratedSerialDescriptor(
                "com.evvatra.brariren.data.api.PairingTokenResponse", serializer, 3);
        descriptor.addElement("token", false);
        descriptor.addElement("expiresIn", false);
        descriptor.addElement("webUrl", false);

        PairingTokenResponseSerializer.descriptor = descriptor;
    }

    @Override
    public final tf.KSerializer[] childSerializers() {
        // Array order mirrors the descriptor indexes: string, int, string.
        xf.StringSerializer stringSerializer = xf.StringSerializer.INSTANCE;
        xf.IntSerializer intSerializer = xf.IntSerializer.INSTANCE;

        return new tf.KSerializer[] {
                stringSerializer,
                (tf.KSerializer)intSerializer,
                stringSerializer
        };
    }

    @Override
    public final Object deserialize(wf.Decoder decoder) {
        String token;
        int expiresIn;
        String webUrl;

        vf.SerialDescriptor descriptor = PairingTokenResponseSerializer.descriptor;
        wf.CompositeDecoder input = decoder.beginStructure(descriptor);
        // Bit i is set once element i is read. For example, input with token and webUrl but no
        // expiresIn yields 0b101 = 5.
        int bitfield = 0;
        boolean shouldContinue = true;
        if (input.decodeSequentially()) {
            token = input.decodeStringElement(descriptor, 0);
            expiresIn = input.decodeIntElement(descriptor, 1);
            webUrl = input.decodeStringElement(descriptor, 2);
            // The sequential read covers all three elements, giving 0b111 = 7.
            bitfield = 0b111;
        } else {
            token = null;
            // A missing expiresIn stays 0 and missing strings stay null.
            expiresIn = 0;
            webUrl = null;

            while (shouldContinue) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case 0: {
                        token = input.decodeStringElement(descriptor, 0);
                        bitfield |= 1;
                        continue;
                    }
                    case 1: {
                        expiresIn = input.decodeIntElement(descriptor, 1);
                        bitfield |= 1 << 1;
                        continue;
                    }
                    case 2: {
                        webUrl = input.decodeStringElement(descriptor, 2);
                        bitfield |= 1 << 2;
                        continue;
                    }
                    // -1 means no elements remain, so the loop ends.
                    case -1: {
                        shouldContinue = false;
                        continue;
                    }
                    default: {
                        // Any other index is passed to d0_2.c, and null is returned.
                        androidx.recyclerview.widget.d0_2.c(index);
                        return null;
                    }
                }
            }
        }
        input.endStructure(descriptor);

        // The constructor order differs from the descriptor order (bitfield, expiresIn, token,
        // webUrl); keep this in step when fields change.
        PairingTokenResponse result = new PairingTokenResponse(bitfield, expiresIn, token, webUrl);
        return result;
    }

    @Override
    public final vf.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(wf.Encoder encoder, Object value) {
        PairingTokenResponse context = (PairingTokenResponse)value;
        // A null value fails here with NullPointerException before beginStructure is called.
        context.getClass();
        vf.SerialDescriptor descriptor = PairingTokenResponseSerializer.descriptor;
        wf.CompositeEncoder output = encoder.beginStructure(descriptor);
        PairingTokenResponse context2 = context;
        zf.e0_2 composite = (zf.e0_2)output;
        composite.w(descriptor, 0, context2.token);
        // The int call t takes the index first and the descriptor last, unlike the string calls w.
        composite.t(1, context2.expiresIn, descriptor);
        composite.w(descriptor, 2, context2.webUrl);
        output.endStructure(descriptor);
    }

    @Override
    public final tf.KSerializer[] typeParametersSerializers() {
        // Returns the same shared xf.b1_2.b array as the other serializers here.
        return xf.b1_2.b;
    }
}
