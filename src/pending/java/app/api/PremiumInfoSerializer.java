/*
 * Reads and writes PremiumInfo as a structure of two strings, activatedAt at index 0 and plan at
 * index 1, both declared required. A single shared instance owns a static descriptor that is built
 * once at class load. deserialize collects both strings plus a presence mask for the PremiumInfo
 * constructor. serialize passes both fields back out in index order.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import rh.e0_2;

public final class PremiumInfoSerializer implements GeneratedSerializer {

    /**
     * INSTANCE is assigned before the static block runs, so the descriptor can refer to it when it
     * is built.
     */
    public static final PremiumInfoSerializer INSTANCE = new PremiumInfoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.PremiumInfo", INSTANCE, 2);
        builder.addElement("activatedAt", false);
        builder.addElement("plan", false);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One StringSerializer fills both slots, listed in descriptor order.
        return new KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = this.descriptor;
        CompositeDecoder dec = decoder.beginStructure(serialDesc);
        String activatedAt = null;
        String plan = null;
        int mask = 0;
        // Sequential decoding reads both strings in order and sets mask 3 (bits 0 and 1).
        if (dec.decodeSequentially()) {
            activatedAt = dec.decodeStringElement(serialDesc, 0);
            plan = dec.decodeStringElement(serialDesc, 1);
            mask = 3;
        } else {
            boolean reading = true;
            while (reading) {
                // Otherwise elements may arrive in any order. A missing element leaves its string
                // null and its bit clear; for example, input with only plan gives mask 2.
                int elem = dec.decodeElementIndex(serialDesc);
                if (elem != -1) {
                    if (elem == 0) {
                        activatedAt = dec.decodeStringElement(serialDesc, 0);
                        mask |= 1;
                    } else if (elem == 1) {
                        plan = dec.decodeStringElement(serialDesc, 1);
                        mask |= 2;
                    } else {
                        CoroutineErrors.unknownIndex(elem);
                        return null;
                    }
                } else {
                    reading = false;
                }
            }
        }
        dec.endStructure(serialDesc);
        return new PremiumInfo(mask, activatedAt, plan);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PremiumInfo self = (PremiumInfo) value;
        SerialDescriptor desc = this.descriptor;
        CompositeEncoder encBase = encoder.beginStructure(desc);
        String activatedAt = self.activatedAt;
        // The encoder must be an e0_2. Both fields are always emitted because neither is optional.
        e0_2 enc = (e0_2) encBase;
        enc.w(desc, 0, activatedAt);
        enc.w(desc, 1, self.plan);
        encBase.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return ph.z0_2.b;
    }
}
