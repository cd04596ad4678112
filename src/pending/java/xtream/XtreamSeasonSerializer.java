/*
 * Converts XtreamSeason objects to and from a structured encoding of eight nullable elements. Five
 * are held as Strings, and three (episode_count, id, season_number) are held as Integers and go
 * through CategoryCount.INSTANCE. The static descriptor fixes names and indices 0 to 7, and
 * childSerializers, deserialize and serialize all rely on that same order. deserialize fills
 * locals either in one sequential pass or by looping over the indices the decoder reports, tracks
 * present elements in a bit mask, and passes the mask with the eight values to the XtreamSeason
 * constructor. serialize emits each element in index order unless it is null and the encoder's m
 * check is false.
 */
package xtream;

import xf.q1_2;

public final class XtreamSeasonSerializer implements xf.d0_2 {
    /**
     * Declared before the static block so that the descriptor built there is given this
     * already-created instance.
     */
    public static final XtreamSeasonSerializer INSTANCE = new XtreamSeasonSerializer();

    private static final vf.e_2 descriptor;

    static {
        // Eight registrations follow, matching the count 8. Position gives the index, so "cover"
        // is 6 and "cover_big" is 7; both decode and encode use these values.
        xf.d1_2 serialDesc = new xf.d1_2("com.evvatra.brariren.data.parser.xtream.XtreamSeason", INSTANCE, 8);
        serialDesc.j("air_date", true);
        serialDesc.j("episode_count", true);
        serialDesc.j("id", true);
        serialDesc.j("name", true);
        serialDesc.j("overview", true);
        serialDesc.j("season_number", true);
        serialDesc.j("cover", true);
        serialDesc.j("cover_big", true);
        descriptor = serialDesc;
    }

    /**
     * Entry order must match the descriptor. Indices 1, 2 and 5 use CategoryCount.INSTANCE and the
     * others use q1_2.a, each passed through t4.j.i.
     */
    @Override
    public final tf.c_2[] childSerializers() {
        q1_2 stringSerializer = q1_2.a;
        tf.c_2 airDateSerializer = t4.j.i(stringSerializer);
        CategoryCount countSerializer = CategoryCount.INSTANCE;
        return new tf.c_2[]{
            airDateSerializer,
            t4.j.i(countSerializer),
            t4.j.i(countSerializer),
            t4.j.i(stringSerializer),
            t4.j.i(stringSerializer),
            t4.j.i(countSerializer),
            t4.j.i(stringSerializer),
            t4.j.i(stringSerializer)
        };
    }

