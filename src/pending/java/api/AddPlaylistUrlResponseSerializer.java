/*
 * Reads and writes AddPlaylistUrlResponse as a two-element structure: a required string id at
 * index 0 and a required boolean isNew at index 1. The static block builds the descriptor once and
 * every method shares it. deserialize tracks which elements arrived in a bitfield that goes to the
 * constructor, and serialize writes both elements in index order.
 */
package api;

/**
 * Serializer for {@link AddPlaylistUrlResponse}.
 * 
 * @see AddPlaylistUrlResponse
 */
public final class AddPlaylistUrlResponseSerializer implements xf.GeneratedSerializer {
    public static final AddPlaylistUrlResponseSerializer instance;
    /**
     * Assigned in the static block and read by every method below.
     */
    private static vf.SerialDescriptor descriptor;

    static {
        AddPlaylistUrlResponseSerializer serializer = new AddPlaylistUrlResponseSerializer();
        instance = serializer;

        xf.PluginGeneratedSerialDescriptor descriptor = new xf.PluginGeneratedSerialDescriptor(
                "com.evvatra.brariren.data.api.AddPlaylistUrlResponse", serializer, 2);
        descriptor.addElement("id", false);
        descriptor.addElement("isNew", false);

        AddPlaylistUrlResponseSerializer.descriptor = descriptor;
    }

    @Override
    public final tf.KSerializer[] childSerializers() {
        return new tf.KSerializer[] {
                xf.StringSerializer.INSTANCE,
                (tf.KSerializer)xf.BooleanSerializer.INSTANCE
        };
    }

    @Override
    public final Object deserialize(wf.Decoder decoder) {
        String id;
        boolean isNew;

        vf.SerialDescriptor descriptor = AddPlaylistUrlResponseSerializer.descriptor;
        wf.CompositeDecoder input = decoder.beginStructure(descriptor);
        // Bit 0 marks id and bit 1 marks isNew. For example, input carrying only isNew gives 0b10
        // = 2.
        int bitfield = 0;
        boolean shouldContinue = true;
        if (input.decodeSequentially()) {
            id = input.decodeStringElement(descriptor, 0);
            isNew = input.decodeBooleanElement(descriptor, 1);
            // Sequential input holds both elements, so the mask is 0b11 = 3.
            bitfield = 0b11;
        } else {

            id = null;
            // Elements that never arrive keep these defaults, id null and isNew false, and their
            // bits stay clear.
            isNew = false;

            while (shouldContinue) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {

                    case 0: {
                        id = input.decodeStringElement(descriptor, 0);
                        bitfield |= 1;
                        continue;
                    }
                    case 1: {
                        isNew = input.decodeBooleanElement(descriptor, 1);
                        bitfield |= 1 << 1;
                        continue;
                    }

                    // -1 signals that no elements remain and stops the loop.
                    case -1: {
                        shouldContinue = false;
                        continue;
                    }

                    default: {
                        // An index outside 0, 1 and -1 is passed to d0_2.c, and null is returned.
                        androidx.recyclerview.widget.d0_2.c(index);
                        return null;
                    }
                }
            }
        }
        input.endStructure(descriptor);

        // The bitfield comes first, then the fields in descriptor order.
        AddPlaylistUrlResponse result = new AddPlaylistUrlResponse(bitfield, id, isNew);
        return result;
    }

    @Override
    public final vf.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(wf.Encoder encoder, Object value) {
        AddPlaylistUrlResponse context = (AddPlaylistUrlResponse)value;
        // Throws NullPointerException for a null value before beginStructure is called.
        context.getClass();
        vf.SerialDescriptor descriptor = AddPlaylistUrlResponseSerializer.descriptor;
        wf.CompositeEncoder output = encoder.beginStructure(descriptor);
        AddPlaylistUrlResponse context2 = context;
        zf.e0_2 composite = (zf.e0_2)output;
        composite.w(descriptor, 0, context2.id);
        // The boolean is written through p rather than w, at index 1.
        composite.p(descriptor, 1, context2.isNew);
        output.endStructure(descriptor);
    }

    @Override
    public final tf.KSerializer[] typeParametersSerializers() {
        // Returns the same shared xf.b1_2.b array as the other serializers here.
        return xf.b1_2.b;
    }
}
