/*
 * Serializer for Abi as an inline value class: an Abi is written and read as its bare string. The
 * descriptor holds one non-optional element named "value". A single shared INSTANCE serves all
 * callers and is also passed into its own descriptor.
 */
package screen.loading;

import serialization.KSerializer;
import serialization.descriptors.SerialDescriptor;
import serialization.encoding.Decoder;
import serialization.encoding.Encoder;
import serialization.internal.GeneratedSerializer;
import serialization.internal.InlineClassDescriptor;
import serialization.internal.PluginGeneratedSerialDescriptor;
import serialization.internal.SerialFieldsHelper;
import serialization.internal.StringSerializer;

public final class AbiSerializer implements GeneratedSerializer {

    public static final AbiSerializer INSTANCE = new AbiSerializer();

    private static final SerialDescriptor descriptor;

    static {
        // Built in the static block after INSTANCE is assigned, because the descriptor refers to
        // INSTANCE; declaring INSTANCE later would pass null here.
        PluginGeneratedSerialDescriptor inlineDescriptor = new InlineClassDescriptor("com.evvatra.brariren.core.architecture.Abi", INSTANCE);
        inlineDescriptor.addElement("value", false);
        descriptor = inlineDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // decodeInline followed by decodeString must mirror serialize, which calls encodeInline
        // and then encodeString.
        return new Abi(decoder.decodeInline(getDescriptor()).decodeString());
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        String value = ((Abi) obj).value;
        encoder.encodeInline(descriptor).encodeString(value);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // Abi has no type parameters, so this is an empty array.
        return SerialFieldsHelper.EMPTY_SERIALIZERS;
    }
}
