/*
 * Encodes and decodes RegisteredPlaylistResponse as an eight-element structure. It starts with the
 * required strings id, playlistUrl and playlistName, followed by a nullable channelCount and the
 * nullable strings format, epgUrl, registeredAt and updatedAt. Every method relies on the
 * descriptor's index order 0 to 7. Decoding records the elements it sees in an eight-bit mask that
 * is passed to the RegisteredPlaylistResponse constructor. Encoding writes the three required
 * strings, then writes each optional element only when it is non-null or the encoder requests
 * defaults. No lazy child serializers are involved, because every element is an int or a string.
 */
package api;

import json.JsonStreamEncoder;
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

public final class RegisteredPlaylistResponseSerializer implements GeneratedSerializer {

    public static final RegisteredPlaylistResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // Assigned first so that the descriptor below receives a non-null serializer reference.
        INSTANCE = new RegisteredPlaylistResponseSerializer();
        // The 8 must equal the number of addElement calls that follow, and their order sets the
        // indices used below.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.RegisteredPlaylistResponse", RegisteredPlaylistResponseSerializer.INSTANCE, 8);
        pluginDescriptor.addElement("id", false);
        pluginDescriptor.addElement("playlistUrl", false);
        pluginDescriptor.addElement("playlistName", false);
        // Elements from index 3 onward are flagged optional, so input may leave out any of them.
        pluginDescriptor.addElement("channelCount", true);
        pluginDescriptor.addElement("format", true);
        pluginDescriptor.addElement("epgUrl", true);
        pluginDescriptor.addElement("registeredAt", true);
        pluginDescriptor.addElement("updatedAt", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Serializer order follows the descriptor: three plain strings, a nullable int, then four
        // nullable strings.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, Serializers.nullable(IntSerializer.INSTANCE), Serializers.nullable(stringSerializer), Serializers.nullable(stringSerializer), Serializers.nullable(stringSerializer), Serializers.nullable(stringSerializer)};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // bit mask of the elements that were read
        int mask;
        String updatedAt;
        String registeredAt;
        String epgUrl;
        Integer channelCount;
        String format;
        String playlistUrl;
        String playlistName;
        SerialDescriptor serialDescriptor = RegisteredPlaylistResponseSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // id is declared null here and assigned on both paths; the other fields are set separately
        // in each branch.
        String id = null;
        // In sequential mode all eight elements are read directly in descriptor order.
        if(compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            playlistUrl = compositeDecoder.decodeStringElement(serialDescriptor, 1);
            playlistName = compositeDecoder.decodeStringElement(serialDescriptor, 2);
            channelCount = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, null);
            // One string serializer instance is reused for the four nullable string elements.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            format = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, null);
            epgUrl = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, stringSerializer, null);
            registeredAt = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, stringSerializer, null);
            updatedAt = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, stringSerializer, null);
            // 0xFF is 255: bits 1 through 128, covering all eight elements.
            mask = 0xFF;
        }
        else {
            boolean reading = true;
            // Mask starts empty; each case below adds its own bit.
            mask = 0;
            // Fields start null, so an absent optional element reaches the constructor as null
            // with its bit clear.
            updatedAt = null;
            registeredAt = null;
            epgUrl = null;
            playlistUrl = null;
            playlistName = null;
            channelCount = null;
            format = null;
            while(reading) {
                // -1 ends the loop; indices 0 to 7 select an element.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch(index) {
                    case -1: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    }
                    case 1: {
                        playlistUrl = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        mask |= 2;
                        break;
                    }
                    case 2: {
                        playlistName = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                        mask |= 4;
                        break;
                    }
                    case 3: {
                        // channelCount is a nullable boxed Integer; the value read so far is
                        // passed as the previous value.
                        channelCount = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, channelCount);
                        mask |= 8;
                        break;
                    }
                    case 4: {
                        format = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, format);
                        mask |= 16;
                        break;
                    }
                    case 5: {
                        epgUrl = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, epgUrl);
                        mask |= 0x20;
                        break;
                    }
                    case 6: {
                        // registeredAt and updatedAt are decoded as plain nullable strings and are
                        // not parsed further here.
                        registeredAt = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, registeredAt);
                        mask |= 0x40;
                        break;
                    }
                    case 7: {
                        updatedAt = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, updatedAt);
                        // 0x80 marks updatedAt, the highest bit. For example, id, playlistUrl,
                        // playlistName and registeredAt give 1|2|4|64 = 71.
                        mask |= 0x80;
                        break;
                    }
                    default: {
                        // Any index outside 0 to 7 is handed to d0_2.c, and null is returned.
                        androidx.recyclerview.widget.d0_2.c(index);
                        return null;
                    }
                }
            }
        }

        compositeDecoder.endStructure(serialDescriptor);
        // The mask and the eight values are passed to the constructor in descriptor order.
        return new RegisteredPlaylistResponse(mask, id, playlistUrl, playlistName, channelCount, format, epgUrl, registeredAt, updatedAt);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return RegisteredPlaylistResponseSerializer.descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        RegisteredPlaylistResponse response = (RegisteredPlaylistResponse)value;
        // A null value throws NullPointerException here, before the structure is opened.
        response.getClass();
        SerialDescriptor serialDescriptor = RegisteredPlaylistResponseSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        String id = response.id;
        String updatedAt = response.updatedAt;
        String registeredAt = response.registeredAt;
        String epgUrl = response.epgUrl;
        String format = response.format;
        Integer channelCount = response.channelCount;
        // Requires beginStructure to return a JsonStreamEncoder; other encoders fail this cast.
        JsonStreamEncoder jsonEncoder = (JsonStreamEncoder)compositeEncoder;
        // The three required strings at indices 0 to 2 are always written.
        jsonEncoder.encodeStringElement(serialDescriptor, 0, id);
        jsonEncoder.encodeStringElement(serialDescriptor, 1, response.playlistUrl);
        jsonEncoder.encodeStringElement(serialDescriptor, 2, response.playlistName);
        // Each optional element is written only when defaults are requested or the value is
        // non-null. For example, a null channelCount produces no channelCount key.
        if(jsonEncoder.shouldEncodeElementDefault(serialDescriptor) || channelCount != null) {
            jsonEncoder.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, channelCount);
        }

        if(jsonEncoder.shouldEncodeElementDefault(serialDescriptor) || format != null) {
            jsonEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, format);
        }

        if(jsonEncoder.shouldEncodeElementDefault(serialDescriptor) || epgUrl != null) {
            jsonEncoder.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, epgUrl);
        }

        // registeredAt and updatedAt follow the same rule.
        if(jsonEncoder.shouldEncodeElementDefault(serialDescriptor) || registeredAt != null) {
            jsonEncoder.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, registeredAt);
        }

        if(jsonEncoder.shouldEncodeElementDefault(serialDescriptor) || updatedAt != null) {
            jsonEncoder.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, updatedAt);
        }

        // Closes the structure opened by beginStructure.
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // There are no type-parameter serializers to supply.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
