/*
 * Converts AddPlaylistUrlRequest to and from serialization encoders and decoders through a
 * five-element descriptor built once in the static block. The descriptor fixes the element order:
 * three required strings at indexes 0 to 2, then two optional nullable elements, a string at 3 and
 * a map at 4. deserialize reads the elements either in order or by index, records each one it saw
 * in a bitfield, and passes that mask to the constructor. serialize writes the same indexes in the
 * same order.
 */
package api;

import java.util.Map;

/**
 * Serializer for {@link AddPlaylistUrlRequest}.
 * 
 * @see AddPlaylistUrlRequest
 */
public final class AddPlaylistUrlRequestSerializer implements xf.GeneratedSerializer {
    /**
     * Single shared instance, returned by the companion's serializer().
     */
    public static final AddPlaylistUrlRequestSerializer instance;
    /**
     * Assigned once at the end of the static block. getDescriptor, deserialize and serialize all
     * read it, so it is set before any of them can run.
     */
    private static vf.SerialDescriptor descriptor;

    static {
        AddPlaylistUrlRequestSerializer serializer = new AddPlaylistUrlRequestSerializer();
        instance = serializer;

        // The last argument, 5, is the element count and must match the five addElement calls
        // below.
        xf.PluginGeneratedSerialDescriptor descriptor = new xf.PluginGeneratedSerialDescriptor(
                "com.evvatra.brariren.data.api.AddPlaylistUrlRequest", serializer, 5);
        // The order of these calls fixes indexes 0 to 4, which every decode and encode call below
        // uses. The boolean marks an element optional, so only entrySource and metadata may be
        // absent from the input.
        descriptor.addElement("playlistUrl", false);
        descriptor.addElement("playlistName", false);
        descriptor.addElement("format", false);
        descriptor.addElement("entrySource", true);
        descriptor.addElement("metadata", true);

        AddPlaylistUrlRequestSerializer.descriptor = descriptor;
    }

    @Override
    public final tf.KSerializer[] childSerializers() {
        // Slot 4 of the model's lazy array supplies the map serializer; no other slot is read
        // here.
        sd.Lazy[] childSerializers = AddPlaylistUrlRequest.childSerializers;
        xf.StringSerializer stringSerializer = xf.StringSerializer.INSTANCE;
        // Array positions must line up with the descriptor indexes. Entries 3 and 4 pass through
        // ChannelMapperKt.nullable, matching the nullable decode calls in deserialize.
        return new tf.KSerializer[] {
                stringSerializer,
                stringSerializer,
                stringSerializer,
                t4.ChannelMapperKt.nullable(stringSerializer),
                t4.ChannelMapperKt.nullable((tf.KSerializer)childSerializers[4].getValue())
        };
    }

