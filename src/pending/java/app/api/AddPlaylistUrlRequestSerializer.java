/*
 * Converts AddPlaylistUrlRequest objects to and from any kotlinx.serialization format as a
 * four-element structure. The first three elements are required strings (playlistUrl,
 * playlistName, format), and the fourth is an optional, nullable metadata map. The static block
 * builds one descriptor and one singleton, which deserialize, serialize and getDescriptor share.
 * Element indices 0 to 3 in childSerializers, deserialize and serialize must therefore stay
 * aligned with the addElement order. Decoding records which elements arrived in a bit mask that
 * goes to the model constructor along with the values.
 */
package app.api;

import java.util.Map;
import kotlin.Lazy;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import util.CoroutineErrors;

// Serializer for AddPlaylistUrlRequest.
public final class AddPlaylistUrlRequestSerializer implements GeneratedSerializer {
    /**
     * Built once in the static block; elements 0 to 3 match the addElement calls there.
     */
    private final static SerialDescriptor descriptor;
    public final static AddPlaylistUrlRequestSerializer INSTANCE;

    @Override
    public final KSerializer[] childSerializers() {
        // The metadata serializer comes from slot 3 of the model's lazily resolved serializers
        // array and is wrapped as nullable, matching the nullable decode and encode of element 3.
        // The array order must follow the descriptor's element order.
        KSerializer nullable = BuiltinSerializersKt.getNullable((KSerializer)AddPlaylistUrlRequest.serializers[3].getValue());
        return new KSerializer[] {StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, nullable};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = AddPlaylistUrlRequest.serializers;
        // In sequential mode the format supplies every element in descriptor order, so no index
        // loop runs and all four bits are set at once (15 = 1+2+4+8).
        boolean decodeSequentially = compositeDecoder.decodeSequentially();
        String playlistUrl = null;
        String playlistName;
        String format;
        Map metadata;
        int mask;
        if (decodeSequentially) {
            playlistUrl = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            playlistName = compositeDecoder.decodeStringElement(serialDescriptor, 1);
            format = compositeDecoder.decodeStringElement(serialDescriptor, 2);
            metadata = (Map)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, (DeserializationStrategy)lazySerializers[3].getValue(), (Object)null);
            mask = 15;
        } else {
            // Each element read sets its bit: index 0 sets 1, 1 sets 2, 2 sets 4 and 3 sets 8. If
            // the input holds only playlistUrl and metadata, the mask ends as 1|8 = 9 and the
            // other two strings stay null.
            mask = 0;
            playlistName = null;
            format = null;
            metadata = null;
            boolean reading = true;
            while (reading) {
                // -1 is the library's end-of-structure marker; any other value is an element
                // index, in whatever order the input gives them.
                int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                if (decodeElementIndex != 3) {
                                    // Indices outside 0 to 3 go to
                                    // CoroutineErrors.throwUnknownIndex, and no request is built
                                    // for them.
                                    CoroutineErrors.throwUnknownIndex(decodeElementIndex);
                                    return null;
                                } else {
                                    // The metadata read so far is passed as the previous value,
                                    // and the map serializer is fetched again from the lazy array.
                                    metadata = (Map)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, (DeserializationStrategy)lazySerializers[3].getValue(), metadata);
                                    mask |= 8;
                                }
                            } else {
                                format = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                                mask |= 4;
                            }
                        } else {
                            playlistName = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                            mask |= 2;
                        }
                    } else {
                        playlistUrl = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                    }
                } else {
                    reading = false;
                }
            }
        }
        // endStructure closes the structure opened by beginStructure before the object is
        // returned.
        compositeDecoder.endStructure(serialDescriptor);
        return new AddPlaylistUrlRequest(mask, playlistUrl, playlistName, format, metadata);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AddPlaylistUrlRequest request = (AddPlaylistUrlRequest)value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeStringElement(serialDescriptor, 0, request.playlistUrl);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, request.playlistName);
        compositeEncoder.encodeStringElement(serialDescriptor, 2, request.format);
        // Metadata is written only when it is non-null or the format asks for default values. A
        // null map is otherwise left out, which the optional flag on element 3 lets the decoder
        // accept.
        boolean shouldEncodeElementDefault = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3);
        Map metadata = request.metadata;
        if (shouldEncodeElementDefault || metadata != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, (KSerializer)AddPlaylistUrlRequest.serializers[3].getValue(), metadata);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }

    // Creates the singleton and its descriptor with the element names.
    static {
        // The serializer must exist before the descriptor, which holds a reference to it. INSTANCE
        // is set only after all four elements are added.
        AddPlaylistUrlRequestSerializer serializer = new AddPlaylistUrlRequestSerializer();
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.AddPlaylistUrlRequest", serializer, 4);
        pluginDescriptor.addElement("playlistUrl", false);
        pluginDescriptor.addElement("playlistName", false);
        pluginDescriptor.addElement("format", false);
        // Only metadata is optional (true), so input may omit it; the three strings are required.
        pluginDescriptor.addElement("metadata", true);
        INSTANCE = serializer;
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The model has no type parameters, so there is nothing to supply here.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
