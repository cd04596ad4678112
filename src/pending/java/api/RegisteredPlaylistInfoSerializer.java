/*
 * Maps RegisteredPlaylistInfo to and from a six-element structure. The first two elements are the
 * required strings playlistUrl and playlistName; they are followed by the optional nullable
 * channelCount, format, epgUrl and a metadata map. The static descriptor fixes indices 0 to 5, and
 * childSerializers, deserialize and serialize all use them. Deserialization records which elements
 * appeared in a bit mask that it hands to the RegisteredPlaylistInfo constructor. Serialization
 * always writes the two strings and writes each optional element only when it is non-null or the
 * encoder wants defaults.
 */
package api;

import java.util.Map;
import json.JsonStreamEncoder;
import kotlin.Lazy;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import serializers.Serializers;

public final class RegisteredPlaylistInfoSerializer implements GeneratedSerializer {

    public static final RegisteredPlaylistInfoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // Assigned first so that the descriptor below receives a non-null serializer reference.
        INSTANCE = new RegisteredPlaylistInfoSerializer();
        // The element count 6 must equal the number of addElement calls. The true flag marks the
        // four trailing elements optional.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.RegisteredPlaylistInfo", RegisteredPlaylistInfoSerializer.INSTANCE, 6);
        pluginDescriptor.addElement("playlistUrl", false);
        pluginDescriptor.addElement("playlistName", false);
        pluginDescriptor.addElement("channelCount", true);
        pluginDescriptor.addElement("format", true);
        pluginDescriptor.addElement("epgUrl", true);
        pluginDescriptor.addElement("metadata", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Index 5 of the class's lazy serializer array holds the metadata map serializer.
        Lazy[] lazySerializers = RegisteredPlaylistInfo.childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Element order: two strings, a nullable int, two nullable strings, then the nullable map
        // serializer.
        return new KSerializer[]{stringSerializer, stringSerializer, Serializers.nullable(IntSerializer.INSTANCE), Serializers.nullable(stringSerializer), Serializers.nullable(stringSerializer), Serializers.nullable(((KSerializer)lazySerializers[5].getValue()))};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // bit mask of the elements that were read
        int mask;
        String playlistName;
        SerialDescriptor serialDescriptor = RegisteredPlaylistInfoSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = RegisteredPlaylistInfo.childSerializers;
        // Every field except playlistName starts null here so that either path can assign it.
        String playlistUrl = null;
        Map metadata = null;
        String epgUrl = null;
        Integer channelCount = null;
        String format = null;
        boolean reading = true;
        // Sequential decoding reads every element in descriptor order without looking up indices.
        if(compositeDecoder.decodeSequentially()) {
            playlistUrl = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            playlistName = compositeDecoder.decodeStringElement(serialDescriptor, 1);
            channelCount = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, null);
            // The same string serializer instance serves both format and epgUrl.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            format = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, null);
            epgUrl = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, null);
            metadata = (Map)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, ((DeserializationStrategy)lazySerializers[5].getValue()), null);
            // 0x3F is 63, with all six bits set.
            mask = 0x3F;
        }
        else {
            mask = 0;
            // Elements that are never read stay null and keep their mask bit clear.
            playlistName = null;
            while(reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch(index) {
                    case -1: {
                        reading = false;
                        // continue re-tests reading, which is now false, so the loop exits.
                        continue;
                    }
                    case 0: {
                        playlistUrl = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    }
                    case 1: {
                        playlistName = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        mask |= 2;
                        break;
                    }
                    case 2: {
                        // channelCount arrives boxed and may be null; the value read so far is
                        // passed as the previous value.
                        channelCount = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, channelCount);
                        mask |= 4;
                        break;
                    }
                    case 3: {
                        format = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, format);
                        mask |= 8;
                        break;
                    }
                    case 4: {
                        epgUrl = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, epgUrl);
                        mask |= 16;
                        break;
                    }
                    case 5: {
                        metadata = (Map)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, ((DeserializationStrategy)lazySerializers[5].getValue()), metadata);
                        // 0x20 marks metadata. For example, input with only playlistUrl,
                        // playlistName and format gives mask 1|2|8 = 11.
                        mask |= 0x20;
                        break;
                    }
                    default: {
                        // An unknown index is handed to d0_2.c, and null is returned.
                        androidx.recyclerview.widget.d0_2.c(index);
                        return null;
                    }
                }
            }
        }

        compositeDecoder.endStructure(serialDescriptor);
        // The mask and the six values go to the constructor in descriptor order.
        return new RegisteredPlaylistInfo(mask, playlistUrl, playlistName, channelCount, format, epgUrl, metadata);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return RegisteredPlaylistInfoSerializer.descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        RegisteredPlaylistInfo info = (RegisteredPlaylistInfo)value;
        // A null value throws NullPointerException here.
        info.getClass();
        SerialDescriptor serialDescriptor = RegisteredPlaylistInfoSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = RegisteredPlaylistInfo.childSerializers;
        String playlistUrl = info.playlistUrl;
        Map metadata = info.metadata;
        String epgUrl = info.epgUrl;
        String format = info.format;
        Integer channelCount = info.channelCount;
        // beginStructure must return a JsonStreamEncoder; any other encoder fails this cast.
        JsonStreamEncoder jsonEncoder = (JsonStreamEncoder)compositeEncoder;
        // Indices 0 and 1 are required and always written.
        jsonEncoder.encodeStringElement(serialDescriptor, 0, playlistUrl);
        jsonEncoder.encodeStringElement(serialDescriptor, 1, info.playlistName);
        // Optional elements 2 to 5 each follow one rule: an element is written if defaults are
        // requested or its value is non-null. So a null channelCount leaves its key out.
        if(jsonEncoder.shouldEncodeElementDefault(serialDescriptor) || channelCount != null) {
            jsonEncoder.encodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, channelCount);
        }

        if(jsonEncoder.shouldEncodeElementDefault(serialDescriptor) || format != null) {
            jsonEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, format);
        }

        if(jsonEncoder.shouldEncodeElementDefault(serialDescriptor) || epgUrl != null) {
            jsonEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, epgUrl);
        }

        if(jsonEncoder.shouldEncodeElementDefault(serialDescriptor) || metadata != null) {
            // The map uses the lazily resolved serializer at index 5, the same one that
            // childSerializers reports.
            jsonEncoder.encodeNullableSerializableElement(serialDescriptor, 5, ((KSerializer)lazySerializers[5].getValue()), metadata);
        }

        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // There are no type-parameter serializers to supply.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
