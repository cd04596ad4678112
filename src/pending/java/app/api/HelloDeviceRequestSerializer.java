/*
 * Converts HelloDeviceRequest objects to and from any kotlinx.serialization format as a
 * three-element structure: a required deviceId string and two optional nullable strings,
 * appVersion and app. A static block builds one shared instance and its descriptor. The
 * descriptor's element indices 0–2 tie together childSerializers, the decode loop and the encode
 * calls, so all three must change together. Decoding collects the values plus a bit mask of which
 * elements arrived and hands both to the HelloDeviceRequest constructor. Encoding reads the
 * object's fields back out in index order.
 */
package app.api;

import errors.CoroutineErrors;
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
import rh.e0_2;

public final class HelloDeviceRequestSerializer implements GeneratedSerializer {
    public static final HelloDeviceRequestSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // The instance is created before the descriptor because the descriptor constructor takes
        // the serializer itself; 3 is the element count.
        HelloDeviceRequestSerializer helloDeviceRequestSerializer = new HelloDeviceRequestSerializer();
        INSTANCE = helloDeviceRequestSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.HelloDeviceRequest", helloDeviceRequestSerializer, 3);
        // The boolean marks optionality: deviceId is required, and the other two may be absent
        // from the input. Element names here are the keys formats use for these values.
        pluginGeneratedSerialDescriptor.addElement("deviceId", false);
        pluginGeneratedSerialDescriptor.addElement("appVersion", true);
        pluginGeneratedSerialDescriptor.addElement("app", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // GeneratedSerializer
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // There must be one serializer per element, in descriptor index order; the optional
        // elements are wrapped to accept null.
        return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override // GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        String str;
        String str2;
        String str3;
        int i;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        // When the decoder promises every element in order, each index is read once and the mask
        // is set to 7 (binary 111), meaning all three were present.
        if (beginStructure.decodeSequentially()) {
            String decodeStringElement = beginStructure.decodeStringElement(descriptor2, 0);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            String str4 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 1, stringSerializer, null);
            str3 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 2, stringSerializer, null);
            str = decodeStringElement;
            i = 7;
            str2 = str4;
        } else {
            boolean z = true;
            int i2 = 0;
            String str5 = null;
            String str6 = null;
            String str7 = null;
            while (z) {
                // Otherwise elements arrive in any order until the decoder returns -1, and each
                // one sets its bit. For example, input with only deviceId and app yields mask 1|4
                // = 5 and leaves appVersion null.
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex != 0) {
                    if (decodeElementIndex == 1) {
                        // A repeated key is decoded again with the earlier value passed in, and
                        // OR-ing the bit again leaves the mask unchanged.
                        str6 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, str6);
                        i2 |= 2;
                    } else if (decodeElementIndex == 2) {
                        str7 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, str7);
                        i2 |= 4;
                    } else {
                        // Any index other than 0, 1 or 2 lands here.
                        CoroutineErrors.throwUnknownIndex(decodeElementIndex);
                        return null;
                    }
                } else {
                    str5 = beginStructure.decodeStringElement(descriptor2, 0);
                    i2 |= 1;
                }
            }
            str = str5;
            str2 = str6;
            str3 = str7;
            i = i2;
        }
        // endStructure must follow the last element read so the decoder closes the structure
        // before the object is built.
        beginStructure.endStructure(descriptor2);
        // Arguments follow descriptor order, with the presence mask first.
        return new HelloDeviceRequest(i, str, str2, str3);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        HelloDeviceRequest helloDeviceRequest = (HelloDeviceRequest) value;
        // Calling getClass throws NullPointerException on a null value before any output starts.
        helloDeviceRequest.getClass();
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        String deviceId = helloDeviceRequest.deviceId;
        String app = helloDeviceRequest.app;
        String appVersion = helloDeviceRequest.appVersion;
        // The composite encoder is cast to e0_2, so an encoder returning another CompositeEncoder
        // type fails here with ClassCastException.
        e0_2 structureEncoder = (e0_2) beginStructure;
        // deviceId is required, so it is passed at index 0 with no null check.
        structureEncoder.w(descriptor2, 0, deviceId);
        // Optional fields are written when set or when defaults must be encoded
        if (structureEncoder.j(descriptor2) || appVersion != null) {
            structureEncoder.d(descriptor2, 1, StringSerializer.INSTANCE, appVersion);
        }
        if (structureEncoder.j(descriptor2) || app != null) {
            structureEncoder.d(descriptor2, 2, StringSerializer.INSTANCE, app);
        }
        beginStructure.endStructure(descriptor2);
    }
}
