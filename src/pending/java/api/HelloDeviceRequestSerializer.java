/*
 * Serializes and deserializes HelloRequest values as a two-element structure: a required string
 * deviceId at index 0 and an optional nullable appVersion at index 1. Decoding builds a bit mask
 * of the elements it sees and passes it to the HelloRequest constructor. Encoding leaves
 * appVersion out when it is null unless the encoder asks for defaults.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import serializers.Serializers;

public final class HelloDeviceRequestSerializer implements GeneratedSerializer {

    public static final HelloDeviceRequestSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // Assigned first so that the descriptor below receives a non-null serializer reference.
        INSTANCE = new HelloDeviceRequestSerializer();
        // The descriptor holds two elements; appVersion is flagged optional and deviceId required.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.HelloDeviceRequest", HelloDeviceRequestSerializer.INSTANCE, 2);
        pluginDescriptor.addElement("deviceId", false);
        pluginDescriptor.addElement("appVersion", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Order matches the descriptor: a plain string serializer for deviceId, a nullable one for
        // appVersion.
        return new KSerializer[]{stringSerializer, Serializers.nullable(stringSerializer)};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // bit mask of the elements that were read
        int mask;
        String appVersion;
        SerialDescriptor serialDescriptor = HelloDeviceRequestSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Declared null up front so that both decoding paths can assign it.
        String deviceId = null;
        if(compositeDecoder.decodeSequentially()) {
            deviceId = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            appVersion = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, null);
            // 3 sets bits 1 and 2, meaning both elements were read in order.
            mask = 3;
        }
        else {
            boolean reading = true;
            mask = 0;
            appVersion = null;
            while(reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 ends the loop.
                if(index == -1) {
                    reading = false;
                    continue;
                }
                if(index == 0) {
                    deviceId = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                    continue;
                }
                // Only indices 0 and 1 are valid; any other index goes to d0_2.c and null is
                // returned.
                if(index != 1) {
                    androidx.recyclerview.widget.d0_2.c(index);
                    return null;
                }

                // Reaching this line means index 1. For example, input containing only appVersion
                // ends with mask 2 and deviceId still null.
                appVersion = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, appVersion);
                mask |= 2;
            }
        }

        compositeDecoder.endStructure(serialDescriptor);
        return new HelloRequest(mask, deviceId, appVersion);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return HelloDeviceRequestSerializer.descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        HelloRequest request = (HelloRequest)value;
        // Throws NullPointerException for a null value.
        request.getClass();
        SerialDescriptor serialDescriptor = HelloDeviceRequestSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        String deviceId = request.deviceId;
        String appVersion = request.appVersion;
        // The composite encoder must be a JsonStreamEncoder or this cast fails.
        JsonStreamEncoder jsonEncoder = (JsonStreamEncoder)compositeEncoder;
        jsonEncoder.encodeStringElement(serialDescriptor, 0, deviceId);
        // appVersion is written when it is non-null or when defaults are requested; otherwise its
        // key is left out.
        if(jsonEncoder.shouldEncodeElementDefault(serialDescriptor) || appVersion != null) {
            jsonEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, appVersion);
        }

        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // There are no type-parameter serializers to supply.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
