/*
 * Serializes XtreamAction as an inline value. The descriptor declares one element, path, and both
 * directions read or write only that string, so the object appears in encoded output as a bare
 * string.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.InlineClassDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class XtreamActionSerializer implements GeneratedSerializer {

    public static final XtreamActionSerializer INSTANCE = new XtreamActionSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is declared before this static block and is passed into the descriptor here; if
        // the block ran first, the descriptor would receive null.
        PluginGeneratedSerialDescriptor pluginDescriptor = new InlineClassDescriptor("com.evvatra.brariren.data.parser.xtream.XtreamParser.Action", INSTANCE);
        pluginDescriptor.addElement("path", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // decodeInline with this descriptor gives a decoder for the wrapped value, so the string
        // "a/b" becomes new XtreamAction("a/b").
        String path = decoder.decodeInline(descriptor).decodeString();
        return new XtreamAction(path);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object val) {
        XtreamAction action = (XtreamAction) val;
        encoder.encodeInline(descriptor).encodeString(action.path);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return ph.z0_2.b;
    }
}