    @Override
    public final Object deserialize(wf.d_2 decoder) {
        vf.e_2 descriptor2 = descriptor;
        wf.b_2 input = decoder.beginStructure(descriptor2);
        boolean decodeSequentially = input.decodeSequentially();
        String airDate = null;
        String coverBig;
        // one bit per element that was present in the input
        int mask;
        String cover;
        Integer seasonNumber;
        String name;
        String overview;
        Integer seasonId;
        Integer episodeCount;
        // The sequential pass reads indices 0 to 7 in order and marks all eight as present, so
        // mask is 255 (binary 11111111).
        if (decodeSequentially) {
            q1_2 stringSerializer = q1_2.a;
            airDate = (String) input.decodeNullableSerializableElement(descriptor2, 0, stringSerializer, null);
            CategoryCount countSerializer = CategoryCount.INSTANCE;
            // Integer slots use CategoryCount.INSTANCE rather than q1_2.a, and the result is cast
            // straight to Integer.
            episodeCount = (Integer) input.decodeNullableSerializableElement(descriptor2, 1, countSerializer, null);
            seasonId = (Integer) input.decodeNullableSerializableElement(descriptor2, 2, countSerializer, null);
            name = (String) input.decodeNullableSerializableElement(descriptor2, 3, stringSerializer, null);
            overview = (String) input.decodeNullableSerializableElement(descriptor2, 4, stringSerializer, null);
            seasonNumber = (Integer) input.decodeNullableSerializableElement(descriptor2, 5, countSerializer, null);
            cover = (String) input.decodeNullableSerializableElement(descriptor2, 6, stringSerializer, null);
            coverBig = (String) input.decodeNullableSerializableElement(descriptor2, 7, stringSerializer, null);
            mask = 255;
        } else {
            // All locals except airDate, which is already null from its declaration, are cleared
            // here, and mask starts at 0, so absent elements stay null with their bits clear.
            boolean reading = true;
            mask = 0;
            coverBig = null;
            cover = null;
            seasonNumber = null;
            episodeCount = null;
            seasonId = null;
            name = null;
            overview = null;
            // Loops until decodeElementIndex yields -1. For example, input carrying id and
            // season_number sets mask 4 | 32 = 36 and leaves the other six values null.
            while (reading) {
                int elementIndex = input.decodeElementIndex(descriptor2);
                switch (elementIndex) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        airDate = (String) input.decodeNullableSerializableElement(descriptor2, 0, q1_2.a, airDate);
                        mask |= 1;
                        break;
                    case 1:
                        // Passing episodeCount as the old value means a second occurrence of this
                        // key is decoded with the first result available.
                        episodeCount = (Integer) input.decodeNullableSerializableElement(descriptor2, 1, CategoryCount.INSTANCE, episodeCount);
                        mask |= 2;
                        break;
                    case 2:
                        seasonId = (Integer) input.decodeNullableSerializableElement(descriptor2, 2, CategoryCount.INSTANCE, seasonId);
                        mask |= 4;
                        break;
                    case 3:
                        name = (String) input.decodeNullableSerializableElement(descriptor2, 3, q1_2.a, name);
                        mask |= 8;
                        break;
                    case 4:
                        overview = (String) input.decodeNullableSerializableElement(descriptor2, 4, q1_2.a, overview);
                        mask |= 16;
                        break;
                    case 5:
                        seasonNumber = (Integer) input.decodeNullableSerializableElement(descriptor2, 5, CategoryCount.INSTANCE, seasonNumber);
                        mask |= 32;
                        break;
                    case 6:
                        cover = (String) input.decodeNullableSerializableElement(descriptor2, 6, q1_2.a, cover);
                        mask |= 64;
                        break;
                    case 7:
                        coverBig = (String) input.decodeNullableSerializableElement(descriptor2, 7, q1_2.a, coverBig);
                        mask |= 128;
                        break;
                    // An index outside 0 to 7 is passed to d0_2.c, and the method then returns
                    // null without constructing an XtreamSeason.
                    default:
                        // unknown element index
                        androidx.recyclerview.widget.d0_2.c(elementIndex);
                        return null;
                }
            }
        }
        input.endStructure(descriptor2);
        // After the mask, the arguments follow descriptor index order 0 through 7.
        return new XtreamSeason(mask, airDate, episodeCount, seasonId, name, overview, seasonNumber, cover, coverBig);
    }

    @Override
    public final vf.e_2 getDescriptor() {
        return descriptor;
    }

    /**
     * Writes indices 0 to 7 in order between beginStructure and endStructure. Each index is
     * skipped only when its value is null and output.m(descriptor2) is false; for example, a
     * season with only name set emits just index 3.
     */
    @Override
    public final void serialize(wf.e_2 encoder, Object obj) {
        XtreamSeason self = (XtreamSeason) obj;
        String coverBig = self.coverBig;
        String cover = self.cover;
        Integer seasonNumber = self.seasonNumber;
        String overview = self.overview;
        String name = self.name;
        Integer seasonId = self.seasonId;
        Integer episodeCount = self.episodeCount;
        String airDate = self.airDate;
        vf.e_2 descriptor2 = descriptor;
        wf.c_2 output = encoder.beginStructure(descriptor2);
        if (output.m(descriptor2) || airDate != null) {
            output.d(descriptor2, 0, q1_2.a, airDate);
        }
        if (output.m(descriptor2) || episodeCount != null) {
            // The integer fields are written with CategoryCount.INSTANCE, the same serializer
            // deserialize reads them with.
            output.d(descriptor2, 1, CategoryCount.INSTANCE, episodeCount);
        }
        if (output.m(descriptor2) || seasonId != null) {
            output.d(descriptor2, 2, CategoryCount.INSTANCE, seasonId);
        }
        if (output.m(descriptor2) || name != null) {
            output.d(descriptor2, 3, q1_2.a, name);
        }
        if (output.m(descriptor2) || overview != null) {
            output.d(descriptor2, 4, q1_2.a, overview);
        }
        if (output.m(descriptor2) || seasonNumber != null) {
            output.d(descriptor2, 5, CategoryCount.INSTANCE, seasonNumber);
        }
        if (output.m(descriptor2) || cover != null) {
            output.d(descriptor2, 6, q1_2.a, cover);
        }
        if (output.m(descriptor2) || coverBig != null) {
            output.d(descriptor2, 7, q1_2.a, coverBig);
        }
        output.endStructure(descriptor2);
    }

    @Override
    public final tf.c_2[] typeParametersSerializers() {
        return xf.b1_2.b;
    }
}
