/*
 * Converts TmdbCache records to and from a structured encoding through one shared singleton. A
 * static block builds a descriptor of 13 named elements, each with a boolean flag.
 * childSerializers supplies a serializer for each element index, and deserialize and serialize
 * both use the same descriptor. deserialize reads the elements either in fixed order or by looping
 * over indices reported by the decoder, records which elements it read in a bitmask, and passes
 * that mask to the TmdbCache constructor. serialize leaves writing the fields to TmdbCache itself.
 */
package app.model;

import com.evvatra.brariren.data.database.model.TmdbCache;

import descriptors.SerialDescriptor;
import encoding.CompositeDecoder;
import encoding.CompositeEncoder;
import encoding.Decoder;
import encoding.Encoder;
import mappers.ChannelMapperKt;
import serialization.ClassDescriptorBuilder;
import serialization.FloatSerializer;
import serialization.IntSerializer;
import serialization.LongSerializer;
import serialization.ObjectSerializer;
import serialization.SerialFieldsHelper;
import serialization.StringSerializer;
import serializers.ChannelItem;

public final class TmdbCacheSerializer implements ObjectSerializer {
    /**
     * INSTANCE is declared above the static block, so it is initialized before the descriptor
     * builder receives it.
     */
    public static final TmdbCacheSerializer INSTANCE = new TmdbCacheSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count 13 must match the number of addElement calls and the length of
        // childSerializers. The order of these calls fixes the element indices 0 to 12 used
        // throughout this class.
        ClassDescriptorBuilder builder = new ClassDescriptorBuilder(
                "com.evvatra.brariren.data.database.model.TmdbCache", INSTANCE, 13);
        builder.addElement("id", true);
        builder.addElement("channelId", false);
        builder.addElement("tmdbId", false);
        builder.addElement("contentType", false);
        builder.addElement("responseJson", false);
        builder.addElement("posterUrl", true);
        builder.addElement("backdropUrl", true);
        builder.addElement("voteAverage", true);
        builder.addElement("year", true);
        builder.addElement("genres", true);
        builder.addElement("overview", true);
        builder.addElement("lastUpdated", true);
        builder.addElement("fetchPriority", true);
        descriptor = builder;
    }

    /**
     * Entries must follow the descriptor indices. For example, index 5 posterUrl and index 6
     * backdropUrl are nullable strings, while index 9 genres is a non-null string, matching how
     * deserialize reads each element.
     */
    @Override
    public final ChannelItem[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        ChannelItem nullableStringSerializer = ChannelMapperKt.nullable(stringSerializer);
        ChannelItem nullableStringSerializer2 = ChannelMapperKt.nullable(stringSerializer);
        ChannelItem nullableIntSerializer = ChannelMapperKt.nullable(intSerializer);
        ChannelItem nullableOverviewSerializer = ChannelMapperKt.nullable(stringSerializer);
        return new ChannelItem[]{
                LongSerializer.INSTANCE,
                intSerializer,
                intSerializer,
                stringSerializer,
                stringSerializer,
                nullableStringSerializer,
                nullableStringSerializer2,
                FloatSerializer.INSTANCE,
                nullableIntSerializer,
                stringSerializer,
                nullableOverviewSerializer,
                LongSerializer.INSTANCE,
                intSerializer
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = TmdbCacheSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // In sequential mode the decoder supplies the elements in descriptor order, so each
        // element is read directly by its index without the index loop.
        boolean decodeSequentially = composite.decodeSequentially();
        String contentType = null;
        int channelId;
        String overview;
        Integer year;
        int fetchPriority;
        String genres;
        float voteAverage;
        String backdropUrl;
        String posterUrl;
        // bit i is set once element i has been read
        int seenMask;
        String responseJson;
        int tmdbId;
        long id;
        long lastUpdated;
        if (decodeSequentially) {
            id = composite.decodeLongElement(descriptor, 0);
            channelId = composite.decodeIntElement(descriptor, 1);
            tmdbId = composite.decodeIntElement(descriptor, 2);
            contentType = composite.decodeStringElement(descriptor, 3);
            responseJson = composite.decodeStringElement(descriptor, 4);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            posterUrl = (String) composite.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null);
            backdropUrl = (String) composite.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null);
            voteAverage = composite.decodeFloatElement(descriptor, 7);
            year = (Integer) composite.decodeNullableSerializableElement(descriptor, 8, IntSerializer.INSTANCE, null);
            genres = composite.decodeStringElement(descriptor, 9);
            overview = (String) composite.decodeNullableSerializableElement(descriptor, 10, stringSerializer, null);
            lastUpdated = composite.decodeLongElement(descriptor, 11);
            fetchPriority = composite.decodeIntElement(descriptor, 12);
            // 8191 is 2^13 - 1, so bits 0 through 12 are all set, because this branch reads all
            // thirteen elements.
            seenMask = 8191;
        } else {
            // In indexed mode, any element that never appears keeps these placeholder values and
            // leaves its bit clear in seenMask.
            voteAverage = 0.0F;
            responseJson = null;
            overview = null;
            year = null;
            genres = null;
            boolean reading = true;
            channelId = 0;
            seenMask = 0;
            fetchPriority = 0;
            tmdbId = 0;
            id = 0L;
            lastUpdated = 0L;
            backdropUrl = null;
            posterUrl = null;
            while (reading) {
                // -1 marks the end of the structure. An index above 12 is unknown and goes to the
                // default branch.
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        id = composite.decodeLongElement(descriptor, 0);
                        seenMask |= 1;
                        continue;
                    case 1:
                        channelId = composite.decodeIntElement(descriptor, 1);
                        seenMask |= 2;
                        continue;
                    case 2:
                        tmdbId = composite.decodeIntElement(descriptor, 2);
                        seenMask |= 4;
                        continue;
                    case 3:
                        contentType = composite.decodeStringElement(descriptor, 3);
                        seenMask |= 8;
                        continue;
                    case 4:
                        responseJson = composite.decodeStringElement(descriptor, 4);
                        seenMask |= 0x10;
                        continue;
                    case 5:
                        // The value decoded so far is passed as the previous-value argument. If an
                        // index repeats, the decoder therefore receives the earlier result.
                        posterUrl = (String) composite.decodeNullableSerializableElement(
                                descriptor, 5, StringSerializer.INSTANCE, posterUrl);
                        seenMask |= 0x20;
                        continue;
                    case 6:
                        backdropUrl = (String) composite.decodeNullableSerializableElement(
                                descriptor, 6, StringSerializer.INSTANCE, backdropUrl);
                        seenMask |= 0x40;
                        continue;
                    case 7:
                        voteAverage = composite.decodeFloatElement(descriptor, 7);
                        seenMask |= 0x80;
                        continue;
                    case 8:
                        year = (Integer) composite.decodeNullableSerializableElement(
                                descriptor, 8, IntSerializer.INSTANCE, year);
                        seenMask |= 0x100;
                        continue;
                    case 9:
                        genres = composite.decodeStringElement(descriptor, 9);
                        seenMask |= 0x200;
                        continue;
                    case 10:
                        overview = (String) composite.decodeNullableSerializableElement(
                                descriptor, 10, StringSerializer.INSTANCE, overview);
                        seenMask |= 0x400;
                        continue;
                    case 11:
                        lastUpdated = composite.decodeLongElement(descriptor, 11);
                        seenMask |= 0x800;
                        continue;
                    case 12:
                        fetchPriority = composite.decodeIntElement(descriptor, 12);
                        seenMask |= 0x1000;
                        continue;
                    default:
                        // An index outside 0 to 12 is handed to this call. deserialize then
                        // returns null instead of a TmdbCache and skips endStructure.
                        androidx.recyclerview.widget.d0_2.c(index);
                        return null;
                }
            }
        }
        // Reached from both branches once all elements have been read, and before the object is
        // built.
        composite.endStructure(descriptor);
        // seenMask tells the constructor which elements were present. For example, input with only
        // channelId, tmdbId, contentType and responseJson gives 2|4|8|0x10 = 30.
        return new TmdbCache(seenMask, id, channelId, tmdbId, contentType, responseJson, posterUrl, backdropUrl,
                voteAverage, year, genres, overview, lastUpdated, fetchPriority, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // value must be a TmdbCache; any other type fails at this cast with ClassCastException.
        TmdbCache cache = (TmdbCache) value;
        SerialDescriptor descriptor = TmdbCacheSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // Encoding of the individual fields is delegated to TmdbCache, which receives the open
        // composite encoder and this same descriptor.
        TmdbCache.write$Self$data_release(cache, beginStructure, descriptor);
        beginStructure.endStructure(descriptor);
    }

    /**
     * TmdbCache has no type parameters, so the shared empty array is returned.
     */
    @Override
    public final ChannelItem[] typeParametersSerializers() {
        return SerialFieldsHelper.EMPTY_ARRAY;
    }
}
