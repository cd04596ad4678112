/*
 * Converts DeviceRegistrationResponse objects to and from kotlinx.serialization encoders and
 * decoders through one shared instance. A static block builds a six-element descriptor, and its
 * element order fixes the indices 0 to 5 that every method below uses. Decoding reads the elements
 * either in fixed order or by index, records each element it sees in a bit mask, and passes that
 * mask with the values to the DeviceRegistrationResponse constructor. Encoding always writes
 * deviceId, status and isNew. It writes the three nullable elements only when they are non-null or
 * when the encoder asks for defaults.
 */
package api;

import java.util.List;
import json.JsonStreamEncoder;
import kotlin.Lazy;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import serializers.Serializers;

public final class DeviceRegistrationResponseSerializer implements GeneratedSerializer {

    /**
     * Singleton used by the companion. It is assigned before the descriptor is built because the
     * descriptor constructor receives it; in the reverse order it would get null.
     */
    public static final DeviceRegistrationResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new DeviceRegistrationResponseSerializer();
        // The 6 is the element count and must match the addElement calls below. The boolean marks
        // an element optional, so supportCode, versionInfo and registeredPlaylists may be absent
        // from the input.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.DeviceRegistrationResponse", DeviceRegistrationResponseSerializer.INSTANCE, 6);
        pluginDescriptor.addElement("deviceId", false);
        pluginDescriptor.addElement("supportCode", true);
        pluginDescriptor.addElement("status", false);
        pluginDescriptor.addElement("isNew", false);
        pluginDescriptor.addElement("versionInfo", true);
        pluginDescriptor.addElement("registeredPlaylists", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Index 5 of the class's lazily built child serializers belongs to registeredPlaylists;
        // getValue resolves it when first used.
        Lazy[] lazySerializers = DeviceRegistrationResponse.childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer supportCodeSerializer = Serializers.nullable(stringSerializer);
        KSerializer versionInfoSerializer = Serializers.nullable(VersionInfoSerializer.INSTANCE);
        KSerializer playlistsSerializer = Serializers.nullable(((KSerializer)lazySerializers[5].getValue()));
        // Array order follows the descriptor indices: deviceId, supportCode, status, isNew,
        // versionInfo, registeredPlaylists. The plain string serializer appears twice, once for
        // deviceId and once for status.
        return new KSerializer[]{stringSerializer, supportCodeSerializer, stringSerializer, BooleanSerializer.INSTANCE, versionInfoSerializer, playlistsSerializer};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        String deviceId;
        String supportCode;
        String status;
        List registeredPlaylists;
        VersionInfo versionInfo;
        boolean isNew;
        // bit mask of the elements that were read
        int mask;
        SerialDescriptor serialDescriptor = DeviceRegistrationResponseSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = DeviceRegistrationResponse.childSerializers;
        boolean reading = true;
        // In sequential mode the decoder supplies every element in descriptor order, so all six
        // are read directly and the index loop is not needed.
        if(compositeDecoder.decodeSequentially()) {
            deviceId = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            supportCode = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, null);
            status = compositeDecoder.decodeStringElement(serialDescriptor, 2);
            isNew = compositeDecoder.decodeBooleanElement(serialDescriptor, 3);
            versionInfo = (VersionInfo)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, VersionInfoSerializer.INSTANCE, null);
            registeredPlaylists = (List)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, ((DeserializationStrategy)lazySerializers[5].getValue()), null);
            // 63 is binary 111111, one bit per element from deviceId (1) to registeredPlaylists
            // (32), which marks all six as read.
            mask = 63;
        }
        else {
            // Locals start at false or null, so an element missing from the input reaches the
            // constructor with its mask bit still clear.
            isNew = false;
            deviceId = null;
            supportCode = null;
            status = null;
            versionInfo = null;
            registeredPlaylists = null;
            mask = 0;
            while(reading) {
                // -1 marks the end of the structure. Values 0 to 5 name the element to read next,
                // in whatever order the input gives them.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch(index) {
                    case -1: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        deviceId = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    }
                    case 1: {
                        // The value read so far is passed to the decoder as the previous value,
                        // and a repeated key overwrites the local.
                        supportCode = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, supportCode);
                        mask |= 2;
                        break;
                    }
                    case 2: {
                        status = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                        mask |= 4;
                        break;
                    }
                    case 3: {
                        isNew = compositeDecoder.decodeBooleanElement(serialDescriptor, 3);
                        mask |= 8;
                        break;
                    }
                    case 4: {
                        versionInfo = (VersionInfo)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, VersionInfoSerializer.INSTANCE, versionInfo);
                        mask |= 16;
                        break;
                    }
                    case 5: {
                        registeredPlaylists = (List)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, ((DeserializationStrategy)lazySerializers[5].getValue()), registeredPlaylists);
                        // 0x20 is 32, the sixth bit. For example, input holding only deviceId,
                        // status and isNew ends with mask 1|4|8 = 13.
                        mask |= 0x20;
                        break;
                    }
                    default: {
                        // Any other index is handed to d0_2.c, and deserialize returns null.
                        androidx.recyclerview.widget.d0_2.c(index);
                        return null;
                    }
                }
            }
        }

        // Reached after sequential reading or after the loop sees -1.
        compositeDecoder.endStructure(serialDescriptor);
        // The mask and the six values go to the constructor in descriptor order.
        return new DeviceRegistrationResponse(mask, deviceId, supportCode, status, isNew, versionInfo, registeredPlaylists);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DeviceRegistrationResponseSerializer.descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        DeviceRegistrationResponse response = (DeviceRegistrationResponse)value;
        // Throws NullPointerException for a null value before anything is written.
        response.getClass();
        SerialDescriptor serialDescriptor = DeviceRegistrationResponseSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = DeviceRegistrationResponse.childSerializers;
        String deviceId = response.deviceId;
        List registeredPlaylists = response.registeredPlaylists;
        VersionInfo versionInfo = response.versionInfo;
        String supportCode = response.supportCode;
        // The composite encoder is cast to JsonStreamEncoder. Encoders whose beginStructure
        // returns any other type fail this cast.
        JsonStreamEncoder jsonEncoder = (JsonStreamEncoder)compositeEncoder;
        // Required elements 0, 2 and 3 are always written.
        jsonEncoder.encodeStringElement(serialDescriptor, 0, deviceId);
        // Rule for optional elements: an element is written when the encoder asks for defaults or
        // the value is non-null; otherwise its key is left out. For example, a null supportCode
        // produces no supportCode key.
        if(jsonEncoder.shouldEncodeElementDefault(serialDescriptor) || supportCode != null) {
            jsonEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, supportCode);
        }

        jsonEncoder.encodeStringElement(serialDescriptor, 2, response.status);
        jsonEncoder.encodeBooleanElement(serialDescriptor, 3, response.isNew);
        if(jsonEncoder.shouldEncodeElementDefault(serialDescriptor) || versionInfo != null) {
            jsonEncoder.encodeNullableSerializableElement(serialDescriptor, 4, VersionInfoSerializer.INSTANCE, versionInfo);
        }

        // The same rule applies to registeredPlaylists, using the lazily resolved serializer at
        // index 5 so that it matches childSerializers.
        if(jsonEncoder.shouldEncodeElementDefault(serialDescriptor) || registeredPlaylists != null) {
            jsonEncoder.encodeNullableSerializableElement(serialDescriptor, 5, ((KSerializer)lazySerializers[5].getValue()), registeredPlaylists);
        }

        // Closes the structure opened above, on the same object that jsonEncoder refers to.
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // There are no type-parameter serializers, so the library's shared empty array is
        // returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
