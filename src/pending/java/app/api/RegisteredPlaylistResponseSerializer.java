/*
 * Converts RegisteredPlaylistResponse objects to and from kotlinx.serialization formats as an
 * eight-element structure. It holds three required strings (id, playlistUrl, playlistName), an
 * optional nullable Integer channelCount, and four optional nullable strings (format, epgUrl,
 * registeredAt, updatedAt). One shared instance and its descriptor are built in the static block,
 * and the descriptor's indices 0–7 are the contract shared by childSerializers, deserialize and
 * serialize. Decoding gathers values into locals plus a presence mask with one bit per index and
 * passes both to the RegisteredPlaylistResponse constructor. Encoding writes the three required
 * values first, then each optional one under a condition.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import rh.e0_2;

public final class RegisteredPlaylistResponseSerializer implements GeneratedSerializer {
    public static final RegisteredPlaylistResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // The instance must exist before the descriptor, which takes it as an argument along with
        // the element count of 8.
        RegisteredPlaylistResponseSerializer registeredPlaylistResponseSerializer = new RegisteredPlaylistResponseSerializer();
        INSTANCE = registeredPlaylistResponseSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.RegisteredPlaylistResponse", registeredPlaylistResponseSerializer, 8);
        // false marks id, playlistUrl and playlistName as required, and the five elements after
        // them are flagged optional. These names are the keys used in encoded output, so renaming
        // one changes the format.
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("playlistUrl", false);
        pluginGeneratedSerialDescriptor.addElement("playlistName", false);
        pluginGeneratedSerialDescriptor.addElement("channelCount", true);
        pluginGeneratedSerialDescriptor.addElement("format", true);
        pluginGeneratedSerialDescriptor.addElement("epgUrl", true);
        pluginGeneratedSerialDescriptor.addElement("registeredAt", true);
        pluginGeneratedSerialDescriptor.addElement("updatedAt", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // GeneratedSerializer
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Order matches descriptor indices 0–7. Index 3 uses IntSerializer wrapped for null
        // because channelCount is an Integer, not an int.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override // GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int i;
        String str;
        String str2;
        String str3;
        Integer num;
        String str4;
        String str5;
        String str6;
        String str7;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        // str8 is declared before the branch, but only the indexed path stores into it, as element
        // 0.
        String str8 = null;
        // In sequential mode every element is read by fixed index and the mask is 255: all eight
        // bits set, since 2^8 - 1 = 255.
        if (beginStructure.decodeSequentially()) {
            str2 = beginStructure.decodeStringElement(descriptor2, 0);
            str3 = beginStructure.decodeStringElement(descriptor2, 1);
            String decodeStringElement = beginStructure.decodeStringElement(descriptor2, 2);
            Integer num2 = (Integer) beginStructure.decodeNullableSerializableElement(descriptor2, 3, IntSerializer.INSTANCE, null);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            String str9 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 4, stringSerializer, null);
            String str10 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 5, stringSerializer, null);
            String str11 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 6, stringSerializer, null);
            str5 = decodeStringElement;
            str6 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 7, stringSerializer, null);
            str4 = str10;
            str7 = str11;
            num = num2;
            str = str9;
            i = 255;
        } else {
            // Indexed mode starts with an empty mask and null locals, so any optional element
            // missing from the input stays null.
            i = 0;
            boolean z = true;
            str = null;
            String str12 = null;
            String str13 = null;
            String str14 = null;
            String str15 = null;
            String str17 = null;
            Integer num3 = null;
            while (z) {
                // Each case sets bit 1 << index; for example, index 3 sets 8 and index 7 sets 128.
                // Input containing only id, playlistUrl and playlistName gives mask 1|2|4 = 7.
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                switch (decodeElementIndex) {
                    case -1:
                        z = false;
                        break;
                    case 0:
                        str8 = beginStructure.decodeStringElement(descriptor2, 0);
                        i |= 1;
                        break;
                    case 1:
                        str12 = beginStructure.decodeStringElement(descriptor2, 1);
                        i |= 2;
                        break;
                    case 2:
                        str13 = beginStructure.decodeStringElement(descriptor2, 2);
                        i |= 4;
                        break;
                    case 3:
                        // The current value is passed as previousValue, so a key seen twice is
                        // decoded again and its bit stays set.
                        num3 = (Integer) beginStructure.decodeNullableSerializableElement(descriptor2, 3, IntSerializer.INSTANCE, num3);
                        i |= 8;
                        break;
                    case 4:
                        str = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, str);
                        i |= 16;
                        break;
                    case 5:
                        str17 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, str17);
                        i |= 32;
                        break;
                    case 6:
                        str14 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 6, StringSerializer.INSTANCE, str14);
                        i |= 64;
                        break;
                    case 7:
                        str15 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 7, StringSerializer.INSTANCE, str15);
                        i |= 128;
                        break;
                    default:
                        // Reached for any index outside 0–7.
                        CoroutineErrors.throwUnknownIndex(decodeElementIndex);
                        return null;
                }
            }
            // The loop locals are moved into the shared output variables so both branches feed the
            // same constructor call.
            str2 = str8;
            str3 = str12;
            str4 = str17;
            str5 = str13;
            num = num3;
            str6 = str15;
            str7 = str14;
        }
        beginStructure.endStructure(descriptor2);
        // Arguments are in descriptor order: mask, id, playlistUrl, playlistName, channelCount,
        // format, epgUrl, registeredAt, updatedAt. Swapping two same-typed strings here would
        // still compile but mix up fields.
        return new RegisteredPlaylistResponse(i, str2, str3, str5, num, str, str4, str7, str6);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        RegisteredPlaylistResponse registeredPlaylistResponse = (RegisteredPlaylistResponse) value;
        // getClass on the value throws NullPointerException for null before the structure is
        // begun.
        registeredPlaylistResponse.getClass();
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        String id = registeredPlaylistResponse.id;
        String updatedAt = registeredPlaylistResponse.updatedAt;
        String registeredAt = registeredPlaylistResponse.registeredAt;
        String epgUrl = registeredPlaylistResponse.epgUrl;
        String format = registeredPlaylistResponse.format;
        Integer channelCount = registeredPlaylistResponse.channelCount;
        // The cast requires the composite encoder to be an e0_2; any other CompositeEncoder throws
        // ClassCastException.
        e0_2 structureEncoder = (e0_2) beginStructure;
        // The three required strings are passed at indices 0–2 unconditionally, with no null
        // check.
        structureEncoder.w(descriptor2, 0, id);
        structureEncoder.w(descriptor2, 1, registeredPlaylistResponse.playlistUrl);
        structureEncoder.w(descriptor2, 2, registeredPlaylistResponse.playlistName);
        // Optional fields are written when set or when defaults must be encoded
        if (structureEncoder.j(descriptor2) || channelCount != null) {
            // channelCount goes through IntSerializer, the same child serializer that
            // childSerializers lists for index 3.
            structureEncoder.d(descriptor2, 3, IntSerializer.INSTANCE, channelCount);
        }
        if (structureEncoder.j(descriptor2) || format != null) {
            structureEncoder.d(descriptor2, 4, StringSerializer.INSTANCE, format);
        }
        if (structureEncoder.j(descriptor2) || epgUrl != null) {
            structureEncoder.d(descriptor2, 5, StringSerializer.INSTANCE, epgUrl);
        }
        if (structureEncoder.j(descriptor2) || registeredAt != null) {
            structureEncoder.d(descriptor2, 6, StringSerializer.INSTANCE, registeredAt);
        }
        if (structureEncoder.j(descriptor2) || updatedAt != null) {
            structureEncoder.d(descriptor2, 7, StringSerializer.INSTANCE, updatedAt);
        }
        // The optional blocks are independent, so one skipped element does not affect the others;
        // endStructure closes the object after all eight indices are handled.
        beginStructure.endStructure(descriptor2);
    }
}
