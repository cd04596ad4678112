/*
 * Converts XtreamEpisodeInfo objects to and from any kotlinx.serialization format as a structure
 * of seven optional, nullable elements: strings at indices 0 to 4 and 6, and an integer at index
 * 5. A single static descriptor fixes the key names and their indices, and childSerializers,
 * deserialize and serialize all address elements by those same indices, so the four lists must be
 * edited together. Decoding builds a presence bit mask alongside the values and passes it to the
 * XtreamEpisodeInfo constructor. Encoding leaves out null fields unless enc.j(desc) is true.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class XtreamEpisodeInfoSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block so it is already set when the block passes it to the
     * descriptor; with the order swapped the descriptor would receive null.
     */
    public static final XtreamEpisodeInfoSerializer INSTANCE = new XtreamEpisodeInfoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The count 7 must equal the number of addElement calls below, and each call's position
        // becomes the element index used by every other method.
        PluginGeneratedSerialDescriptor descriptor2 =
                new PluginGeneratedSerialDescriptor(
                        "com.evvatra.brariren.data.parser.xtream.XtreamEpisodeInfo", INSTANCE, 7);
        // Every element is added with the optional flag set to true, so input that lacks a key
        // still decodes and leaves that value null with its bit clear.
        descriptor2.addElement("name", true);
        descriptor2.addElement("overview", true);
        descriptor2.addElement("air_date", true);
        descriptor2.addElement("rating", true);
        descriptor2.addElement("movie_image", true);
        descriptor2.addElement("duration_secs", true);
        descriptor2.addElement("duration", true);
        descriptor = descriptor2;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Each array position must match the element index in the descriptor; for example position
        // 5, duration_secs, is the only integer serializer here.
        StringSerializer stringType = StringSerializer.INSTANCE;
        return new KSerializer[]{
                BuiltinSerializersKt.getNullable(stringType),
                BuiltinSerializersKt.getNullable(stringType),
                BuiltinSerializersKt.getNullable(stringType),
                BuiltinSerializersKt.getNullable(stringType),
                BuiltinSerializersKt.getNullable(stringType),
                BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(stringType)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder2) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder dec = decoder2.beginStructure(desc);
        String name = null;
        String duration;
        // bit mask of the elements that were present in the input
        int bits;
        Integer durationSecs;
        String rating;
        String movieImage;
        String airDate;
        String overview;
        // A format that decodes sequentially supplies every element in index order, so each one is
        // read once with no previous value.
        if (dec.decodeSequentially()) {
            StringSerializer stringType2 = StringSerializer.INSTANCE;
            name = (String) dec.decodeNullableSerializableElement(desc, 0, stringType2, null);
            overview = (String) dec.decodeNullableSerializableElement(desc, 1, stringType2, null);
            airDate = (String) dec.decodeNullableSerializableElement(desc, 2, stringType2, null);
            rating = (String) dec.decodeNullableSerializableElement(desc, 3, stringType2, null);
            movieImage = (String) dec.decodeNullableSerializableElement(desc, 4, stringType2, null);
            durationSecs = (Integer) dec.decodeNullableSerializableElement(desc, 5, IntSerializer.INSTANCE, null);
            duration = (String) dec.decodeNullableSerializableElement(desc, 6, stringType2, null);
            // Marks all seven elements as present: 127 is 2^7 - 1, the low seven bits set.
            bits = 127;
        } else {
            // Otherwise keys may come in any order or be absent, so each local starts null and the
            // loop asks for the next index until the decoder reports -1.
            int continueDecoding = 1;
            bits = 0;
            duration = null;
            overview = null;
            airDate = null;
            rating = null;
            movieImage = null;
            durationSecs = null;
            while (continueDecoding != 0) {
                int index = dec.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        continueDecoding = 0;
                        break;
                    // Each case passes the value decoded so far as the previous value, overwrites
                    // the local with the result so a repeated key keeps the last one, and sets bit
                    // 1 << index; rating at index 3 sets 8.
                    case 0:
                        name = (String) dec.decodeNullableSerializableElement(
                                desc, 0, StringSerializer.INSTANCE, name);
                        bits |= 1;
                        break;
                    case 1:
                        overview = (String) dec.decodeNullableSerializableElement(
                                desc, 1, StringSerializer.INSTANCE, overview);
                        bits |= 2;
                        break;
                    case 2:
                        airDate = (String) dec.decodeNullableSerializableElement(
                                desc, 2, StringSerializer.INSTANCE, airDate);
                        bits |= 4;
                        break;
                    case 3:
                        rating = (String) dec.decodeNullableSerializableElement(
                                desc, 3, StringSerializer.INSTANCE, rating);
                        bits |= 8;
                        break;
                    case 4:
                        movieImage = (String) dec.decodeNullableSerializableElement(
                                desc, 4, StringSerializer.INSTANCE, movieImage);
                        bits |= 16;
                        break;
                    case 5:
                        durationSecs = (Integer) dec.decodeNullableSerializableElement(
                                desc, 5, IntSerializer.INSTANCE, durationSecs);
                        bits |= 32;
                        break;
                    case 6:
                        duration = (String) dec.decodeNullableSerializableElement(
                                desc, 6, StringSerializer.INSTANCE, duration);
                        bits |= 64;
                        break;
                    // An index outside 0 to 6 goes to CoroutineErrors.unknownElementIndex; if that
                    // call returns, deserialize returns null without calling endStructure.
                    default:
                        CoroutineErrors.unknownElementIndex(index);
                        return null;
                }
            }
        }
        dec.endStructure(desc);
        // The mask comes first, ahead of the values in descriptor order; input holding only name
        // and duration gives bits = 1 | 64 = 65.
        return new XtreamEpisodeInfo(
                bits,
                name,
                overview,
                airDate,
                rating,
                movieImage,
                durationSecs,
                duration
        );
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Returns the one static descriptor, so every method sees the same element names and
        // indices.
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast expects an XtreamEpisodeInfo, and any other value raises ClassCastException.
        XtreamEpisodeInfo self = (XtreamEpisodeInfo) value;
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder enc = encoder.beginStructure(desc);
        // An element is written when enc.j(desc) is true or the field is non-null; otherwise a
        // null field is left out, which the optional descriptor entries accept when decoding.
        if (enc.j(desc) || self.name != null) {
            enc.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, self.name);
        }
        if (enc.j(desc) || self.overview != null) {
            enc.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, self.overview);
        }
        if (enc.j(desc) || self.airDate != null) {
            enc.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, self.airDate);
        }
        if (enc.j(desc) || self.rating != null) {
            enc.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, self.rating);
        }
        if (enc.j(desc) || self.movieImage != null) {
            enc.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, self.movieImage);
        }
        // Index 5 is written with IntSerializer, the same serializer childSerializers and
        // deserialize use for it.
        if (enc.j(desc) || self.durationSecs != null) {
            enc.encodeNullableSerializableElement(desc, 5, IntSerializer.INSTANCE, self.durationSecs);
        }
        if (enc.j(desc) || self.duration != null) {
            enc.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, self.duration);
        }
        enc.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // XtreamEpisodeInfo takes no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
