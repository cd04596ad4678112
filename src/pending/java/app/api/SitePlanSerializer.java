/*
 * Converts SitePlan objects to and from kotlinx.serialization formats as a four-element structure:
 * code (String), maxDevices (int), priceAmount (long) and priceCurrency (String), all marked
 * required. The static block builds the shared instance and descriptor. childSerializers,
 * deserialize and serialize all rely on the same index order 0–3. Because every element is a
 * non-null primitive or string, decoding reads them with the typed decode methods and encoding
 * writes all four with no null checks.
 */
package app.api;

import errors.CoroutineErrors;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import rh.e0_2;

public final class SitePlanSerializer implements GeneratedSerializer {
    public static final SitePlanSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        SitePlanSerializer sitePlanSerializer = new SitePlanSerializer();
        INSTANCE = sitePlanSerializer;
        // The instance is passed into its own descriptor, so it is assigned first; 4 is the
        // element count.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.SitePlan", sitePlanSerializer, 4);
        // All four elements are flagged non-optional, and the names are the keys used in encoded
        // output.
        pluginGeneratedSerialDescriptor.addElement("code", false);
        pluginGeneratedSerialDescriptor.addElement("maxDevices", false);
        pluginGeneratedSerialDescriptor.addElement("priceAmount", false);
        pluginGeneratedSerialDescriptor.addElement("priceCurrency", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // There is one serializer per element, in index order. None is wrapped for null, matching
        // the required primitive and string fields.
        return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, LongSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override // GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        long j;
        String str;
        String str2;
        int i;
        int i2;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        // Sequential mode reads each index once and sets mask 15 (binary 1111), meaning all four
        // are present.
        if (beginStructure.decodeSequentially()) {
            String decodeStringElement = beginStructure.decodeStringElement(descriptor2, 0);
            int decodeIntElement = beginStructure.decodeIntElement(descriptor2, 1);
            long decodeLongElement = beginStructure.decodeLongElement(descriptor2, 2);
            str = decodeStringElement;
            str2 = beginStructure.decodeStringElement(descriptor2, 3);
            j = decodeLongElement;
            i = decodeIntElement;
            i2 = 15;
        } else {
            // The indexed loop starts from 0, 0L and null, so a missing element keeps that value.
            // For example, input with only code and priceCurrency leaves maxDevices 0 and
            // priceAmount 0, with mask 1|8 = 9.
            long j2 = 0;
            String str3 = null;
            int i4 = 0;
            boolean z = true;
            int i5 = 0;
            String str4 = null;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex != 0) {
                    if (decodeElementIndex == 1) {
                        i5 = beginStructure.decodeIntElement(descriptor2, 1);
                        i4 |= 2;
                    } else if (decodeElementIndex == 2) {
                        j2 = beginStructure.decodeLongElement(descriptor2, 2);
                        i4 |= 4;
                    } else if (decodeElementIndex == 3) {
                        // Each element, once read, ORs its bit into the mask: 1 for index 0, 2, 4
                        // and 8 for index 3.
                        str4 = beginStructure.decodeStringElement(descriptor2, 3);
                        i4 |= 8;
                    } else {
                        // Any index above 3 reaches this branch.
                        CoroutineErrors.throwUnknownIndex(decodeElementIndex);
                        return null;
                    }
                } else {
                    str3 = beginStructure.decodeStringElement(descriptor2, 0);
                    i4 |= 1;
                }
            }
            j = j2;
            str = str3;
            i = i5;
            i2 = i4;
            str2 = str4;
        }
        beginStructure.endStructure(descriptor2);
        // Constructor arguments are mask, code, maxDevices, priceAmount, priceCurrency, in
        // descriptor order.
        return new SitePlan(i2, str, i, j, str2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SitePlan sitePlan = (SitePlan) value;
        // getClass throws NullPointerException for a null value before the structure is opened.
        sitePlan.getClass();
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        String code = sitePlan.code;
        // The cast to e0_2 fails with ClassCastException if the encoder's composite type differs.
        e0_2 structureEncoder = (e0_2) beginStructure;
        // All four indices are passed unconditionally in order 0–3, since none is optional.
        structureEncoder.w(descriptor2, 0, code);
        structureEncoder.t(1, sitePlan.maxDevices, descriptor2);
        structureEncoder.u(descriptor2, 2, sitePlan.priceAmount);
        structureEncoder.w(descriptor2, 3, sitePlan.priceCurrency);
        beginStructure.endStructure(descriptor2);
    }
}
