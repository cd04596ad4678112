/*
 * Converts a four-field server record between its encoded form and ServerInfo, and every field is
 * an optional, nullable string. The static block builds the single INSTANCE and the descriptor
 * that getDescriptor, deserialize and serialize all share, so element indexes 0 to 3 mean
 * https_port, port, server_protocol and timezone everywhere. deserialize keeps a bitmask of the
 * keys it met and passes that mask to the ServerInfo constructor along with the values. serialize
 * writes the fields back in the same index order.
 */
package app.xtream;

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
import util.CoroutineErrors;

public final class ServerInfoSerializer implements GeneratedSerializer {

    public static final ServerInfoSerializer INSTANCE;
    /**
     * Shared by all methods; its element indexes must match the switch cases in deserialize and
     * the encode calls in serialize.
     */
    private static final SerialDescriptor descriptor;

    static {
        // Created before the descriptor, because the descriptor constructor takes the serializer
        // itself as an argument.
        ServerInfoSerializer serializer = new ServerInfoSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor d =
                new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.parser.xtream.XtreamInfo.ServerInfo", serializer, 4);
        // The second argument marks each element optional, so input missing any key still decodes,
        // leaving that field null and its flag bit clear.
        d.addElement("https_port", true);
        d.addElement("port", true);
        d.addElement("server_protocol", true);
        d.addElement("timezone", true);
        descriptor = d;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // ServerInfo takes no type arguments, hence the shared empty array.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Array position must follow descriptor order: one nullable string serializer for each
        // element index from 0 to 3.
        return new KSerializer[]{
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)
        };
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder d = decoder.beginStructure(desc);
        String httpsPort = null;
        String port = null;
        String serverProtocol = null;
        String timezone = null;
        // one bit per element that was read
        int flags = 0;
        // In sequential mode the format supplies all four elements in index order, so each is read
        // once with no previous value and all four bits are set at once, giving 0xF.
        if (d.decodeSequentially()) {
            httpsPort = (String) d.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, null);
            port = (String) d.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, null);
            serverProtocol = (String) d.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, null);
            timezone = (String) d.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, null);
            flags = 0xF;
        } else {
            boolean done = false;
            // Otherwise keys arrive in any order and may be missing; each read passes the value
            // decoded so far and sets that index's bit, e.g. input holding only port and timezone
            // ends with flags 0x2 | 0x8 = 0xA.
            while (!done) {
                int index = d.decodeElementIndex(desc);
                switch (index) {
                    // -1 means the decoder has no elements left, which ends the loop.
                    case -1:
                        done = true;
                        break;
                    case 0:
                        httpsPort = (String) d.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, httpsPort);
                        flags |= 0x1;
                        break;
                    case 1:
                        port = (String) d.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, port);
                        flags |= 0x2;
                        break;
                    case 2:
                        serverProtocol = (String) d.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, serverProtocol);
                        flags |= 0x4;
                        break;
                    case 3:
                        timezone = (String) d.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, timezone);
                        flags |= 0x8;
                        break;
                    // Any index outside 0 to 3 goes to CoroutineErrors.unknownIndex, and the
                    // method then returns null without calling endStructure.
                    default:
                        CoroutineErrors.unknownIndex(index);
                        return null;
                }
            }
        }
        // Closes the structure opened by beginStructure, after the last element has been consumed.
        d.endStructure(desc);
        // The mask travels with the four values, so ServerInfo learns which keys were present and
        // not only their values.
        return new ServerInfo(flags, httpsPort, port, serverProtocol, timezone);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Fields are copied to locals before the structure opens; they are still encoded in index
        // order 0 to 3.
        ServerInfo obj = (ServerInfo) value;
        String timezone = obj.timezone;
        String serverProtocol = obj.serverProtocol;
        String port = obj.port;
        String httpsPort = obj.httpsPort;
        SerialDescriptor desc = descriptor;
        CompositeEncoder e = encoder.beginStructure(desc);
        // A field is written when e.j(desc) returns true or its value is non-null; otherwise a
        // null field is left out, which the optional elements let deserialize accept.
        if (e.j(desc) || httpsPort != null) {
            e.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, httpsPort);
        }
        if (e.j(desc) || port != null) {
            e.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, port);
        }
        if (e.j(desc) || serverProtocol != null) {
            e.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, serverProtocol);
        }
        if (e.j(desc) || timezone != null) {
            e.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, timezone);
        }
        e.endStructure(desc);
    }
}
