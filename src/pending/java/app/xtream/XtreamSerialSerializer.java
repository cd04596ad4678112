/*
 * Converts XtreamSerial objects to and from any kotlinx.serialization format as a structure of
 * eighteen optional, nullable elements. Most are plain strings. num and series_id use
 * IntSerializer, category_id uses FlexibleIntSerializer, rating_5based uses FloatSerializer,
 * backdrop_path uses FlexibleBackdropSerializer, and tmdb and tmdb_id use
 * FlexibleStringSerializer. The static descriptor assigns indices 0 to 17, and childSerializers,
 * both decoding branches and serialize must pick the same serializer for each index. Decoding
 * returns an XtreamSerial built from the values plus an 18-bit presence mask, and encoding omits
 * null fields unless enc.j(desc) is true.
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
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class XtreamSerialSerializer implements GeneratedSerializer {
    /**
     * Declared ahead of the static block because that block passes this instance into the
     * descriptor; in the other order the descriptor would get null.
     */
    public static final XtreamSerialSerializer INSTANCE = new XtreamSerialSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // 18 must match the number of addElement calls that follow; the order of those calls is
        // the index order used throughout this class.
        PluginGeneratedSerialDescriptor descriptor2 =
                new PluginGeneratedSerialDescriptor(
                        "com.evvatra.brariren.data.parser.xtream.XtreamSerial", INSTANCE, 18);
        // Every key is marked optional, so any subset of the eighteen keys can be absent and each
        // absent one decodes as null with its bit clear.
        descriptor2.addElement("cast", true);
        descriptor2.addElement("category_id", true);
        descriptor2.addElement("cover", true);
        descriptor2.addElement("director", true);
        descriptor2.addElement("episode_run_time", true);
        descriptor2.addElement("genre", true);
        descriptor2.addElement("last_modified", true);
        descriptor2.addElement("name", true);
        descriptor2.addElement("num", true);
        descriptor2.addElement("plot", true);
        descriptor2.addElement("rating", true);
        descriptor2.addElement("rating_5based", true);
        // releaseDate is spelled in camel case, unlike the snake-case keys around it; this string,
        // not the field name, is the key the format matches.
        descriptor2.addElement("releaseDate", true);
        descriptor2.addElement("series_id", true);
        descriptor2.addElement("youtube_trailer", true);
        descriptor2.addElement("backdrop_path", true);
        descriptor2.addElement("tmdb", true);
        descriptor2.addElement("tmdb_id", true);
        descriptor = descriptor2;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Builds one nullable serializer per element, in descriptor order from cast at 0 to
        // tmdb_id at 17.
        StringSerializer stringType = StringSerializer.INSTANCE;
        KSerializer castSerializer = BuiltinSerializersKt.getNullable(stringType);
        // category_id at index 1 uses FlexibleIntSerializer, while num and series_id below use
        // plain IntSerializer; a change here must be mirrored in deserialize and serialize.
        KSerializer categoryIdSerializer = BuiltinSerializersKt.getNullable(FlexibleIntSerializer.INSTANCE);
        KSerializer coverSerializer = BuiltinSerializersKt.getNullable(stringType);
        KSerializer directorSerializer = BuiltinSerializersKt.getNullable(stringType);
        KSerializer episodeRunTimeSerializer = BuiltinSerializersKt.getNullable(stringType);
        KSerializer genreSerializer = BuiltinSerializersKt.getNullable(stringType);
        KSerializer lastModifiedSerializer = BuiltinSerializersKt.getNullable(stringType);
        KSerializer nameSerializer = BuiltinSerializersKt.getNullable(stringType);
        IntSerializer intType = IntSerializer.INSTANCE;
        KSerializer numSerializer = BuiltinSerializersKt.getNullable(intType);
        KSerializer plotSerializer = BuiltinSerializersKt.getNullable(stringType);
        KSerializer ratingSerializer = BuiltinSerializersKt.getNullable(stringType);
        // rating_5based at index 11 is the only float element; rating at index 10 is a string.
        KSerializer rating5basedSerializer = BuiltinSerializersKt.getNullable(FloatSerializer.INSTANCE);
        KSerializer releaseDateSerializer = BuiltinSerializersKt.getNullable(stringType);
        KSerializer seriesIdSerializer = BuiltinSerializersKt.getNullable(intType);
        KSerializer youtubeTrailerSerializer = BuiltinSerializersKt.getNullable(stringType);
        // backdrop_path at index 15 has its own FlexibleBackdropSerializer, and deserialize casts
        // what it returns to String.
        KSerializer backdropPathSerializer = BuiltinSerializersKt.getNullable(FlexibleBackdropSerializer.INSTANCE);
        // The last two entries, tmdb and tmdb_id at indices 16 and 17, share one
        // FlexibleStringSerializer, and both decode to String.
        FlexibleStringSerializer stringTypeFlex = FlexibleStringSerializer.INSTANCE;
        return new KSerializer[]{
                castSerializer,
                categoryIdSerializer,
                coverSerializer,
                directorSerializer,
                episodeRunTimeSerializer,
                genreSerializer,
                lastModifiedSerializer,
                nameSerializer,
                numSerializer,
                plotSerializer,
                ratingSerializer,
                rating5basedSerializer,
                releaseDateSerializer,
                seriesIdSerializer,
                youtubeTrailerSerializer,
                backdropPathSerializer,
                BuiltinSerializersKt.getNullable(stringTypeFlex),
                BuiltinSerializersKt.getNullable(stringTypeFlex)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder2) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder dec = decoder2.beginStructure(desc);
        String cover;
        // bit mask of the elements that were present in the input
        int bits;
        String tmdbId;
        Integer seriesId;
        String releaseDate;
        Integer categoryId;
        String cast;
        String director;
        String rating;
        String plot;
        String name;
        String lastModified;
        String genre;
        String episodeRunTime;
        String tmdb;
        String backdropPath;
        String youtubeTrailer;
        Float rating5based;
        Integer num;
        // A sequential decoder supplies all eighteen elements in index order, so each is decoded
        // once with no previous value, using the same serializers as childSerializers.
        if (dec.decodeSequentially()) {
            StringSerializer stringType2 = StringSerializer.INSTANCE;
            cast = (String) dec.decodeNullableSerializableElement(desc, 0, stringType2, null);
            categoryId = (Integer) dec.decodeNullableSerializableElement(desc, 1, FlexibleIntSerializer.INSTANCE, null);
            cover = (String) dec.decodeNullableSerializableElement(desc, 2, stringType2, null);
            director = (String) dec.decodeNullableSerializableElement(desc, 3, stringType2, null);
            episodeRunTime = (String) dec.decodeNullableSerializableElement(desc, 4, stringType2, null);
            genre = (String) dec.decodeNullableSerializableElement(desc, 5, stringType2, null);
            lastModified = (String) dec.decodeNullableSerializableElement(desc, 6, stringType2, null);
            name = (String) dec.decodeNullableSerializableElement(desc, 7, stringType2, null);
            // One IntSerializer reference serves both num at index 8 and series_id at index 13.
            IntSerializer intType2 = IntSerializer.INSTANCE;
            num = (Integer) dec.decodeNullableSerializableElement(desc, 8, intType2, null);
            plot = (String) dec.decodeNullableSerializableElement(desc, 9, stringType2, null);
            rating = (String) dec.decodeNullableSerializableElement(desc, 10, stringType2, null);
            rating5based = (Float) dec.decodeNullableSerializableElement(desc, 11, FloatSerializer.INSTANCE, null);
            releaseDate = (String) dec.decodeNullableSerializableElement(desc, 12, stringType2, null);
            seriesId = (Integer) dec.decodeNullableSerializableElement(desc, 13, intType2, null);
            youtubeTrailer = (String) dec.decodeNullableSerializableElement(desc, 14, stringType2, null);
            backdropPath = (String) dec.decodeNullableSerializableElement(
                    desc, 15, FlexibleBackdropSerializer.INSTANCE, null);
            // tmdb and tmdb_id are read with FlexibleStringSerializer, matching positions 16 and
            // 17 of childSerializers.
            FlexibleStringSerializer stringTypeFlex = FlexibleStringSerializer.INSTANCE;
            tmdb = (String) dec.decodeNullableSerializableElement(desc, 16, stringTypeFlex, null);
            tmdbId = (String) dec.decodeNullableSerializableElement(desc, 17, stringTypeFlex, null);
            // Marks all eighteen elements present: 262143 is 2^18 - 1, the low eighteen bits set.
            bits = 262143;
        } else {
            // Keys may arrive in any order or be missing, so each of the eighteen values starts
            // null, the mask starts at zero, and the loop runs until decodeElementIndex returns
            // -1.
            int continueDecoding = 1;
            seriesId = null;
            rating = null;
            tmdbId = null;
            tmdb = null;
            youtubeTrailer = null;
            releaseDate = null;
            rating5based = null;
            plot = null;
            num = null;
            name = null;
            genre = null;
            lastModified = null;
            cast = null;
            categoryId = null;
            cover = null;
            director = null;
            episodeRunTime = null;
            bits = 0;
            backdropPath = null;
            while (continueDecoding != 0) {
                int index = dec.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        continueDecoding = 0;
                        break;
                    // Every case decodes with the value held so far as previous value, replaces
                    // the local so a repeated key keeps the last one, and sets bit 1 << index.
                    case 0:
                        cast = (String) dec.decodeNullableSerializableElement(
                                desc, 0, StringSerializer.INSTANCE, cast);
                        bits |= 1;
                        break;
                    case 1:
                        categoryId = (Integer) dec.decodeNullableSerializableElement(
                                desc, 1, FlexibleIntSerializer.INSTANCE, categoryId);
                        bits |= 2;
                        break;
                    case 2:
                        cover = (String) dec.decodeNullableSerializableElement(
                                desc, 2, StringSerializer.INSTANCE, cover);
                        bits |= 4;
                        break;
                    case 3:
                        director = (String) dec.decodeNullableSerializableElement(
                                desc, 3, StringSerializer.INSTANCE, director);
                        bits |= 8;
                        break;
                    case 4:
                        episodeRunTime = (String) dec.decodeNullableSerializableElement(
                                desc, 4, StringSerializer.INSTANCE, episodeRunTime);
                        bits |= 16;
                        break;
                    case 5:
                        genre = (String) dec.decodeNullableSerializableElement(
                                desc, 5, StringSerializer.INSTANCE, genre);
                        bits |= 32;
                        break;
                    case 6:
                        lastModified = (String) dec.decodeNullableSerializableElement(
                                desc, 6, StringSerializer.INSTANCE, lastModified);
                        bits |= 64;
                        break;
                    case 7:
                        name = (String) dec.decodeNullableSerializableElement(
                                desc, 7, StringSerializer.INSTANCE, name);
                        bits |= 128;
                        break;
                    // num at index 8 sets 256 = 1 << 8 and is decoded with plain IntSerializer,
                    // unlike category_id at index 1.
                    case 8:
                        num = (Integer) dec.decodeNullableSerializableElement(
                                desc, 8, IntSerializer.INSTANCE, num);
                        bits |= 256;
                        break;
                    case 9:
                        plot = (String) dec.decodeNullableSerializableElement(
                                desc, 9, StringSerializer.INSTANCE, plot);
                        bits |= 512;
                        break;
                    case 10:
                        rating = (String) dec.decodeNullableSerializableElement(
                                desc, 10, StringSerializer.INSTANCE, rating);
                        bits |= 1024;
                        break;
                    // The float element at index 11 sets 2048 = 1 << 11.
                    case 11:
                        rating5based = (Float) dec.decodeNullableSerializableElement(
                                desc, 11, FloatSerializer.INSTANCE, rating5based);
                        bits |= 2048;
                        break;
                    case 12:
                        releaseDate = (String) dec.decodeNullableSerializableElement(
                                desc, 12, StringSerializer.INSTANCE, releaseDate);
                        bits |= 4096;
                        break;
                    case 13:
                        seriesId = (Integer) dec.decodeNullableSerializableElement(
                                desc, 13, IntSerializer.INSTANCE, seriesId);
                        bits |= 8192;
                        break;
                    case 14:
                        youtubeTrailer = (String) dec.decodeNullableSerializableElement(
                                desc, 14, StringSerializer.INSTANCE, youtubeTrailer);
                        bits |= 16384;
                        break;
                    // backdrop_path at index 15 sets 32768 and is decoded with
                    // FlexibleBackdropSerializer, as in the sequential branch.
                    case 15:
                        backdropPath = (String) dec.decodeNullableSerializableElement(
                                desc, 15, FlexibleBackdropSerializer.INSTANCE, backdropPath);
                        bits |= 32768;
                        break;
                    case 16:
                        tmdb = (String) dec.decodeNullableSerializableElement(
                                desc, 16, FlexibleStringSerializer.INSTANCE, tmdb);
                        bits |= 65536;
                        break;
                    // tmdb_id at index 17 sets the top bit, 131072 = 1 << 17, the highest bit this
                    // mask can hold.
                    case 17:
                        tmdbId = (String) dec.decodeNullableSerializableElement(
                                desc, 17, FlexibleStringSerializer.INSTANCE, tmdbId);
                        bits |= 131072;
                        break;
                    // Any index other than -1 or 0 to 17 goes to
                    // CoroutineErrors.unknownElementIndex; if that call returns, deserialize
                    // returns null and skips endStructure.
                    default:
                        CoroutineErrors.unknownElementIndex(index);
                        return null;
                }
            }
        }
        // Closes the structure after either branch has consumed all elements.
        dec.endStructure(desc);
        // The mask comes first, then the eighteen values in descriptor order; input with only name
        // and series_id gives bits = 128 | 8192 = 8320.
        return new XtreamSerial(
                bits,
                cast,
                categoryId,
                cover,
                director,
                episodeRunTime,
                genre,
                lastModified,
                name,
                num,
                plot,
                rating,
                rating5based,
                releaseDate,
                seriesId,
                youtubeTrailer,
                backdropPath,
                tmdb,
                tmdbId
        );
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Returns the shared static descriptor, so encoding and decoding agree on all eighteen
        // names and indices.
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The value must be an XtreamSerial; any other type fails here with ClassCastException.
        XtreamSerial self = (XtreamSerial) value;
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder enc = encoder.beginStructure(desc);
        // Each element is written only when enc.j(desc) is true or its field is non-null, so by
        // default null fields are left out, which decoding accepts because every key is optional.
        if (enc.j(desc) || self.cast != null) {
            enc.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, self.cast);
        }
        // Index 1 is encoded with FlexibleIntSerializer, and indices 8 and 13 with IntSerializer,
        // each matching the serializer used for the same index when decoding.
        if (enc.j(desc) || self.categoryId != null) {
            enc.encodeNullableSerializableElement(desc, 1, FlexibleIntSerializer.INSTANCE, self.categoryId);
        }
        if (enc.j(desc) || self.cover != null) {
            enc.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, self.cover);
        }
        if (enc.j(desc) || self.director != null) {
            enc.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, self.director);
        }
        if (enc.j(desc) || self.episodeRunTime != null) {
            enc.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, self.episodeRunTime);
        }
        if (enc.j(desc) || self.genre != null) {
            enc.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, self.genre);
        }
        if (enc.j(desc) || self.lastModified != null) {
            enc.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, self.lastModified);
        }
        if (enc.j(desc) || self.name != null) {
            enc.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, self.name);
        }
        if (enc.j(desc) || self.num != null) {
            enc.encodeNullableSerializableElement(desc, 8, IntSerializer.INSTANCE, self.num);
        }
        if (enc.j(desc) || self.plot != null) {
            enc.encodeNullableSerializableElement(desc, 9, StringSerializer.INSTANCE, self.plot);
        }
        if (enc.j(desc) || self.rating != null) {
            enc.encodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, self.rating);
        }
        // The float field is encoded with FloatSerializer, the same serializer used for index 11
        // in deserialize.
        if (enc.j(desc) || self.rating5based != null) {
            enc.encodeNullableSerializableElement(desc, 11, FloatSerializer.INSTANCE, self.rating5based);
        }
        if (enc.j(desc) || self.releaseDate != null) {
            enc.encodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, self.releaseDate);
        }
        if (enc.j(desc) || self.seriesId != null) {
            enc.encodeNullableSerializableElement(desc, 13, IntSerializer.INSTANCE, self.seriesId);
        }
        if (enc.j(desc) || self.youtubeTrailer != null) {
            enc.encodeNullableSerializableElement(desc, 14, StringSerializer.INSTANCE, self.youtubeTrailer);
        }
        // backdropPath, tmdb and tmdbId go through the same serializers that read them, so values
        // written here decode back by the same rules.
        if (enc.j(desc) || self.backdropPath != null) {
            enc.encodeNullableSerializableElement(desc, 15, FlexibleBackdropSerializer.INSTANCE, self.backdropPath);
        }
        if (enc.j(desc) || self.tmdb != null) {
            enc.encodeNullableSerializableElement(desc, 16, FlexibleStringSerializer.INSTANCE, self.tmdb);
        }
        if (enc.j(desc) || self.tmdbId != null) {
            enc.encodeNullableSerializableElement(desc, 17, FlexibleStringSerializer.INSTANCE, self.tmdbId);
        }
        // endStructure closes the structure opened above once all eighteen elements have been
        // considered.
        enc.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // XtreamSerial declares no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
