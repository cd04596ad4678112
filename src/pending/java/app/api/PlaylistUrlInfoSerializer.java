/*
 * Converts PlaylistUrlInfo to and from a seven-element structure. id, playlistUrl, playlistName,
 * format and addedAt are required strings, epgUrl is an optional nullable string, and metadata is
 * an optional nullable map. The static block creates the descriptor and singleton used by
 * deserialize, serialize and getDescriptor, and indices 0 to 6 must line up with its addElement
 * order. The metadata serializer is taken from slot 6 of PlaylistUrlInfo.serializers. Decoding
 * gathers values plus a presence bit mask for the constructor, while encoding skips the two
 * nullable elements when null unless the format wants defaults.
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

// Serializer for PlaylistUrlInfo.
public final class PlaylistUrlInfoSerializer implements GeneratedSerializer {
    /**
     * Shared seven-element descriptor, in which index 4 is epgUrl and index 6 is metadata.
     */
    private final static SerialDescriptor descriptor;
    public final static PlaylistUrlInfoSerializer INSTANCE;

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazySerializers = PlaylistUrlInfo.serializers;
        // The order follows the descriptor: four strings, nullable epgUrl, addedAt, then the
        // nullable metadata serializer resolved from the model's lazy array. Both nullable
        // wrappers match the nullable decode and encode calls.
        return new KSerializer[] {StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable((KSerializer)lazySerializers[6].getValue())};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = PlaylistUrlInfo.serializers;
        boolean decodeSequentially = compositeDecoder.decodeSequentially();
        String id = null;
        String playlistUrl;
        String playlistName;
        String format;
        String epgUrl;
        String addedAt;
        Map metadata;
        int mask;
        // Sequential decoding reads all seven elements in order and sets every bit: 127 = 2^7 - 1.
        if (decodeSequentially) {
            id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            playlistUrl = compositeDecoder.decodeStringElement(serialDescriptor, 1);
            playlistName = compositeDecoder.decodeStringElement(serialDescriptor, 2);
            format = compositeDecoder.decodeStringElement(serialDescriptor, 3);
            epgUrl = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, (Object)null);
            addedAt = compositeDecoder.decodeStringElement(serialDescriptor, 5);
            metadata = (Map)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, (DeserializationStrategy)lazySerializers[6].getValue(), (Object)null);
            mask = 127;
        } else {
            // Elements missing from the input keep null and leave their bit clear. Indices 0 to 6
            // use bits 1, 2, 4, 8, 16, 32 and 64, so input with id, addedAt and metadata gives
            // 1|32|64 = 97.
            mask = 0;
            playlistUrl = null;
            playlistName = null;
            format = null;
            epgUrl = null;
            addedAt = null;
            metadata = null;
            boolean reading = true;
            while (reading) {
                int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                // Indices arrive in input order, and -1 ends the loop.
                switch (decodeElementIndex) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        playlistUrl = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        playlistName = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        format = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                        mask |= 8;
                        break;
                    case 4:
                        // epgUrl may be null in the input, and the value read so far is passed as
                        // the previous value.
                        epgUrl = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, epgUrl);
                        mask |= 16;
                        break;
                    case 5:
                        addedAt = compositeDecoder.decodeStringElement(serialDescriptor, 5);
                        mask |= 32;
                        break;
                    case 6:
                        // Metadata decoding reuses the model's lazily resolved map serializer,
                        // passing the map read so far as the previous value.
                        metadata = (Map)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, (DeserializationStrategy)lazySerializers[6].getValue(), metadata);
                        mask |= 64;
                        break;
                    default:
                        // Any index outside 0 to 6 goes to CoroutineErrors.throwUnknownIndex, and
                        // no info object is built.
                        CoroutineErrors.throwUnknownIndex(decodeElementIndex);
                        return null;
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // The constructor receives the mask first, then the values in descriptor order.
        return new PlaylistUrlInfo(mask, id, playlistUrl, playlistName, format, epgUrl, addedAt, metadata);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PlaylistUrlInfo info = (PlaylistUrlInfo)value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeStringElement(serialDescriptor, 0, info.id);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, info.playlistUrl);
        compositeEncoder.encodeStringElement(serialDescriptor, 2, info.playlistName);
        compositeEncoder.encodeStringElement(serialDescriptor, 3, info.format);
        // A null epgUrl is left out unless the format encodes defaults; a non-null one is always
        // written.
        boolean shouldEncodeElementDefault = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4);
        String epgUrl = info.epgUrl;
        if (shouldEncodeElementDefault || epgUrl != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, epgUrl);
        }
        // addedAt is written between the two optional elements, so the output keeps index order 0
        // to 6.
        compositeEncoder.encodeStringElement(serialDescriptor, 5, info.addedAt);
        boolean shouldEncodeElementDefault2 = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6);
        Map metadata = info.metadata;
        // Metadata follows the same rule and is skipped when null unless defaults are requested.
        if (shouldEncodeElementDefault2 || metadata != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, (KSerializer)PlaylistUrlInfo.serializers[6].getValue(), metadata);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }

    // Creates the singleton and its descriptor with the element names.
    static {
        PlaylistUrlInfoSerializer serializer = new PlaylistUrlInfoSerializer();
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.PlaylistUrlInfo", serializer, 7);
        pluginDescriptor.addElement("id", false);
        pluginDescriptor.addElement("playlistUrl", false);
        pluginDescriptor.addElement("playlistName", false);
        pluginDescriptor.addElement("format", false);
        // epgUrl and metadata are the only optional elements, so input may omit them.
        pluginDescriptor.addElement("epgUrl", true);
        pluginDescriptor.addElement("addedAt", false);
        pluginDescriptor.addElement("metadata", true);
        INSTANCE = serializer;
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
