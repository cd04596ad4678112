/*
 * Converts an Abi to and from its single string value. deserialize reads one inline string through
 * the descriptor and wraps it in a new Abi, and serialize passes the Abi's value to o on
 * encoder.h(descriptor). The static block builds the only instance together with a descriptor
 * under a fixed qualified name holding one element, value.
 */
package app.screen;

import ph.b1_2;
import ph.c0_2;
import ph.f0_2;
import ph.n1_2;
import ph.z0_2;

public final class AbiSerializer implements c0_2 {
    public static final AbiSerializer INSTANCE;
    private static final nh.e_2 descriptor;

    static {
        AbiSerializer serializer = new AbiSerializer();
        INSTANCE = serializer;
        b1_2 builder = new f0_2("com.evvatra.brariren.core.architecture.Abi", serializer);
        builder.j("value", false);
        descriptor = builder;
    }

    @Override
    public final lh.c_2[] childSerializers() {
        return new lh.c_2[] { n1_2.a };
    }

    @Override
    public final Object deserialize(oh.d_2 decoder) {
        String value = decoder.decodeInline(descriptor).decodeString();
        return new Abi(value);
    }

    @Override
    public final nh.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(oh.e_2 encoder, Object value) {
        // Any value that is not an Abi throws ClassCastException at this cast.
        String abi = ((Abi) value).value;
        encoder.h(descriptor).o(abi);
    }

    @Override
    public final lh.c_2[] typeParametersSerializers() {
        return z0_2.b;
    }
}
