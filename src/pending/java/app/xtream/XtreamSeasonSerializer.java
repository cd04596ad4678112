/*
 * Converts XtreamSeason objects to and from any kotlinx.serialization format as a structure of
 * eight optional, nullable elements. Indices 1, 2 and 5 (episode_count, id, season_number) go
 * through FlexibleIntSerializer, and the rest are strings. The static descriptor fixes names and
 * indices, and childSerializers, both decoding branches and serialize must use the same serializer
 * at the same index. Decoding collects the values plus a presence bit mask for the XtreamSeason
 * constructor. Encoding writes each element only if enc.j(desc) is true or the field is non-null.
 */
package app.xtream;

import app.errors.CoroutineErrors;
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

public final class XtreamSeasonSerializer implements GeneratedSerializer {
    /**
     * Must be created before the static block runs, because the block hands this instance to the
     * descriptor; Java initializes statics in source order.
     */
    public static final XtreamSeasonSerializer INSTANCE = new XtreamSeasonSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The 8 passed here must equal the number of addElement calls; adding a key means raising
        // it and extending every index-based list in this class.
        PluginGeneratedSerialDescriptor descriptor2 = new PluginGeneratedSerialDescriptor(
                "com.evvatra.brariren.data.parser.xtream.XtreamSeason", INSTANCE, 8);
        // Each key is flagged optional, so a missing key decodes as null with its presence bit
        // left at zero rather than failing.
        descriptor2.addElement("air_date", true);
        descriptor2.addElement("episode_count", true);
        descriptor2.addElement("id", true);
        descriptor2.addElement("name", true);
        descriptor2.addElement("overview", true);
        descriptor2.addElement("season_number", true);
        descriptor2.addElement("cover", true);
        descriptor2.addElement("cover_big", true);
        descriptor = descriptor2;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringType = StringSerializer.INSTANCE;
        // The array order is the descriptor order: air_date, episode_count, id, name, overview,
        // season_number, cover, cover_big.
        KSerializer airDateSerializer = BuiltinSerializersKt.getNullable(stringType);
        // One FlexibleIntSerializer instance is shared by the three integer elements, each wrapped
        // as nullable.
        FlexibleIntSerializer intNullable = FlexibleIntSerializer.INSTANCE;
        return new KSerializer[]{
                airDateSerializer,
                BuiltinSerializersKt.getNullable(intNullable),
                BuiltinSerializersKt.getNullable(intNullable),
                BuiltinSerializersKt.getNullable(stringType),
                BuiltinSerializersKt.getNullable(stringType),
                BuiltinSerializersKt.getNullable(intNullable),
                BuiltinSerializersKt.getNullable(stringType),
                BuiltinSerializersKt.getNullable(stringType)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder2) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder dec = decoder2.beginStructure(desc);
        String airDate = null;
        String coverBig;
        // bit mask of the elements that were present in the input
        int bits;
        String cover;
        Integer seasonNumber;
        String name;
        String overview;
        Integer id;
        Integer episodeCount;
        // In sequential mode the format gives all elements in index order, so each is decoded once
        // with a null previous value.
        if (dec.decodeSequentially()) {
            StringSerializer stringType2 = StringSerializer.INSTANCE;
            airDate = (String) dec.decodeNullableSerializableElement(desc, 0, stringType2, null);
            // The integer elements are read with FlexibleIntSerializer here too; using a different
            // serializer in one branch would make the two decoding paths accept different input.
            FlexibleIntSerializer intNullable2 = FlexibleIntSerializer.INSTANCE;
            episodeCount = (Integer) dec.decodeNullableSerializableElement(desc, 1, intNullable2, null);
            id = (Integer) dec.decodeNullableSerializableElement(desc, 2, intNullable2, null);
            name = (String) dec.decodeNullableSerializableElement(desc, 3, stringType2, null);
            overview = (String) dec.decodeNullableSerializableElement(desc, 4, stringType2, null);
            seasonNumber = (Integer) dec.decodeNullableSerializableElement(desc, 5, intNullable2, null);
            cover = (String) dec.decodeNullableSerializableElement(desc, 6, stringType2, null);
            coverBig = (String) dec.decodeNullableSerializableElement(desc, 7, stringType2, null);
            // All eight elements are marked present: 255 is 2^8 - 1, binary 11111111.
            bits = 255;
        } else {
            // Non-sequential input can arrive in any order with keys missing, so every value
            // starts null and the loop runs until decodeElementIndex returns -1.
            int continueDecoding = 1;
            bits = 0;
            coverBig = null;
            cover = null;
            seasonNumber = null;
            episodeCount = null;
            id = null;
            name = null;
            overview = null;
            while (continueDecoding != 0) {
                int index = dec.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        continueDecoding = 0;
                        break;
                    // Each case replaces its local with the decoded result, using the prior value
                    // as previous value, and ORs in 1 << index; cover at index 6 sets 64 and
                    // cover_big at index 7 sets 128.
                    case 0:
                        airDate = (String) dec.decodeNullableSerializableElement(
                                desc, 0, StringSerializer.INSTANCE, airDate);
                        bits |= 1;
                        break;
                    case 1:
                        episodeCount = (Integer) dec.decodeNullableSerializableElement(
                                desc, 1, FlexibleIntSerializer.INSTANCE, episodeCount);
                        bits |= 2;
                        break;
                    case 2:
                        id = (Integer) dec.decodeNullableSerializableElement(
                                desc, 2, FlexibleIntSerializer.INSTANCE, id);
                        bits |= 4;
                        break;
                    case 3:
                        name = (String) dec.decodeNullableSerializableElement(
                                desc, 3, StringSerializer.INSTANCE, name);
                        bits |= 8;
                        break;
                    case 4:
                        overview = (String) dec.decodeNullableSerializableElement(
                                desc, 4, StringSerializer.INSTANCE, overview);
                        bits |= 16;
                        break;
                    case 5:
                        seasonNumber = (Integer) dec.decodeNullableSerializableElement(
                                desc, 5, FlexibleIntSerializer.INSTANCE, seasonNumber);
                        bits |= 32;
                        break;
                    case 6:
                        cover = (String) dec.decodeNullableSerializableElement(
                                desc, 6, StringSerializer.INSTANCE, cover);
                        bits |= 64;
                        break;
                    case 7:
                        coverBig = (String) dec.decodeNullableSerializableElement(
                                desc, 7, StringSerializer.INSTANCE, coverBig);
                        bits |= 128;
                        break;
                    // Indices beyond 7 go to CoroutineErrors.unknownElementIndex; if that call
                    // returns, null is returned and the structure is not ended.
                    default:
                        CoroutineErrors.unknownElementIndex(index);
                        return null;
                }
            }
        }
        // Reached after either branch, so the structure opened above is closed once on every
        // non-failing path.
        dec.endStructure(desc);
        // The mask precedes the eight values in descriptor order; input with only id and
        // season_number yields bits = 4 | 32 = 36.
        return new XtreamSeason(
                bits,
                airDate,
                episodeCount,
                id,
                name,
                overview,
                seasonNumber,
                cover,
                coverBig
        );
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // All methods read this same static descriptor, so names and indices never differ between
        // encoding and decoding.
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Any value that is not an XtreamSeason fails this cast with ClassCastException.
        XtreamSeason self = (XtreamSeason) value;
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder enc = encoder.beginStructure(desc);
        // A field is emitted when enc.j(desc) is true or it is non-null; otherwise a null field is
        // omitted, which decoding tolerates because every element is optional.
        if (enc.j(desc) || self.airDate != null) {
            enc.encodeNullableSerializableElement(
                    desc, 0, StringSerializer.INSTANCE, self.airDate);
        }
        // Integer elements are encoded with FlexibleIntSerializer, matching the serializer used
        // for the same index when decoding.
        if (enc.j(desc) || self.episodeCount != null) {
            enc.encodeNullableSerializableElement(
                    desc, 1, FlexibleIntSerializer.INSTANCE, self.episodeCount);
        }
        if (enc.j(desc) || self.id != null) {
            enc.encodeNullableSerializableElement(
                    desc, 2, FlexibleIntSerializer.INSTANCE, self.id);
        }
        if (enc.j(desc) || self.name != null) {
            enc.encodeNullableSerializableElement(
                    desc, 3, StringSerializer.INSTANCE, self.name);
        }
        if (enc.j(desc) || self.overview != null) {
            enc.encodeNullableSerializableElement(
                    desc, 4, StringSerializer.INSTANCE, self.overview);
        }
        if (enc.j(desc) || self.seasonNumber != null) {
            enc.encodeNullableSerializableElement(
                    desc, 5, FlexibleIntSerializer.INSTANCE, self.seasonNumber);
        }
        if (enc.j(desc) || self.cover != null) {
            enc.encodeNullableSerializableElement(
                    desc, 6, StringSerializer.INSTANCE, self.cover);
        }
        if (enc.j(desc) || self.coverBig != null) {
            enc.encodeNullableSerializableElement(
                    desc, 7, StringSerializer.INSTANCE, self.coverBig);
        }
        // Closes the structure opened by beginStructure after all eight elements have been
        // considered.
        enc.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // XtreamSeason has no type parameters, so the shared empty serializer array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
