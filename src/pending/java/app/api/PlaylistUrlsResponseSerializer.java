/*
 * Converts PlaylistUrlsResponse to and from a three-element structure in which every element is
 * optional and nullable. Those elements are the deviceId and deviceName strings and a playlists
 * list. The static block creates the shared descriptor and singleton, and element indices 0, 1 and
 * 2 must agree across childSerializers, deserialize, serialize and the addElement calls. The list
 * serializer comes from slot 2 of PlaylistUrlsResponse.serializers. Decoding records which
 * elements appeared in a bit mask for the constructor, and encoding leaves out any null element
 * unless the format asks for defaults.
 */
package app.api;

import java.util.List;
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

// Serializer for PlaylistUrlsResponse.
public final class PlaylistUrlsResponseSerializer implements GeneratedSerializer {
    /**
     * Shared descriptor in which all three elements are added as optional.
     */
    private final static SerialDescriptor descriptor;
    public final static PlaylistUrlsResponseSerializer INSTANCE;

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazySerializers = PlaylistUrlsResponse.serializers;
        // Every element is wrapped as nullable, matching the nullable decode and encode calls. The
        // list serializer is resolved from the model's lazy array.
        return new KSerializer[] {BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer)lazySerializers[2].getValue())};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = PlaylistUrlsResponse.serializers;
        boolean decodeSequentially = compositeDecoder.decodeSequentially();
        String deviceId = null;
        String deviceName;
        List playlists;
        int mask;
        // Sequential decoding reads all three elements, each possibly null, and sets mask 7 even
        // when the values are null.
        if (decodeSequentially) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            deviceId = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, (Object)null);
            deviceName = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, (Object)null);
            playlists = (List)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, (DeserializationStrategy)lazySerializers[2].getValue(), (Object)null);
            mask = 7;
        } else {
            // Elements absent from the input stay null with their bit clear. Input with only
            // playlists gives mask 4, and an empty object gives mask 0 with all values null.
            mask = 0;
            deviceName = null;
            playlists = null;
            boolean reading = true;
            while (reading) {
                int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 ends the loop.
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                // Indices above 2 go to CoroutineErrors.throwUnknownIndex, and no
                                // response is built.
                                CoroutineErrors.throwUnknownIndex(decodeElementIndex);
                                return null;
                            } else {
                                // The list read so far is passed as the previous value.
                                playlists = (List)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, (DeserializationStrategy)lazySerializers[2].getValue(), playlists);
                                mask |= 4;
                            }
                        } else {
                            deviceName = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, deviceName);
                            mask |= 2;
                        }
                    } else {
                        deviceId = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, deviceId);
                        mask |= 1;
                    }
                } else {
                    reading = false;
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new PlaylistUrlsResponse(mask, deviceId, deviceName, playlists);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PlaylistUrlsResponse response = (PlaylistUrlsResponse)value;
        List playlists = response.playlists;
        String deviceName = response.deviceName;
        String deviceId = response.deviceId;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Each element is written only if it is non-null or the format encodes defaults. With
        // deviceId null, deviceName set, playlists null and defaults off, only deviceName is
        // written.
        boolean shouldEncodeElementDefault = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0);
        // The same string serializer serves both string elements.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        if (shouldEncodeElementDefault || deviceId != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, deviceId);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || deviceName != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, deviceName);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || playlists != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, (KSerializer)PlaylistUrlsResponse.serializers[2].getValue(), playlists);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }

    // Creates the singleton and its descriptor with the element names.
    static {
        PlaylistUrlsResponseSerializer serializer = new PlaylistUrlsResponseSerializer();
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.PlaylistUrlsResponse", serializer, 3);
        // All three elements are optional, so any or all may be missing from the input.
        pluginDescriptor.addElement("deviceId", true);
        pluginDescriptor.addElement("deviceName", true);
        pluginDescriptor.addElement("playlists", true);
        INSTANCE = serializer;
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
