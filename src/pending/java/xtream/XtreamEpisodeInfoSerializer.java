/*
 * Converts XtreamEpisodeInfo objects to and from a structured encoding of seven nullable elements.
 * Index 5 is held as an Integer and the other six as Strings. A single static descriptor, built
 * once, fixes each element's name and index, and childSerializers, deserialize and serialize all
 * address elements by those same indices, so all three must stay in step with the registration
 * order. deserialize either reads every slot in order or loops over whatever indices the decoder
 * reports, records each slot it sees as a bit in a mask, and hands the mask with the values to the
 * XtreamEpisodeInfo constructor. serialize writes a slot back when it is non-null or when the
 * encoder's m check is true.
 */
package xtream;

import xf.q1_2;

public final class XtreamEpisodeInfoSerializer implements xf.d0_2 {
    /**
     * Single instance returned by the companion's serializer(). It is declared before the static
     * block, and static initializers run in text order, so the descriptor receives a non-null
     * INSTANCE.
     */
    public static final XtreamEpisodeInfoSerializer INSTANCE = new XtreamEpisodeInfoSerializer();

    /**
     * Shared by every call. Element indices 0 to 6 follow the order of the j registrations in the
     * static block.
     */
    private static final vf.e_2 descriptor;

    static {
        // The count 7 must equal the number of registrations that follow. Each registration's
        // position becomes its index in deserialize and serialize; for example "duration_secs" is
        // index 5.
        xf.d1_2 serialDesc = new xf.d1_2("com.evvatra.brariren.data.parser.xtream.XtreamEpisodeInfo", INSTANCE, 7);
        serialDesc.j("name", true);
        serialDesc.j("overview", true);
        serialDesc.j("air_date", true);
        serialDesc.j("rating", true);
        serialDesc.j("movie_image", true);
        serialDesc.j("duration_secs", true);
        serialDesc.j("duration", true);
        descriptor = serialDesc;
    }

    /**
     * Returns one entry per element in index order, each passed through t4.j.i. Index 5 uses
     * xf.l0_2.a and the rest use q1_2.a, matching the serializers deserialize reads with.
     */
    @Override
    public final tf.c_2[] childSerializers() {
        q1_2 stringSerializer = q1_2.a;
        return new tf.c_2[]{t4.j.i(stringSerializer), t4.j.i(stringSerializer), t4.j.i(stringSerializer), t4.j.i(stringSerializer), t4.j.i(stringSerializer), t4.j.i(xf.l0_2.a), t4.j.i(stringSerializer)};
    }

