/*
 * Converts XtreamSerial objects to and from a structured encoding of sixteen nullable elements,
 * indices 0 to 15, whose names and order are fixed once in the static descriptor. Most elements
 * are Strings. category_id goes through CategoryCount.INSTANCE, num and series_id through
 * xf.l0_2.a as Integers, rating_5based through xf.c0_2.a as a Float, and backdrop_path through
 * StringListSerializer.INSTANCE. childSerializers, deserialize and serialize must all use the same
 * index order. deserialize collects the values and a sixteen-bit presence mask and hands both to
 * the XtreamSerial constructor. serialize writes each field that is non-null, or for which the
 * encoder's m check returns true, in index order.
 */
package xtream;

import xf.q1_2;

public final class XtreamSerialSerializer implements xf.d0_2 {
    /**
     * Declared ahead of the static block so that the descriptor is built with this instance
     * already assigned.
     */
    public static final XtreamSerialSerializer INSTANCE = new XtreamSerialSerializer();

    /**
     * Holds the sixteen element names; their registration order defines the indices used by every
     * method below.
     */
    private static final vf.e_2 descriptor;

    static {
        // Sixteen registrations follow, matching the count 16. The element name "releaseDate" is
        // registered in camel case, unlike the underscored names around it.
        xf.d1_2 serialDesc = new xf.d1_2("com.evvatra.brariren.data.parser.xtream.XtreamSerial", INSTANCE, 16);
        serialDesc.j("cast", true);
        serialDesc.j("category_id", true);
        serialDesc.j("cover", true);
        serialDesc.j("director", true);
        serialDesc.j("episode_run_time", true);
        serialDesc.j("genre", true);
        serialDesc.j("last_modified", true);
        serialDesc.j("name", true);
        serialDesc.j("num", true);
        serialDesc.j("plot", true);
        serialDesc.j("rating", true);
        serialDesc.j("rating_5based", true);
        serialDesc.j("releaseDate", true);
        serialDesc.j("series_id", true);
        serialDesc.j("youtube_trailer", true);
        serialDesc.j("backdrop_path", true);
        descriptor = serialDesc;
    }

    /**
     * Entries follow descriptor indices, each passed through t4.j.i. Index 1 uses
     * CategoryCount.INSTANCE, 8 and 13 use xf.l0_2.a, 11 uses xf.c0_2.a, 15 uses
     * StringListSerializer.INSTANCE, and the rest use q1_2.a, matching the serializers used in
     * deserialize and serialize.
     */
    @Override
    public final tf.c_2[] childSerializers() {
        q1_2 stringSerializer = q1_2.a;
        return new tf.c_2[]{
            t4.j.i(stringSerializer),
            t4.j.i(CategoryCount.INSTANCE),
            t4.j.i(stringSerializer),
            t4.j.i(stringSerializer),
            t4.j.i(stringSerializer),
            t4.j.i(stringSerializer),
            t4.j.i(stringSerializer),
            t4.j.i(stringSerializer),
            t4.j.i(xf.l0_2.a),
            t4.j.i(stringSerializer),
            t4.j.i(stringSerializer),
            t4.j.i(xf.c0_2.a),
            t4.j.i(stringSerializer),
            t4.j.i(xf.l0_2.a),
            t4.j.i(stringSerializer),
            t4.j.i(StringListSerializer.INSTANCE)
        };
    }

