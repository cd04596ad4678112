/*
 * Converts TmdbCache records to and from a structured encoding of fifteen named elements. A static
 * descriptor, built once when the class loads, fixes each element's name and index.
 * childSerializers gives one serializer per index. deserialize reads elements either in order or
 * by index, tracking which ones arrived in a bitmask, and serialize hands the writing to TmdbCache
 * itself. Any change to the element list must be mirrored in all of these places, since they match
 * by index, not by name.
 */
package app.media2;

import com.evvatra.brariren.data.database.model.TmdbCache;

import app.ui.BuiltinSerializers;
import h6.CoroutineErrors;
import app.serialization.Serializer;
import nh.SerialDescriptor;
import oh.CompositeDecoder;
import oh.CompositeEncoder;
import oh.Decoder;
import oh.Encoder;
import ph.EmptyTypeParametersSerializers;
import ph.FloatSerializer;
import ph.GeneratedSerializer;
import ph.IntSerializer;
import ph.LongSerializer;
import ph.PluginGeneratedSerialDescriptor;
import ph.StringSerializer;

/**
 * Generated serializer for {@link TmdbCache}.
 */
public final class TmdbCacheSerializer implements GeneratedSerializer {
    public static final TmdbCacheSerializer INSTANCE = new TmdbCacheSerializer();
    /**
     * Assigned once in the static block; serialize, deserialize and getDescriptor all read this
     * same instance.
     */
    private static final SerialDescriptor descriptor;

