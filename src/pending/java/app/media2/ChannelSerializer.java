/*
 * Converts Channel objects to and from any kotlinx.serialization format by describing their 25
 * fields as indexed elements. The static descriptor fixes each element's name, index and whether
 * input may omit it. childSerializers supplies a serializer per index, and deserialize reads
 * elements by those indices, recording the ones that arrived in a bit mask passed to the Channel
 * constructor. serialize leaves the writing of elements to Channel itself. One index numbering
 * runs through the descriptor, childSerializers, both decode paths and the mask bits, so adding or
 * reordering a field means changing all of them together.
 */
package app.media2;

import app.errors.SerializationErrors;
import app.serialization.NullableSerializers;
import com.evvatra.brariren.data.database.model.Channel;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for {@link Channel}.
 */
public final class ChannelSerializer implements GeneratedSerializer {
    /**
     * This initializer runs before the static block below, which hands this instance to the
     * descriptor. Every caller, ChannelSerializerProvider included, shares this one instance.
     */
    public static final ChannelSerializer INSTANCE = new ChannelSerializer();

    private static final SerialDescriptor descriptor;

    static {
        // The 25 is the element count. It must equal the number of addElement calls that follow
        // and the length of the childSerializers array.
        PluginGeneratedSerialDescriptor descriptor$ = new PluginGeneratedSerialDescriptor(
                "com.evvatra.brariren.data.database.model.Channel",
                INSTANCE,
                25
        );
        // The boolean marks an element as optional. Only url, category, title and playlistUrl are
        // required; the other 21 may be left out of the input, which is why the decode loop gives
        // every field a starting value.
        descriptor$.addElement("url", false);
        descriptor$.addElement("category", false);
        descriptor$.addElement("title", false);
        descriptor$.addElement("cover", true);
        descriptor$.addElement("playlistUrl", false);
        descriptor$.addElement("licenseType", true);
        descriptor$.addElement("licenseKey", true);
        descriptor$.addElement("id", true);
        descriptor$.addElement("favourite", true);
        descriptor$.addElement("hidden", true);
        descriptor$.addElement("seen", true);
        descriptor$.addElement("relationId", true);
        descriptor$.addElement("contentType", true);
        descriptor$.addElement("seriesKey", true);
        descriptor$.addElement("titleNorm", true);
        descriptor$.addElement("xtreamRating", true);
        descriptor$.addElement("xtreamYear", true);
        descriptor$.addElement("xtreamBackdrop", true);
        descriptor$.addElement("recentlyAddedAt", true);
        descriptor$.addElement("categoryOrder", true);
        descriptor$.addElement("isSeparator", true);
        descriptor$.addElement("cleanTitle", true);
        descriptor$.addElement("playlistId", true);
        descriptor$.addElement("providerTmdbId", true);
        descriptor$.addElement("catchupDays", true);
        descriptor = descriptor$;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Each element's serializer goes at that element's index. Fields that may hold null are
        // wrapped with NullableSerializers.nullable, while primitives and non-null strings use the
        // plain instances: index 15 (xtreamRating) gets a nullable Float, but index 19
        // (categoryOrder) gets a plain Int.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer coverSerializer = NullableSerializers.nullable(stringSerializer);
        KSerializer licenseTypeSerializer = NullableSerializers.nullable(stringSerializer);
        KSerializer licenseKeySerializer = NullableSerializers.nullable(stringSerializer);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        KSerializer relationIdSerializer = NullableSerializers.nullable(stringSerializer);
        KSerializer seriesKeySerializer = NullableSerializers.nullable(stringSerializer);
        KSerializer titleNormSerializer = NullableSerializers.nullable(stringSerializer);
        KSerializer xtreamRatingSerializer = NullableSerializers.nullable(FloatSerializer.INSTANCE);
        KSerializer xtreamYearSerializer = NullableSerializers.nullable(intSerializer);
        KSerializer xtreamBackdropSerializer = NullableSerializers.nullable(stringSerializer);
        KSerializer recentlyAddedAtSerializer = NullableSerializers.nullable(longSerializer);
        KSerializer cleanTitleSerializer = NullableSerializers.nullable(stringSerializer);
        KSerializer providerTmdbIdSerializer = NullableSerializers.nullable(intSerializer);
        // Slots follow the addElement order. contentType at 12 gets the plain String serializer,
        // matching the decodeStringElement call deserialize uses for that index.
        KSerializer[] serializers = new KSerializer[25];
        serializers[0] = stringSerializer;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        serializers[3] = coverSerializer;
        serializers[4] = stringSerializer;
        serializers[5] = licenseTypeSerializer;
        serializers[6] = licenseKeySerializer;
        serializers[7] = intSerializer;
        // One Boolean serializer fills slots 8, 9 and 20 (favourite, hidden, isSeparator).
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        serializers[8] = booleanSerializer;
        serializers[9] = booleanSerializer;
        serializers[10] = longSerializer;
        serializers[11] = relationIdSerializer;
        serializers[12] = stringSerializer;
        serializers[13] = seriesKeySerializer;
        serializers[14] = titleNormSerializer;
        serializers[15] = xtreamRatingSerializer;
        serializers[16] = xtreamYearSerializer;
        serializers[17] = xtreamBackdropSerializer;
        serializers[18] = recentlyAddedAtSerializer;
        serializers[19] = intSerializer;
        serializers[20] = booleanSerializer;
        serializers[21] = cleanTitleSerializer;
        serializers[22] = longSerializer;
        serializers[23] = providerTmdbIdSerializer;
        serializers[24] = intSerializer;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        // Every element is read through this CompositeDecoder with the same descriptor, and the
        // endStructure call further down closes it.
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        // Bit i is set once element i has been read. Reading only url, title and id sets bits 0, 2
        // and 7, giving 1 + 4 + 128 = 133.
        int mask = 0;
        String url;
        String category;
        String title;
        String cover;
        String playlistUrl;
        String licenseType;
        String licenseKey;
        int id;
        boolean favourite;
        boolean hidden;
        long seen;
        String relationId;
        String contentType;
        String seriesKey;
        String titleNorm;
        Float xtreamRating;
        Integer xtreamYear;
        String xtreamBackdrop;
        Long recentlyAddedAt;
        int categoryOrder;
        boolean isSeparator;
        String cleanTitle;
        long playlistId;
        Integer providerTmdbId;
        int catchupDays;
        // decodeSequentially is true when the format promises every element in declaration order.
        // Each field is then read straight by its index, with no index loop and no previous value.
        if (beginStructure.decodeSequentially()) {
            url = beginStructure.decodeStringElement(descriptor2, 0);
            category = beginStructure.decodeStringElement(descriptor2, 1);
            title = beginStructure.decodeStringElement(descriptor2, 2);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Nullable elements go through the nullable-aware call with a null previous value,
            // since nothing has been read yet.
            cover = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 3, stringSerializer, null);
            playlistUrl = beginStructure.decodeStringElement(descriptor2, 4);
            licenseType = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 5, stringSerializer, null);
            licenseKey = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 6, stringSerializer, null);
            id = beginStructure.decodeIntElement(descriptor2, 7);
            favourite = beginStructure.decodeBooleanElement(descriptor2, 8);
            hidden = beginStructure.decodeBooleanElement(descriptor2, 9);
            seen = beginStructure.decodeLongElement(descriptor2, 10);
            relationId = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 11, stringSerializer, null);
            contentType = beginStructure.decodeStringElement(descriptor2, 12);
            seriesKey = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 13, stringSerializer, null);
            titleNorm = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 14, stringSerializer, null);
            xtreamRating = (Float) beginStructure.decodeNullableSerializableElement(descriptor2, 15, FloatSerializer.INSTANCE, null);
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            xtreamYear = (Integer) beginStructure.decodeNullableSerializableElement(descriptor2, 16, intSerializer, null);
            xtreamBackdrop = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 17, stringSerializer, null);
            recentlyAddedAt = (Long) beginStructure.decodeNullableSerializableElement(descriptor2, 18, LongSerializer.INSTANCE, null);
            categoryOrder = beginStructure.decodeIntElement(descriptor2, 19);
            isSeparator = beginStructure.decodeBooleanElement(descriptor2, 20);
            cleanTitle = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 21, stringSerializer, null);
            playlistId = beginStructure.decodeLongElement(descriptor2, 22);
            providerTmdbId = (Integer) beginStructure.decodeNullableSerializableElement(descriptor2, 23, intSerializer, null);
            // The 33554431 set next is 2 to the 25th minus 1, which sets bits 0 through 24.
            catchupDays = beginStructure.decodeIntElement(descriptor2, 24);
            // all 25 fields present
            mask = 33554431;
        } else {
            // For input that may skip or reorder elements, every field starts at null, 0 or false,
            // and only elements that arrive overwrite them; the mask tells read values apart from
            // these starting values.
            boolean more = true;
            id = 0;
            favourite = false;
            catchupDays = 0;
            recentlyAddedAt = null;
            xtreamBackdrop = null;
            xtreamRating = null;
            titleNorm = null;
            seriesKey = null;
            licenseKey = null;
            relationId = null;
            xtreamYear = null;
            licenseType = null;
            cover = null;
            cleanTitle = null;
            url = null;
            category = null;
            title = null;
            playlistUrl = null;
            contentType = null;
            providerTmdbId = null;
            playlistId = 0L;
            seen = 0L;
            isSeparator = false;
            hidden = false;
            categoryOrder = 0;
            while (more) {
                // decodeElementIndex returns the index of the next element present, or -1 once the
                // structure has no more, which ends the loop.
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                switch (decodeElementIndex) {
                    case -1:
                        more = false;
                        break;
                    case 0:
                        // Each case reads with the call its type needs and ORs in 1 shifted left
                        // by the index, so case 12 adds 4096.
                        url = beginStructure.decodeStringElement(descriptor2, 0);
                        mask |= 1;
                        break;
                    case 1:
                        category = beginStructure.decodeStringElement(descriptor2, 1);
                        mask |= 2;
                        break;
                    case 2:
                        title = beginStructure.decodeStringElement(descriptor2, 2);
                        mask |= 4;
                        break;
                    case 3:
                        // The value already held for this field is passed as the previous value,
                        // so a repeated element reaches the decoder with the earlier value.
                        cover = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, cover);
                        mask |= 8;
                        break;
                    case 4:
                        playlistUrl = beginStructure.decodeStringElement(descriptor2, 4);
                        mask |= 16;
                        break;
                    case 5:
                        licenseType = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, licenseType);
                        mask |= 32;
                        break;
                    case 6:
                        licenseKey = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 6, StringSerializer.INSTANCE, licenseKey);
                        mask |= 64;
                        break;
                    case 7:
                        id = beginStructure.decodeIntElement(descriptor2, 7);
                        mask |= 128;
                        break;
                    case 8:
                        favourite = beginStructure.decodeBooleanElement(descriptor2, 8);
                        mask |= 256;
                        break;
                    case 9:
                        hidden = beginStructure.decodeBooleanElement(descriptor2, 9);
                        mask |= 512;
                        break;
                    case 10:
                        seen = beginStructure.decodeLongElement(descriptor2, 10);
                        mask |= 1024;
                        break;
                    case 11:
                        relationId = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 11, StringSerializer.INSTANCE, relationId);
                        mask |= 2048;
                        break;
                    case 12:
                        contentType = beginStructure.decodeStringElement(descriptor2, 12);
                        mask |= 4096;
                        break;
                    case 13:
                        seriesKey = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 13, StringSerializer.INSTANCE, seriesKey);
                        mask |= 8192;
                        break;
                    case 14:
                        titleNorm = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 14, StringSerializer.INSTANCE, titleNorm);
                        mask |= 16384;
                        break;
                    case 15:
                        xtreamRating = (Float) beginStructure.decodeNullableSerializableElement(descriptor2, 15, FloatSerializer.INSTANCE, xtreamRating);
                        mask |= 32768;
                        break;
                    case 16:
                        xtreamYear = (Integer) beginStructure.decodeNullableSerializableElement(descriptor2, 16, IntSerializer.INSTANCE, xtreamYear);
                        mask |= 65536;
                        break;
                    case 17:
                        xtreamBackdrop = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 17, StringSerializer.INSTANCE, xtreamBackdrop);
                        mask |= 131072;
                        break;
                    case 18:
                        recentlyAddedAt = (Long) beginStructure.decodeNullableSerializableElement(descriptor2, 18, LongSerializer.INSTANCE, recentlyAddedAt);
                        mask |= 262144;
                        break;
                    case 19:
                        categoryOrder = beginStructure.decodeIntElement(descriptor2, 19);
                        mask |= 524288;
                        break;
                    case 20:
                        isSeparator = beginStructure.decodeBooleanElement(descriptor2, 20);
                        mask |= 1048576;
                        break;
                    case 21:
                        cleanTitle = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 21, StringSerializer.INSTANCE, cleanTitle);
                        mask |= 2097152;
                        break;
                    case 22:
                        playlistId = beginStructure.decodeLongElement(descriptor2, 22);
                        mask |= 4194304;
                        break;
                    case 23:
                        providerTmdbId = (Integer) beginStructure.decodeNullableSerializableElement(descriptor2, 23, IntSerializer.INSTANCE, providerTmdbId);
                        mask |= 8388608;
                        break;
                    case 24:
                        catchupDays = beginStructure.decodeIntElement(descriptor2, 24);
                        mask |= 16777216;
                        break;
                    default:
                        // Any index outside 0 to 24 goes to unknownElement. The method then
                        // returns null without reaching endStructure or building a Channel.
                        SerializationErrors.unknownElement(decodeElementIndex);
                        return null;
                }
            }
        }
        // Runs after either decode path and before the Channel is built.
        beginStructure.endStructure(descriptor2);
        // mask comes first, so the constructor receives which of the 25 fields were read along
        // with the values; the final argument is always null.
        return new Channel(mask, url, category, title, cover, playlistUrl, licenseType, licenseKey, id, favourite,
                hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop,
                recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Returns the single descriptor built in the static block, so every read and write uses
        // the same element indices.
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Any value that is not a Channel fails this cast with ClassCastException before anything
        // is written.
        Channel self = (Channel) value;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(descriptor2);
        // Channel's own write method writes each field between beginStructure and endStructure, on
        // the same encoder and descriptor.
        Channel.write$Self$data_release(self, output, descriptor2);
        output.endStructure(descriptor2);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // An empty array, because this serializer takes no type-argument serializers.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