    /**
     * Decodes into sixteen locals and a presence mask, then constructs an XtreamSerial. The mask
     * bit for index i is 1 << i, so bits run from 1 for cast up to 32768 for backdrop_path.
     */
    @Override
    public final Object deserialize(wf.d_2 decoder) {
        vf.e_2 descriptor2 = descriptor;
        wf.b_2 input = decoder.beginStructure(descriptor2);
        // one bit per element that was present in the input
        int mask;
        String cast;
        Integer categoryId;
        String cover;
        String director;
        String episodeRunTime;
        String genre;
        String lastModified;
        String name;
        Integer num;
        String plot;
        String rating;
        Float rating5based;
        String releaseDate;
        Integer seriesId;
        String youtubeTrailer;
        String backdropPath;
        // Sequential decoding reads all sixteen elements in order without index lookups, so every
        // bit is set: 65535 is 2^16 - 1.
        if (input.decodeSequentially()) {
            q1_2 stringSerializer = q1_2.a;
            cast = (String) input.decodeNullableSerializableElement(descriptor2, 0, stringSerializer, null);
            categoryId = (Integer) input.decodeNullableSerializableElement(descriptor2, 1, CategoryCount.INSTANCE, null);
            cover = (String) input.decodeNullableSerializableElement(descriptor2, 2, stringSerializer, null);
            director = (String) input.decodeNullableSerializableElement(descriptor2, 3, stringSerializer, null);
            episodeRunTime = (String) input.decodeNullableSerializableElement(descriptor2, 4, stringSerializer, null);
            genre = (String) input.decodeNullableSerializableElement(descriptor2, 5, stringSerializer, null);
            lastModified = (String) input.decodeNullableSerializableElement(descriptor2, 6, stringSerializer, null);
            name = (String) input.decodeNullableSerializableElement(descriptor2, 7, stringSerializer, null);
            // This serializer is reused for both integer slots, num at index 8 and series_id at
            // index 13.
            xf.l0_2 intSerializer = xf.l0_2.a;
            num = (Integer) input.decodeNullableSerializableElement(descriptor2, 8, intSerializer, null);
            plot = (String) input.decodeNullableSerializableElement(descriptor2, 9, stringSerializer, null);
            rating = (String) input.decodeNullableSerializableElement(descriptor2, 10, stringSerializer, null);
            // rating_5based is the only Float slot and is read with xf.c0_2.a.
            rating5based = (Float) input.decodeNullableSerializableElement(descriptor2, 11, xf.c0_2.a, null);
            releaseDate = (String) input.decodeNullableSerializableElement(descriptor2, 12, stringSerializer, null);
            seriesId = (Integer) input.decodeNullableSerializableElement(descriptor2, 13, intSerializer, null);
            youtubeTrailer = (String) input.decodeNullableSerializableElement(descriptor2, 14, stringSerializer, null);
            // backdrop_path uses StringListSerializer.INSTANCE instead of q1_2.a, and in both
            // decode paths its result is stored as a String.
            backdropPath = (String) input.decodeNullableSerializableElement(descriptor2, 15, StringListSerializer.INSTANCE, null);
            mask = 65535;
        } else {
            // All locals start null and mask starts at 0, so any element absent from the input
            // stays null with its bit clear.
            boolean reading = true;
            seriesId = null;
            episodeRunTime = null;
            director = null;
            youtubeTrailer = null;
            releaseDate = null;
            rating5based = null;
            plot = null;
            num = null;
            name = null;
            genre = null;
            rating = null;
            lastModified = null;
            cast = null;
            categoryId = null;
            cover = null;
            mask = 0;
            backdropPath = null;
            // Loops until the decoder returns -1. For example, input holding only name and
            // series_id gives mask 128 | 8192 = 8320.
            while (reading) {
                int elementIndex = input.decodeElementIndex(descriptor2);
                switch (elementIndex) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // Each case passes the current local as the old value, so a repeated key
                        // is decoded with the earlier result in hand.
                        cast = (String) input.decodeNullableSerializableElement(descriptor2, 0, q1_2.a, cast);
                        mask |= 1;
                        break;
                    case 1:
                        categoryId = (Integer) input.decodeNullableSerializableElement(descriptor2, 1, CategoryCount.INSTANCE, categoryId);
                        mask |= 2;
                        break;
                    case 2:
                        cover = (String) input.decodeNullableSerializableElement(descriptor2, 2, q1_2.a, cover);
                        mask |= 4;
                        break;
                    case 3:
                        director = (String) input.decodeNullableSerializableElement(descriptor2, 3, q1_2.a, director);
                        mask |= 8;
                        break;
                    case 4:
                        episodeRunTime = (String) input.decodeNullableSerializableElement(descriptor2, 4, q1_2.a, episodeRunTime);
                        mask |= 16;
                        break;
                    case 5:
                        genre = (String) input.decodeNullableSerializableElement(descriptor2, 5, q1_2.a, genre);
                        mask |= 32;
                        break;
                    case 6:
                        lastModified = (String) input.decodeNullableSerializableElement(descriptor2, 6, q1_2.a, lastModified);
                        mask |= 64;
                        break;
                    case 7:
                        name = (String) input.decodeNullableSerializableElement(descriptor2, 7, q1_2.a, name);
                        mask |= 128;
                        break;
                    case 8:
                        num = (Integer) input.decodeNullableSerializableElement(descriptor2, 8, xf.l0_2.a, num);
                        mask |= 256;
                        break;
                    case 9:
                        plot = (String) input.decodeNullableSerializableElement(descriptor2, 9, q1_2.a, plot);
                        mask |= 512;
                        break;
                    case 10:
                        rating = (String) input.decodeNullableSerializableElement(descriptor2, 10, q1_2.a, rating);
                        mask |= 1024;
                        break;
                    case 11:
                        rating5based = (Float) input.decodeNullableSerializableElement(descriptor2, 11, xf.c0_2.a, rating5based);
                        mask |= 2048;
                        break;
                    case 12:
                        releaseDate = (String) input.decodeNullableSerializableElement(descriptor2, 12, q1_2.a, releaseDate);
                        mask |= 4096;
                        break;
                    case 13:
                        seriesId = (Integer) input.decodeNullableSerializableElement(descriptor2, 13, xf.l0_2.a, seriesId);
                        mask |= 8192;
                        break;
                    case 14:
                        youtubeTrailer = (String) input.decodeNullableSerializableElement(descriptor2, 14, q1_2.a, youtubeTrailer);
                        // Bits 14 and 15 are written as shifts, equal to 16384 and 32768. Together
                        // with bits 0 to 13 they make up the 65535 used by the sequential path.
                        mask |= (1 << 14);
                        break;
                    case 15:
                        backdropPath = (String) input.decodeNullableSerializableElement(descriptor2, 15, StringListSerializer.INSTANCE, backdropPath);
                        mask |= (1 << 15);
                        break;
                    // An index outside 0 to 15 is passed to d0_2.c, and the method then returns
                    // null instead of building an XtreamSerial.
                    default:
                        // unknown element index
                        androidx.recyclerview.widget.d0_2.c(elementIndex);
                        return null;
                }
            }
        }
        input.endStructure(descriptor2);
        // After the mask, the arguments run in descriptor index order 0 to 15, the order the
        // XtreamSerial constructor is called with here.
        return new XtreamSerial(mask, cast, categoryId, cover, director, episodeRunTime, genre, lastModified, name, num, plot, rating, rating5based, releaseDate, seriesId, youtubeTrailer, backdropPath);
    }

    @Override
    public final vf.e_2 getDescriptor() {
        return descriptor;
    }

    /**
     * Writes indices 0 to 15 in order between beginStructure and endStructure. A field is emitted
     * when output.m(descriptor2) returns true or the field is non-null, so with m false a serial
     * holding only name and num emits indices 7 and 8.
     */
    @Override
    public final void serialize(wf.e_2 encoder, Object obj) {
        XtreamSerial self = (XtreamSerial) obj;
        String backdropPath = self.backdropPath;
        String youtubeTrailer = self.youtubeTrailer;
        Integer seriesId = self.seriesId;
        String releaseDate = self.releaseDate;
        Float rating5based = self.rating5based;
        String rating = self.rating;
        String plot = self.plot;
        Integer num = self.num;
        String name = self.name;
        String lastModified = self.lastModified;
        String genre = self.genre;
        String episodeRunTime = self.episodeRunTime;
        String director = self.director;
        String cover = self.cover;
        Integer categoryId = self.categoryId;
        String cast = self.cast;
        vf.e_2 descriptor2 = descriptor;
        wf.c_2 output;

        output = encoder.beginStructure(descriptor2);
        if (output.m(descriptor2) || cast != null) {
            output.d(descriptor2, 0, q1_2.a, cast);
        }
        if (output.m(descriptor2) || categoryId != null) {
            // category_id is written with CategoryCount.INSTANCE, the same serializer it is
            // decoded with.
            output.d(descriptor2, 1, CategoryCount.INSTANCE, categoryId);
        }
        if (output.m(descriptor2) || cover != null) {
            output.d(descriptor2, 2, q1_2.a, cover);
        }
        if (output.m(descriptor2) || director != null) {
            output.d(descriptor2, 3, q1_2.a, director);
        }
        if (output.m(descriptor2) || episodeRunTime != null) {
            output.d(descriptor2, 4, q1_2.a, episodeRunTime);
        }
        if (output.m(descriptor2) || genre != null) {
            output.d(descriptor2, 5, q1_2.a, genre);
        }
        if (output.m(descriptor2) || lastModified != null) {
            output.d(descriptor2, 6, q1_2.a, lastModified);
        }
        if (output.m(descriptor2) || name != null) {
            output.d(descriptor2, 7, q1_2.a, name);
        }
        if (output.m(descriptor2) || num != null) {
            output.d(descriptor2, 8, xf.l0_2.a, num);
        }
        if (output.m(descriptor2) || plot != null) {
            output.d(descriptor2, 9, q1_2.a, plot);
        }
        if (output.m(descriptor2) || rating != null) {
            output.d(descriptor2, 10, q1_2.a, rating);
        }
        if (output.m(descriptor2) || rating5based != null) {
            // rating_5based is written with xf.c0_2.a, the serializer it is read with.
            output.d(descriptor2, 11, xf.c0_2.a, rating5based);
        }
        if (output.m(descriptor2) || releaseDate != null) {
            output.d(descriptor2, 12, q1_2.a, releaseDate);
        }
        if (output.m(descriptor2) || seriesId != null) {
            // series_id shares xf.l0_2.a with num at index 8.
            output.d(descriptor2, 13, xf.l0_2.a, seriesId);
        }
        if (output.m(descriptor2) || youtubeTrailer != null) {
            output.d(descriptor2, 14, q1_2.a, youtubeTrailer);
        }
        if (output.m(descriptor2) || backdropPath != null) {
            // backdrop_path is written with StringListSerializer.INSTANCE, mirroring how it is
            // decoded at index 15.
            output.d(descriptor2, 15, StringListSerializer.INSTANCE, backdropPath);
        }
        output.endStructure(descriptor2);
    }

    @Override
    public final tf.c_2[] typeParametersSerializers() {
        return xf.b1_2.b;
    }
}