    @Override
    public final Object deserialize(wf.Decoder decoder) {
        String playlistUrl;
        String playlistName;
        String format;
        String entrySource;
        Map metadata;

        vf.SerialDescriptor descriptor = AddPlaylistUrlRequestSerializer.descriptor;
        wf.CompositeDecoder input = decoder.beginStructure(descriptor);
        sd.Lazy[] lazyChildSerializers = AddPlaylistUrlRequest.childSerializers;
        // Bit i is set once element i has been read. For example, input holding only playlistUrl
        // and metadata yields 0b10001 = 17, and that mask goes to the constructor unchanged.
        int bitfield = 0;
        boolean shouldContinue = true;
        // When the decoder promises in-order elements, each index is read exactly once with no
        // index lookups.
        if (input.decodeSequentially()) {
            playlistUrl = input.decodeStringElement(descriptor, 0);
            playlistName = input.decodeStringElement(descriptor, 1);
            format = input.decodeStringElement(descriptor, 2);

            xf.StringSerializer stringSerializer = xf.StringSerializer.INSTANCE;
            entrySource = (String)input.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null);

            metadata = (Map)input.decodeNullableSerializableElement(descriptor, 4,
                    (tf.DeserializationStrategy)lazyChildSerializers[4].getValue(), null);
            // All five elements were read, so all five bits are set: 0b11111 = 31.
            bitfield = 0b11111;
        } else {
            // Fields start as null, so any element missing from the input stays null and its bit
            // stays clear.
            playlistUrl = null;
            playlistName = null;
            format = null;
            entrySource = null;
            metadata = null;

            while (shouldContinue) {
                // decodeElementIndex returns the index of the next element present, or -1 when the
                // structure has no more elements.
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case 0: {
                        playlistUrl = input.decodeStringElement(descriptor, 0);
                        bitfield |= 1;
                        continue;
                    }
                    case 1: {
                        playlistName = input.decodeStringElement(descriptor, 1);
                        bitfield |= 1 << 1;
                        continue;
                    }
                    case 2: {
                        format = input.decodeStringElement(descriptor, 2);
                        bitfield |= 1 << 2;
                        continue;
                    }
                    case 3: {
                        xf.StringSerializer stringSerializer = xf.StringSerializer.INSTANCE;
                        // The value read so far is passed as the previous value, so a repeated
                        // index is handed what was decoded earlier.
                        entrySource = (String)input.decodeNullableSerializableElement(descriptor, 3, stringSerializer, entrySource);
                        bitfield |= 1 << 3;
                        continue;
                    }
                    case 4: {
                        metadata = (Map)input.decodeNullableSerializableElement(descriptor, 4,
                                (tf.DeserializationStrategy)lazyChildSerializers[4].getValue(), metadata);
                        bitfield |= 1 << 4;
                        continue;
                    }
                    // -1 clears the flag, and continue re-tests the loop condition and exits.
                    case -1: {
                        shouldContinue = false;
                        continue;
                    }
                    default: {
                        // Any other index is passed to d0_2.c, and the method returns null instead
                        // of an object.
                        androidx.recyclerview.widget.d0_2.c(index);
                        return null;
                    }
                }
            }
        }
        // Closes the structure opened by beginStructure; both the sequential and the indexed path
        // reach this line.
        input.endStructure(descriptor);

        // The constructor takes the bitfield first, then the fields in descriptor order.
        AddPlaylistUrlRequest result = new AddPlaylistUrlRequest(bitfield, playlistUrl, playlistName, format, entrySource, metadata);
        return result;
    }

    @Override
    public final vf.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(wf.Encoder encoder, Object value) {
        AddPlaylistUrlRequest context = (AddPlaylistUrlRequest)value;
        // getClass() throws NullPointerException for a null value before any output is started.
        context.getClass();
        vf.SerialDescriptor descriptor = AddPlaylistUrlRequestSerializer.descriptor;
        wf.CompositeEncoder output = encoder.beginStructure(descriptor);
        sd.Lazy[] lazyChildSerializers = AddPlaylistUrlRequest.childSerializers;
        AddPlaylistUrlRequest context2 = context;
        // Every element write below goes through this cast.
        zf.e0_2 composite = (zf.e0_2)output;
        boolean shouldEncode;
        // The required strings are written at indexes 0 to 2 in descriptor order.
        composite.w(descriptor, 0, context2.playlistUrl);
        composite.w(descriptor, 1, context2.playlistName);
        composite.w(descriptor, 2, context2.format);

        xf.StringSerializer stringSerializer = xf.StringSerializer.INSTANCE;
        String entrySource = context.entrySource;
        // Optional element 3 is written when m returns true or entrySource is non-null. When m is
        // false and the value is null, the element is left out of the output.
        shouldEncode = composite.m(descriptor);
        if (shouldEncode || entrySource != null) {
            composite.d(descriptor, 3, stringSerializer, entrySource);
        }
        Map metadata = context.metadata;
        // m is asked again for element 4 under the same rule: a null metadata is omitted unless m
        // returns true.
        shouldEncode = composite.m(descriptor);
        if (shouldEncode || metadata != null) {
            composite.d(descriptor, 4,
                    (tf.KSerializer)lazyChildSerializers[4].getValue(), metadata);
        }
        output.endStructure(descriptor);
    }

    @Override
    public final tf.KSerializer[] typeParametersSerializers() {
        // Returns the shared xf.b1_2.b array, as the other serializers here do.
        return xf.b1_2.b;
    }
}