    @Override
    public final Object deserialize(wf.d_2 decoder) {
        // A local copy of the static descriptor, passed to beginStructure, to every element read
        // and to endStructure, so all of them see the same element layout.
        vf.e_2 descriptor2 = descriptor;
        wf.b_2 input = decoder.beginStructure(descriptor2);
        // In the sequential case all seven elements are read in index order with no index lookups,
        // so mask is set to 127, which is bits 0 to 6 all on.
        boolean decodeSequentially = input.decodeSequentially();
        String name = null;
        String duration;
        // one bit per element that was present in the input
        int mask;
        Integer durationSecs;
        String rating;
        String movieImage;
        String airDate;
        String overview;
        if (decodeSequentially) {
            q1_2 stringSerializer = q1_2.a;
            name = (String) input.decodeNullableSerializableElement(descriptor2, 0, stringSerializer, null);
            overview = (String) input.decodeNullableSerializableElement(descriptor2, 1, stringSerializer, null);
            airDate = (String) input.decodeNullableSerializableElement(descriptor2, 2, stringSerializer, null);
            rating = (String) input.decodeNullableSerializableElement(descriptor2, 3, stringSerializer, null);
            movieImage = (String) input.decodeNullableSerializableElement(descriptor2, 4, stringSerializer, null);
            // Slot 5 alone is read with xf.l0_2.a and cast to Integer; every other slot is read
            // with q1_2.a as a String.
            durationSecs = (Integer) input.decodeNullableSerializableElement(descriptor2, 5, xf.l0_2.a, null);
            duration = (String) input.decodeNullableSerializableElement(descriptor2, 6, stringSerializer, null);
            mask = 127;
        } else {
            // Every local starts null and mask starts at 0, so a field missing from the input
            // stays null with its bit clear.
            boolean reading = true;
            mask = 0;
            duration = null;
            overview = null;
            airDate = null;
            rating = null;
            movieImage = null;
            durationSecs = null;
            // Loops until decodeElementIndex yields -1. For example, input with only name and
            // duration gives mask 1 | 64 = 65.
            while (reading) {
                int elementIndex = input.decodeElementIndex(descriptor2);
                switch (elementIndex) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The current value is passed as the old value, so a repeated key is
                        // decoded with the earlier result available rather than null.
                        name = (String) input.decodeNullableSerializableElement(descriptor2, 0, q1_2.a, name);
                        mask |= 1;
                        break;
                    case 1:
                        overview = (String) input.decodeNullableSerializableElement(descriptor2, 1, q1_2.a, overview);
                        mask |= 2;
                        break;
                    case 2:
                        airDate = (String) input.decodeNullableSerializableElement(descriptor2, 2, q1_2.a, airDate);
                        mask |= 4;
                        break;
                    case 3:
                        rating = (String) input.decodeNullableSerializableElement(descriptor2, 3, q1_2.a, rating);
                        mask |= 8;
                        break;
                    case 4:
                        movieImage = (String) input.decodeNullableSerializableElement(descriptor2, 4, q1_2.a, movieImage);
                        mask |= 16;
                        break;
                    case 5:
                        durationSecs = (Integer) input.decodeNullableSerializableElement(descriptor2, 5, xf.l0_2.a, durationSecs);
                        mask |= 32;
                        break;
                    case 6:
                        duration = (String) input.decodeNullableSerializableElement(descriptor2, 6, q1_2.a, duration);
                        mask |= 64;
                        break;
                    // An index outside 0 to 6 is passed to d0_2.c, and the method then returns
                    // null without building an XtreamEpisodeInfo.
                    default:
                        // unknown element index
                        androidx.recyclerview.widget.d0_2.c(elementIndex);
                        return null;
                }
            }
        }
        input.endStructure(descriptor2);
        // The mask goes first, followed by the values in descriptor index order 0 to 6.
        return new XtreamEpisodeInfo(mask, name, overview, airDate, rating, movieImage, durationSecs, duration);
    }

    @Override
    public final vf.e_2 getDescriptor() {
        return descriptor;
    }

    /**
     * Copies all fields into locals, then writes indices 0 to 6 in order between beginStructure
     * and endStructure. With m false, an object holding only a rating emits just index 3.
     */
    @Override
    public final void serialize(wf.e_2 encoder, Object obj) {
        XtreamEpisodeInfo self = (XtreamEpisodeInfo) obj;

        String duration = self.duration;
        Integer durationSecs = self.durationSecs;
        String movieImage = self.movieImage;
        String rating = self.rating;
        String airDate = self.airDate;
        String overview = self.overview;
        String name = self.name;

        vf.e_2 serialDesc = descriptor;
        // Every element write and the closing endStructure go to this returned encoder, not to the
        // outer one.
        wf.c_2 beginStructure = encoder.beginStructure(serialDesc);

        if (beginStructure.m(serialDesc) || name != null) {
            beginStructure.d(serialDesc, 0, q1_2.a, name);
        }
        if (beginStructure.m(serialDesc) || overview != null) {
            beginStructure.d(serialDesc, 1, q1_2.a, overview);
        }
        if (beginStructure.m(serialDesc) || airDate != null) {
            beginStructure.d(serialDesc, 2, q1_2.a, airDate);
        }
        if (beginStructure.m(serialDesc) || rating != null) {
            beginStructure.d(serialDesc, 3, q1_2.a, rating);
        }
        if (beginStructure.m(serialDesc) || movieImage != null) {
            beginStructure.d(serialDesc, 4, q1_2.a, movieImage);
        }
        if (beginStructure.m(serialDesc) || durationSecs != null) {
            beginStructure.d(serialDesc, 5, xf.l0_2.a, durationSecs);
        }
        if (beginStructure.m(serialDesc) || duration != null) {
            beginStructure.d(serialDesc, 6, q1_2.a, duration);
        }

        beginStructure.endStructure(serialDesc);
    }

    @Override
    public final tf.c_2[] typeParametersSerializers() {
        return xf.b1_2.b;
    }
}
