/*
 * Converts TrialInfo to and from a two-element structure of a required endsAt string and a
 * required remainingDays int. One descriptor and singleton, made in the static block, are shared
 * by deserialize, serialize and getDescriptor, and indices 0 and 1 follow the addElement order.
 * Decoding yields the values plus a presence bit mask, which is passed first to the TrialInfo
 * constructor.
 */
package app.api;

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
import util.CoroutineErrors;

// Serializer for TrialInfo.
public final class TrialInfoSerializer implements GeneratedSerializer {
    /**
     * Shared descriptor with endsAt at index 0 and remainingDays at index 1.
     */
    private final static SerialDescriptor descriptor;
    public final static TrialInfoSerializer INSTANCE;

    @Override
    public final KSerializer[] childSerializers() {
        // String then int, in element order.
        return new KSerializer[] {StringSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        String endsAt;
        int remainingDays;
        int mask;
        // Sequential decoding reads both elements in order and marks both present with mask 3.
        if (compositeDecoder.decodeSequentially()) {
            endsAt = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            remainingDays = compositeDecoder.decodeIntElement(serialDescriptor, 1);
            mask = 3;
        } else {
            // Absent elements keep null and 0 with their bit clear. Input with only endsAt gives
            // mask 1 and a remainingDays of 0.
            endsAt = null;
            remainingDays = 0;
            mask = 0;
            boolean reading = true;
            while (reading) {
                int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 ends the loop, and elements may come in either order.
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            // Any other index goes to CoroutineErrors.throwUnknownIndex, and no
                            // TrialInfo is built.
                            CoroutineErrors.throwUnknownIndex(decodeElementIndex);
                            return null;
                        } else {
                            remainingDays = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                            mask |= 2;
                        }
                    } else {
                        endsAt = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                    }
                } else {
                    reading = false;
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new TrialInfo(mask, endsAt, remainingDays);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        TrialInfo trialInfo = (TrialInfo)value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeStringElement(serialDescriptor, 0, trialInfo.endsAt);
        // remainingDays is written unconditionally, even when it is 0.
        compositeEncoder.encodeIntElement(serialDescriptor, 1, trialInfo.remainingDays);
        compositeEncoder.endStructure(serialDescriptor);
    }

    // Creates the singleton and its descriptor with the element names.
    static {
        // The serializer exists before its descriptor refers to it, and both elements are
        // required.
        TrialInfoSerializer serializer = new TrialInfoSerializer();
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.TrialInfo", serializer, 2);
        pluginDescriptor.addElement("endsAt", false);
        pluginDescriptor.addElement("remainingDays", false);
        INSTANCE = serializer;
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
