/*
 * Converts a fourteen-field series detail record between its encoded form and XtreamSeriesDetail.
 * The static block builds the single INSTANCE and the descriptor that getDescriptor, deserialize
 * and serialize share, so each element index from 0 to 13 names the same key in all of them.
 * Twelve fields are nullable strings, rating_5based is a nullable Float, and backdrop_path is read
 * and written through FlexibleBackdropSerializer yet held as a String. deserialize collects a
 * bitmask of the keys it met and passes it to the XtreamSeriesDetail constructor ahead of the
 * values; serialize writes fields back in index order.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import util.CoroutineErrors;

public final class XtreamSeriesDetailSerializer implements GeneratedSerializer {

    public static final XtreamSeriesDetailSerializer INSTANCE;
    /**
     * Shared descriptor; its element indexes are the contract that both the decode switch and the
     * encode calls follow.
     */
    private static final SerialDescriptor descriptor;

    static {
        // Built before the descriptor, which takes the serializer as an argument, so INSTANCE is
        // already set when the descriptor is created.
        XtreamSeriesDetailSerializer serializer = new XtreamSeriesDetailSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor d =
                new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.parser.xtream.XtreamSeriesDetail", serializer, 14);
        // Every element is registered as optional, so input lacking any key still decodes, leaving
        // that field null and its bit clear.
        d.addElement("name", true);
        d.addElement("cover", true);
        d.addElement("plot", true);
        d.addElement("cast", true);
        d.addElement("director", true);
        d.addElement("genre", true);
        // Keys are matched exactly as spelled, so this one is the camel-case releaseDate, while
        // the multi-word keys around it use underscores.
        d.addElement("releaseDate", true);
        d.addElement("last_modified", true);
        // rating stays a string at index 8, while rating_5based at index 9 is decoded as a Float;
        // they are two separate fields.
        d.addElement("rating", true);
        d.addElement("rating_5based", true);
        // Its value goes through FlexibleBackdropSerializer, and deserialize casts the result to
        // String, so that serializer's output has to be a String or null.
        d.addElement("backdrop_path", true);
        d.addElement("youtube_trailer", true);
        d.addElement("episode_run_time", true);
        d.addElement("category_id", true);
        descriptor = d;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Array position equals element index, so adding a field means updating this array, the
        // descriptor, both decode paths and serialize together.
        return new KSerializer[]{
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),              // name
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),              // cover
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),              // plot
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),              // cast
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),              // director
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),              // genre
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),              // releaseDate
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),              // last_modified
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),              // rating (String)
                BuiltinSerializersKt.getNullable(FloatSerializer.INSTANCE),               // rating_5based (Float)
                BuiltinSerializersKt.getNullable(FlexibleBackdropSerializer.INSTANCE),    // backdrop_path
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),              // youtube_trailer
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),              // episode_run_time
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)               // category_id
        };
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder d = decoder.beginStructure(desc);
        String name = null;
        String cover = null;
        String plot = null;
        String cast = null;
        String director = null;
        String genre = null;
        String releaseDate = null;
        String lastModified = null;
        String rating = null;
        // The only non-String local; it stays a boxed Float so an absent or null rating_5based can
        // remain null.
        Float rating5based = null;
        String backdropPath = null;
        String youtubeTrailer = null;
        String episodeRunTime = null;
        String categoryId = null;
        // one bit per element that was read
        int flags = 0;
        // Sequential mode means the format delivers all fourteen elements in index order, so each
        // is read once with null as the previous value.
        if (d.decodeSequentially()) {
            name = (String) d.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, null);
            cover = (String) d.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, null);
            plot = (String) d.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, null);
            cast = (String) d.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, null);
            director = (String) d.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, null);
            genre = (String) d.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, null);
            releaseDate = (String) d.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, null);
            lastModified = (String) d.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, null);
            rating = (String) d.decodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, null);
            rating5based = (Float) d.decodeNullableSerializableElement(desc, 9, FloatSerializer.INSTANCE, null);
            backdropPath = (String) d.decodeNullableSerializableElement(desc, 10, FlexibleBackdropSerializer.INSTANCE, null);
            youtubeTrailer = (String) d.decodeNullableSerializableElement(desc, 11, StringSerializer.INSTANCE, null);
            episodeRunTime = (String) d.decodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, null);
            categoryId = (String) d.decodeNullableSerializableElement(desc, 13, StringSerializer.INSTANCE, null);
            // 0x3FFF has the low fourteen bits set, bit 0 for name through bit 13 for category_id:
            // (1 << 14) - 1 = 16383.
            flags = 0x0000_3FFF;
        } else {
            boolean done = false;
            while (!done) {
                // Keys arrive in any order and may be missing; each case passes the value decoded
                // so far as the previous value and sets bit 1 << index.
                int index = d.decodeElementIndex(desc);
                switch (index) {
                    // -1 means no elements remain, which ends the loop.
                    case -1:
                        done = true;
                        break;
                    case 0:
                        name = (String) d.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, name);
                        // Bit position equals element index; e.g. input with only name,
                        // rating_5based and category_id yields 1 + 512 + 8192 = 8705, which is
                        // 0x2201.
                        flags |= 1 << 0;
                        break;
                    case 1:
                        cover = (String) d.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, cover);
                        flags |= 1 << 1;
                        break;
                    case 2:
                        plot = (String) d.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, plot);
                        flags |= 1 << 2;
                        break;
                    case 3:
                        cast = (String) d.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, cast);
                        flags |= 1 << 3;
                        break;
                    case 4:
                        director = (String) d.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, director);
                        flags |= 1 << 4;
                        break;
                    case 5:
                        genre = (String) d.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, genre);
                        flags |= 1 << 5;
                        break;
                    case 6:
                        releaseDate = (String) d.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, releaseDate);
                        flags |= 1 << 6;
                        break;
                    case 7:
                        lastModified = (String) d.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, lastModified);
                        flags |= 1 << 7;
                        break;
                    case 8:
                        rating = (String) d.decodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, rating);
                        flags |= 1 << 8;
                        break;
                    case 9:
                        // Has to use FloatSerializer to match the Float cast here and entry 9 in
                        // childSerializers.
                        rating5based = (Float) d.decodeNullableSerializableElement(desc, 9, FloatSerializer.INSTANCE, rating5based);
                        flags |= 1 << 9;
                        break;
                    case 10:
                        // Same FlexibleBackdropSerializer as in the sequential path, so both modes
                        // read backdrop_path the same way.
                        backdropPath = (String) d.decodeNullableSerializableElement(desc, 10, FlexibleBackdropSerializer.INSTANCE, backdropPath);
                        flags |= 1 << 10;
                        break;
                    case 11:
                        youtubeTrailer = (String) d.decodeNullableSerializableElement(desc, 11, StringSerializer.INSTANCE, youtubeTrailer);
                        flags |= 1 << 11;
                        break;
                    case 12:
                        episodeRunTime = (String) d.decodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, episodeRunTime);
                        flags |= 1 << 12;
                        break;
                    case 13:
                        categoryId = (String) d.decodeNullableSerializableElement(desc, 13, StringSerializer.INSTANCE, categoryId);
                        flags |= 1 << 13;
                        break;
                    // An index outside 0 to 13 goes to CoroutineErrors.unknownIndex, and the
                    // method returns null without reaching endStructure.
                    default:
                        CoroutineErrors.unknownIndex(index);
                        return null;
                }
            }
        }
        // Closes the structure opened by beginStructure once every element has been consumed.
        d.endStructure(desc);
        // Argument order follows the constructor: flags first, then the fourteen values in
        // element-index order.
        return new XtreamSeriesDetail(flags, name, cover, plot, cast, director, genre, releaseDate, lastModified, rating, rating5based, backdropPath, youtubeTrailer, episodeRunTime, categoryId);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // All fourteen fields are copied to locals first, in reverse, but the encode calls below
        // still run from index 0 to 13.
        XtreamSeriesDetail obj = (XtreamSeriesDetail) value;
        String categoryId = obj.categoryId;
        String episodeRunTime = obj.episodeRunTime;
        String youtubeTrailer = obj.youtubeTrailer;
        String backdropPath = obj.backdropPath;
        Float rating5based = obj.rating5based;
        String rating = obj.rating;
        String lastModified = obj.lastModified;
        String releaseDate = obj.releaseDate;
        String genre = obj.genre;
        String director = obj.director;
        String cast = obj.cast;
        String plot = obj.plot;
        String cover = obj.cover;
        String name = obj.name;
        SerialDescriptor desc = descriptor;
        CompositeEncoder e = encoder.beginStructure(desc);
        // Each field is written when e.j(desc) returns true or its value is non-null; otherwise a
        // null field is left out, which the optional elements let deserialize accept.
        if (e.j(desc) || name != null) {
            e.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, name);
        }
        if (e.j(desc) || cover != null) {
            e.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, cover);
        }
        if (e.j(desc) || plot != null) {
            e.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, plot);
        }
        if (e.j(desc) || cast != null) {
            e.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, cast);
        }
        if (e.j(desc) || director != null) {
            e.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, director);
        }
        if (e.j(desc) || genre != null) {
            e.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, genre);
        }
        if (e.j(desc) || releaseDate != null) {
            e.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, releaseDate);
        }
        if (e.j(desc) || lastModified != null) {
            e.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, lastModified);
        }
        if (e.j(desc) || rating != null) {
            e.encodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, rating);
        }
        // Encoded with FloatSerializer, matching index 9 in childSerializers and in deserialize.
        if (e.j(desc) || rating5based != null) {
            e.encodeNullableSerializableElement(desc, 9, FloatSerializer.INSTANCE, rating5based);
        }
        if (e.j(desc) || backdropPath != null) {
            // Written through FlexibleBackdropSerializer, the same serializer deserialize uses to
            // read this field.
            e.encodeNullableSerializableElement(desc, 10, FlexibleBackdropSerializer.INSTANCE, backdropPath);
        }
        if (e.j(desc) || youtubeTrailer != null) {
            e.encodeNullableSerializableElement(desc, 11, StringSerializer.INSTANCE, youtubeTrailer);
        }
        if (e.j(desc) || episodeRunTime != null) {
            e.encodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, episodeRunTime);
        }
        if (e.j(desc) || categoryId != null) {
            e.encodeNullableSerializableElement(desc, 13, StringSerializer.INSTANCE, categoryId);
        }
        // Pairs with beginStructure and runs after the last element, closing the encoded
        // structure.
        e.endStructure(desc);
    }
}