    static {
        // The count 15 must equal the number of addElement calls and the length of the
        // childSerializers array. INSTANCE is passed here already set, because it is declared, and
        // so initialized, before this block runs.
        PluginGeneratedSerialDescriptor serialDescriptor =
                new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.database.model.TmdbCache", INSTANCE, 15);
        // Indexes follow the order of these calls, so id is 0 and ratingLevel is 14; the second
        // argument is false only for channelId, tmdbId, contentType and responseJson.
        serialDescriptor.addElement("id", true);
        serialDescriptor.addElement("channelId", false);
        serialDescriptor.addElement("tmdbId", false);
        serialDescriptor.addElement("contentType", false);
        serialDescriptor.addElement("responseJson", false);
        serialDescriptor.addElement("posterUrl", true);
        serialDescriptor.addElement("backdropUrl", true);
        serialDescriptor.addElement("voteAverage", true);
        serialDescriptor.addElement("year", true);
        serialDescriptor.addElement("genres", true);
        serialDescriptor.addElement("overview", true);
        serialDescriptor.addElement("lastUpdated", true);
        serialDescriptor.addElement("fetchPriority", true);
        serialDescriptor.addElement("contentRating", true);
        serialDescriptor.addElement("ratingLevel", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Serializer[] childSerializers() {
        // Built on each call rather than cached, so every call returns a new array; the nullable
        // indexes 5, 6, 8, 10, 13 and 14 use BuiltinSerializers.nullable of the base serializer.
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        Serializer posterUrlSerializer = BuiltinSerializers.nullable(stringSerializer);
        Serializer backdropUrlSerializer = BuiltinSerializers.nullable(stringSerializer);
        Serializer yearSerializer = BuiltinSerializers.nullable(intSerializer);
        Serializer overviewSerializer = BuiltinSerializers.nullable(stringSerializer);
        Serializer contentRatingSerializer = BuiltinSerializers.nullable(stringSerializer);
        Serializer ratingLevelSerializer = BuiltinSerializers.nullable(intSerializer);
        // Slot i holds the serializer for descriptor element i; genres at 9 uses the plain string
        // serializer and voteAverage at 7 the float one, matching the non-nullable decode calls
        // for those indexes.
        Serializer[] serializers = new Serializer[15];
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        serializers[0] = longSerializer;
        serializers[1] = intSerializer;
        serializers[2] = intSerializer;
        serializers[3] = stringSerializer;
        serializers[4] = stringSerializer;
        serializers[5] = posterUrlSerializer;
        serializers[6] = backdropUrlSerializer;
        serializers[7] = FloatSerializer.INSTANCE;
        serializers[8] = yearSerializer;
        serializers[9] = stringSerializer;
        serializers[10] = overviewSerializer;
        serializers[11] = longSerializer;
        serializers[12] = intSerializer;
        serializers[13] = contentRatingSerializer;
        serializers[14] = ratingLevelSerializer;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = TmdbCacheSerializer.descriptor;
        // Every element read happens between this call and endStructure; the only exit that skips
        // endStructure is the unknown-index branch.
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        long id;
        int channelId;
        int tmdbId;
        String contentType;
        String responseJson;
        String posterUrl;
        String backdropUrl;
        float voteAverage;
        Integer year;
        String genres;
        String overview;
        long lastUpdated;
        int fetchPriority;
        String contentRating;
        Integer ratingLevel;
        // Bit i is set once element i has been read; the value is handed to the TmdbCache
        // constructor along with the fields.
        int mask;
        // In sequential mode all fifteen elements are read in index order with no index lookups,
        // so every bit ends up marked as present.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeLongElement(descriptor, 0);
            channelId = compositeDecoder.decodeIntElement(descriptor, 1);
            tmdbId = compositeDecoder.decodeIntElement(descriptor, 2);
            contentType = compositeDecoder.decodeStringElement(descriptor, 3);
            responseJson = compositeDecoder.decodeStringElement(descriptor, 4);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Nullable elements pass null as the previous value, since nothing has been read
            // before on this path.
            posterUrl = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null);
            backdropUrl = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null);
            voteAverage = compositeDecoder.decodeFloatElement(descriptor, 7);
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            year = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 8, intSerializer, null);
            genres = compositeDecoder.decodeStringElement(descriptor, 9);
            overview = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 10, stringSerializer, null);
            lastUpdated = compositeDecoder.decodeLongElement(descriptor, 11);
            fetchPriority = compositeDecoder.decodeIntElement(descriptor, 12);
            contentRating = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 13, stringSerializer, null);
            ratingLevel = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 14, intSerializer, null);
            // 32767 is 2^15 - 1, which has the fifteen low bits for indexes 0 to 14 all set.
            mask = 32767;
        } else {
            // Defaults for elements that never appear: zero for numbers and null for references.
            // Each stays in the result unless its index is read.
            voteAverage = 0.0F;
            boolean decoding = true;
            channelId = 0;
            mask = 0;
            fetchPriority = 0;
            backdropUrl = null;
            ratingLevel = null;
            overview = null;
            contentRating = null;
            year = null;
            genres = null;
            id = 0L;
            lastUpdated = 0L;
            tmdbId = 0;
            posterUrl = null;
            contentType = null;
            responseJson = null;
            while (decoding) {
                // The decoder chooses the order, so indexes may arrive in any order. A repeated
                // index overwrites the earlier value, and its bit stays set.
                int index = compositeDecoder.decodeElementIndex(descriptor);
                switch (index) {
                    // -1 ends the structure. Example: indexes 0, then 3, then -1 leave mask at 1 |
                    // 8 = 9 and every other field at its default.
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        id = compositeDecoder.decodeLongElement(descriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        channelId = compositeDecoder.decodeIntElement(descriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        tmdbId = compositeDecoder.decodeIntElement(descriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        contentType = compositeDecoder.decodeStringElement(descriptor, 3);
                        mask |= 8;
                        break;
                    case 4:
                        responseJson = compositeDecoder.decodeStringElement(descriptor, 4);
                        mask |= 0x10;
                        break;
                    case 5:
                        // The current value is passed as the previous one, so a repeated nullable
                        // element is decoded with the earlier result available to the decoder.
                        posterUrl = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, posterUrl);
                        mask |= 0x20;
                        break;
                    case 6:
                        backdropUrl = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, backdropUrl);
                        mask |= 0x40;
                        break;
                    case 7:
                        voteAverage = compositeDecoder.decodeFloatElement(descriptor, 7);
                        mask |= 0x80;
                        break;
                    case 8:
                        year = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 8, IntSerializer.INSTANCE, year);
                        mask |= 0x100;
                        break;
                    case 9:
                        genres = compositeDecoder.decodeStringElement(descriptor, 9);
                        mask |= 0x200;
                        break;
                    case 10:
                        overview = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, overview);
                        mask |= 0x400;
                        break;
                    case 11:
                        lastUpdated = compositeDecoder.decodeLongElement(descriptor, 11);
                        mask |= 0x800;
                        break;
                    case 12:
                        fetchPriority = compositeDecoder.decodeIntElement(descriptor, 12);
                        mask |= 0x1000;
                        break;
                    case 13:
                        contentRating = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, contentRating);
                        mask |= 0x2000;
                        break;
                    case 14:
                        ratingLevel = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 14, IntSerializer.INSTANCE, ratingLevel);
                        mask |= 0x4000;
                        break;
                    // An index outside 0 to 14 goes to CoroutineErrors.throwUnknownField. The null
                    // return is reached only if that call returns, and then endStructure is not
                    // called.
                    default:
                        CoroutineErrors.throwUnknownField(index);
                        return null;
                }
            }
        }
        // Called after the last element read and before the result is built.
        compositeDecoder.endStructure(descriptor);
        // After the mask, the arguments follow descriptor order; the final argument is always
        // null.
        return new TmdbCache(mask, id, channelId, tmdbId, contentType, responseJson, posterUrl, backdropUrl,
                voteAverage, year, genres, overview, lastUpdated, fetchPriority, contentRating, ratingLevel, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // A value of any other type fails this cast with ClassCastException before anything is
        // written.
        TmdbCache cache = (TmdbCache) value;
        SerialDescriptor descriptor = TmdbCacheSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // The element writes are delegated to TmdbCache, between the structure open and close done
        // here.
        TmdbCache.write$Self$data_release(cache, compositeEncoder, descriptor);
        compositeEncoder.endStructure(descriptor);
    }

    /**
     * There are no type parameters, so an empty array is returned.
     */
    @Override
    public final Serializer[] typeParametersSerializers() {
        return EmptyTypeParametersSerializers.EMPTY_SERIALIZER_ARRAY;
    }
}
