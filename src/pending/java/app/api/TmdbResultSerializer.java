/*
 * Converts TmdbResult objects to and from kotlinx.serialization formats as an eleven-element
 * structure: a required int id followed by ten optional nullable elements, nine strings and one
 * Float (vote_average at index 9). The static block creates the shared instance and its
 * descriptor. The descriptor's element names are snake_case keys such as original_title and
 * poster_path, while the Java fields use camelCase, so the mapping between them lives only here.
 * childSerializers, deserialize and serialize all follow indices 0–10. Decoding builds a presence
 * mask with one bit per index and hands it with the values to the TmdbResult constructor; encoding
 * writes id, then each optional element under a condition.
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
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import rh.e0_2;

public final class TmdbResultSerializer implements GeneratedSerializer {
    public static final TmdbResultSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // The instance is assigned before the descriptor because the descriptor constructor takes
        // this instance; 11 is the element count.
        TmdbResultSerializer tmdbResultSerializer = new TmdbResultSerializer();
        INSTANCE = tmdbResultSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.TmdbResult", tmdbResultSerializer, 11);
        // Only id is required; every later element is flagged optional. Each name string is the
        // key matched during decoding and written during encoding, so changing one changes the
        // format.
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("title", true);
        pluginGeneratedSerialDescriptor.addElement("name", true);
        pluginGeneratedSerialDescriptor.addElement("original_title", true);
        pluginGeneratedSerialDescriptor.addElement("original_name", true);
        pluginGeneratedSerialDescriptor.addElement("poster_path", true);
        pluginGeneratedSerialDescriptor.addElement("backdrop_path", true);
        pluginGeneratedSerialDescriptor.addElement("release_date", true);
        pluginGeneratedSerialDescriptor.addElement("first_air_date", true);
        // vote_average is the one numeric optional element, decoded at index 9 through
        // FloatSerializer.
        pluginGeneratedSerialDescriptor.addElement("vote_average", true);
        pluginGeneratedSerialDescriptor.addElement("overview", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // GeneratedSerializer
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // There are eleven entries in index order: a plain IntSerializer for id, then nullable
        // wrappers, with the Float at position 9 and strings elsewhere.
        return new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(FloatSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override // GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int i;
        int i2;
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        String str8;
        String str9;
        Float f;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        // str10 is set only in the indexed branch, where it holds element 1 (title).
        String str10 = null;
        // Sequential mode reads all eleven elements by fixed index and uses mask 2047, which is
        // 2^11 - 1 with every bit set.
        if (beginStructure.decodeSequentially()) {
            int decodeIntElement = beginStructure.decodeIntElement(descriptor2, 0);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            String str11 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 1, stringSerializer, null);
            String str12 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 2, stringSerializer, null);
            String str13 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 3, stringSerializer, null);
            String str14 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 4, stringSerializer, null);
            String str15 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 5, stringSerializer, null);
            String str16 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 6, stringSerializer, null);
            String str17 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 7, stringSerializer, null);
            String str18 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 8, stringSerializer, null);
            Float f2 = (Float) beginStructure.decodeNullableSerializableElement(descriptor2, 9, FloatSerializer.INSTANCE, null);
            // These reassignments move each decoded element into the variable that the final
            // constructor call expects at that position.
            str5 = str12;
            str7 = str13;
            i = decodeIntElement;
            str6 = str18;
            str3 = str17;
            str4 = str16;
            str9 = str15;
            str = str14;
            f = f2;
            str8 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 10, stringSerializer, null);
            str2 = str11;
            i2 = 2047;
        } else {
            // The indexed loop starts with id 0 and all optional values null, so missing elements
            // keep those defaults and leave their mask bits clear.
            int i3 = 0;
            boolean z = true;
            i = 0;
            Float f3 = null;
            str = null;
            String str19 = null;
            String str20 = null;
            String str21 = null;
            String str22 = null;
            String str23 = null;
            String str24 = null;
            String str25 = null;
            while (z) {
                // Each case ORs in 1 << index. For input holding only id, title and vote_average,
                // the mask is 1|2|512 = 515 and the other eight elements stay null.
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                switch (decodeElementIndex) {
                    case -1:
                        z = false;
                        break;
                    case 0:
                        i = beginStructure.decodeIntElement(descriptor2, 0);
                        i3 |= 1;
                        break;
                    case 1:
                        str10 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, str10);
                        i3 |= 2;
                        break;
                    case 2:
                        str24 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, str24);
                        i3 |= 4;
                        break;
                    case 3:
                        str22 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, str22);
                        i3 |= 8;
                        break;
                    case 4:
                        str = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, str);
                        i3 |= 16;
                        break;
                    case 5:
                        str23 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, str23);
                        i3 |= 32;
                        break;
                    case 6:
                        str25 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 6, StringSerializer.INSTANCE, str25);
                        i3 |= 64;
                        break;
                    case 7:
                        str20 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 7, StringSerializer.INSTANCE, str20);
                        i3 |= 128;
                        break;
                    case 8:
                        str21 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 8, StringSerializer.INSTANCE, str21);
                        i3 |= 256;
                        break;
                    case 9:
                        // Element 9 is a Float, so it is the only case using FloatSerializer; as
                        // with the strings, the running value is passed in as previousValue.
                        f3 = (Float) beginStructure.decodeNullableSerializableElement(descriptor2, 9, FloatSerializer.INSTANCE, f3);
                        i3 |= 512;
                        break;
                    case 10:
                        str19 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 10, StringSerializer.INSTANCE, str19);
                        i3 |= 1024;
                        break;
                    default:
                        // Any index beyond 10 ends up here.
                        CoroutineErrors.throwUnknownIndex(decodeElementIndex);
                        return null;
                }
            }
            // Loop locals are copied into the shared outputs so both decoding modes reach the same
            // constructor call.
            i2 = i3;
            str2 = str10;
            str3 = str20;
            str4 = str25;
            str5 = str24;
            str6 = str21;
            str7 = str22;
            str8 = str19;
            str9 = str23;
            f = f3;
        }
        beginStructure.endStructure(descriptor2);
        // Arguments follow descriptor order: mask, id, title, name, original_title, original_name,
        // poster_path, backdrop_path, release_date, first_air_date, vote_average, overview. The
        // nine strings share a type, so a misplaced one would still compile.
        return new TmdbResult(i2, i, str2, str5, str7, str, str9, str4, str3, str6, f, str8);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        TmdbResult tmdbResult = (TmdbResult) value;
        // getClass throws NullPointerException for a null value before encoding starts.
        tmdbResult.getClass();
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        int id = tmdbResult.id;
        String overview = tmdbResult.overview;
        Float voteAverage = tmdbResult.voteAverage;
        String firstAirDate = tmdbResult.firstAirDate;
        String releaseDate = tmdbResult.releaseDate;
        String backdropPath = tmdbResult.backdropPath;
        String posterPath = tmdbResult.posterPath;
        String originalName = tmdbResult.originalName;
        String originalTitle = tmdbResult.originalTitle;
        String name = tmdbResult.name;
        String title = tmdbResult.title;
        // Casting to e0_2 throws ClassCastException if the encoder supplies a different composite
        // type.
        e0_2 structureEncoder = (e0_2) beginStructure;
        // id is an int and required, so it is passed at index 0 without any condition.
        structureEncoder.t(0, id, descriptor2);
        // Optional fields are written when set or when defaults must be encoded
        if (structureEncoder.j(descriptor2) || title != null) {
            structureEncoder.d(descriptor2, 1, StringSerializer.INSTANCE, title);
        }
        if (structureEncoder.j(descriptor2) || name != null) {
            structureEncoder.d(descriptor2, 2, StringSerializer.INSTANCE, name);
        }
        if (structureEncoder.j(descriptor2) || originalTitle != null) {
            structureEncoder.d(descriptor2, 3, StringSerializer.INSTANCE, originalTitle);
        }
        if (structureEncoder.j(descriptor2) || originalName != null) {
            structureEncoder.d(descriptor2, 4, StringSerializer.INSTANCE, originalName);
        }
        if (structureEncoder.j(descriptor2) || posterPath != null) {
            structureEncoder.d(descriptor2, 5, StringSerializer.INSTANCE, posterPath);
        }
        if (structureEncoder.j(descriptor2) || backdropPath != null) {
            structureEncoder.d(descriptor2, 6, StringSerializer.INSTANCE, backdropPath);
        }
        if (structureEncoder.j(descriptor2) || releaseDate != null) {
            structureEncoder.d(descriptor2, 7, StringSerializer.INSTANCE, releaseDate);
        }
        if (structureEncoder.j(descriptor2) || firstAirDate != null) {
            structureEncoder.d(descriptor2, 8, StringSerializer.INSTANCE, firstAirDate);
        }
        if (structureEncoder.j(descriptor2) || voteAverage != null) {
            // vote_average is passed through FloatSerializer at index 9, the same serializer
            // listed in childSerializers.
            structureEncoder.d(descriptor2, 9, FloatSerializer.INSTANCE, voteAverage);
        }
        if (structureEncoder.j(descriptor2) || overview != null) {
            structureEncoder.d(descriptor2, 10, StringSerializer.INSTANCE, overview);
        }
        // The ten optional checks are independent, so any subset of null fields is handled;
        // endStructure closes the object afterward.
        beginStructure.endStructure(descriptor2);
    }
}
