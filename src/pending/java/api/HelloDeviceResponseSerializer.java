/*
 * Converts HelloDeviceResponse to and from a structured encoding through a five-element descriptor
 * that the static block builds once. The descriptor fixes the element indices: 0 deviceId, 1
 * supportCode, 2 status, 3 versionInfo and 4 entitlement. childSerializers, deserialize and
 * serialize all refer to elements by these same indices, so a change to the order must be made in
 * all of them. deserialize collects the field values together with a bitmask of the indices it
 * read, and passes both to the HelloDeviceResponse constructor. serialize always writes the two
 * required strings and writes the three optional elements only under a condition.
 */
package api;

import tf.KSerializer;
import vf.SerialDescriptor;
import wf.CompositeDecoder;
import wf.CompositeEncoder;
import wf.Decoder;
import wf.Encoder;
import xf.GeneratedSerializer;
import xf.PluginGeneratedSerialDescriptor;
import xf.PluginHelperInterfacesKt;
import xf.StringSerializer;
import zf.StreamingJsonEncoder;

public final class HelloDeviceResponseSerializer implements GeneratedSerializer {
    /**
     * INSTANCE is declared before the static block, so it is already set when the block passes it
     * to the descriptor constructor.
     */
    public static final HelloDeviceResponseSerializer INSTANCE = new HelloDeviceResponseSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The boolean passed to each addElement call marks indices 1, 3 and 4 as optional. These
        // are the same elements that serialize may skip and that deserialize reads through the
        // nullable decode call.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.HelloDeviceResponse", INSTANCE, 5);
        pluginGeneratedSerialDescriptor.addElement("deviceId", false);
        pluginGeneratedSerialDescriptor.addElement("supportCode", true);
        pluginGeneratedSerialDescriptor.addElement("status", false);
        pluginGeneratedSerialDescriptor.addElement("versionInfo", true);
        pluginGeneratedSerialDescriptor.addElement("entitlement", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The array order must match the descriptor indices. Indices 0 and 2 use the plain
        // StringSerializer, and indices 1, 3 and 4 use the t4.j.i-wrapped serializers.
        return new KSerializer[]{stringSerializer, t4.j.i(stringSerializer), stringSerializer, t4.j.i(VersionInfoSerializer.INSTANCE), t4.j.i(EntitlementStateSerializer.INSTANCE)};
    }

    @Override 
    public final Object deserialize(Decoder decoder) {
        int i;
        String str = null;
        String str3;
        String str4;
        VersionInfo versionInfo2;
        EntitlementState entitlementState;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // In sequential mode all five elements are read once, in index order, so the mask is set
        // directly to 31 (binary 11111, meaning every index is present).
        if (beginStructure.decodeSequentially()) {
            String decodeStringElement = beginStructure.decodeStringElement(serialDescriptor, 0);
            String str2 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, null);
            String decodeStringElement2 = beginStructure.decodeStringElement(serialDescriptor, 2);
            VersionInfo versionInfo = (VersionInfo) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, VersionInfoSerializer.INSTANCE, null);
            str = decodeStringElement;
            entitlementState = (EntitlementState) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, EntitlementStateSerializer.INSTANCE, null);
            i = 31;
            str3 = str2;
            str4 = decodeStringElement2;
            versionInfo2 = versionInfo;
        } else {
            // In the other mode elements may arrive in any order or be missing. The loop reads
            // indices until it gets -1 and ORs in bit 1<<index for each element it reads. For
            // example, input with only deviceId and status gives a mask of 1|4 = 5, and the other
            // fields stay null.
            boolean z = true;
            i = 0;
            str3 = null;
            str4 = null;
            versionInfo2 = null;
            entitlementState = null;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex != 0) {
                    if (decodeElementIndex == 1) {
                        // The value read so far is passed as the previous value for this element.
                        str3 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, str3);
                        i |= 2;
                    } else if (decodeElementIndex == 2) {
                        str4 = beginStructure.decodeStringElement(serialDescriptor, 2);
                        i |= 4;
                    } else if (decodeElementIndex == 3) {
                        versionInfo2 = (VersionInfo) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, VersionInfoSerializer.INSTANCE, versionInfo2);
                        i |= 8;
                    } else if (decodeElementIndex == 4) {
                        entitlementState = (EntitlementState) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, EntitlementStateSerializer.INSTANCE, entitlementState);
                        i |= 16;
                    } else {
                        // Any index outside 0..4 is passed to d0_2.c, and deserialize then returns
                        // null instead of building a response.
                        androidx.recyclerview.widget.d0_2.c(decodeElementIndex);
                        return null;
                    }
                } else {
                    str = beginStructure.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                }
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // The constructor receives the mask together with the values. Fields for elements that
        // were never read are still null at this point.
        return new HelloDeviceResponse(i, str, str3, str4, versionInfo2, entitlementState);
    }

    @Override 
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override 
    public final void serialize(Encoder encoder, Object obj) {
        HelloDeviceResponse helloDeviceResponse = (HelloDeviceResponse) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        String str = helloDeviceResponse.deviceId;
        EntitlementState entitlementState = helloDeviceResponse.entitlement;
        VersionInfo versionInfo = helloDeviceResponse.versionInfo;
        String str2 = helloDeviceResponse.supportCode;
        // The cast ties this serializer to StreamingJsonEncoder; any other CompositeEncoder causes
        // a ClassCastException here.
        StreamingJsonEncoder compositeEncoder = (StreamingJsonEncoder) beginStructure;
        compositeEncoder.encodeStringElement(serialDescriptor, 0, str);
        // An optional element is written when m(descriptor) returns true or its value is non-null.
        // When m returns false, a null supportCode does not appear in the output at all.
        if (compositeEncoder.m(serialDescriptor) || str2 != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, str2);
        }
        // status is a required element, so it is written every time, between the two optional
        // groups, to keep the index order.
        compositeEncoder.encodeStringElement(serialDescriptor, 2, helloDeviceResponse.status);
        if (compositeEncoder.m(serialDescriptor) || versionInfo != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, VersionInfoSerializer.INSTANCE, versionInfo);
        }
        if (compositeEncoder.m(serialDescriptor) || entitlementState != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, EntitlementStateSerializer.INSTANCE, entitlementState);
        }
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The type has no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
