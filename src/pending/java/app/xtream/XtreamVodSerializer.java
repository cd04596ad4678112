/*
 * Converts an XtreamVod to and from a fifteen-element structure whose elements run from added to
 * tmdb_id. Every element is declared optional, so decoding accepts any subset of keys. It records
 * which ones it saw in a 15-bit mask and hands that mask to the XtreamVod constructor with the
 * values. Encoding skips a null field unless j returns true for the descriptor. The serializer for
 * each index must match across childSerializers, deserialize and serialize: FlexibleIntSerializer
 * for category_id, IntSerializer for num and stream_id, FloatSerializer for rating_5based,
 * FlexibleStringSerializer for tmdb and tmdb_id, and StringSerializer for the rest.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for XtreamVod.
 */
public final class XtreamVodSerializer implements GeneratedSerializer {

    /**
     * This single shared instance is passed into the descriptor by the static block below, so it
     * must be declared before that block.
     */
    public static final XtreamVodSerializer INSTANCE = new XtreamVodSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The order here defines indices 0 to 14, and the bit mask, the switch in deserialize and
        // the order of writes in serialize all depend on it; inserting an element shifts every
        // later index.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.parser.xtream.XtreamVod", INSTANCE, 15);
        // The true flag on every element lets decoding succeed when that key is absent from the
        // input.
        pluginDescriptor.addElement("added", true);
        pluginDescriptor.addElement("category_id", true);
        pluginDescriptor.addElement("container_extension", true);
        pluginDescriptor.addElement("custom_sid", true);
        pluginDescriptor.addElement("direct_source", true);
        pluginDescriptor.addElement("name", true);
        pluginDescriptor.addElement("num", true);
        pluginDescriptor.addElement("rating", true);
        pluginDescriptor.addElement("rating_5based", true);
        pluginDescriptor.addElement("stream_icon", true);
        pluginDescriptor.addElement("stream_id", true);
        pluginDescriptor.addElement("stream_type", true);
        pluginDescriptor.addElement("year", true);
        pluginDescriptor.addElement("tmdb", true);
        pluginDescriptor.addElement("tmdb_id", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Entries follow element order, and the trailing comments name each element; the
        // serializer chosen for each index must match the ones used in deserialize and serialize.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        FlexibleStringSerializer flexStr = FlexibleStringSerializer.INSTANCE;
        FlexibleIntSerializer flexInt = FlexibleIntSerializer.INSTANCE;
        return new KSerializer[]{
                di.l_2.y(stringSerializer), // added
                di.l_2.y(flexInt), // category_id
                di.l_2.y(stringSerializer), // container_extension
                di.l_2.y(stringSerializer), // custom_sid
                di.l_2.y(stringSerializer), // direct_source
                di.l_2.y(stringSerializer), // name
                di.l_2.y(intSerializer), // num
                di.l_2.y(stringSerializer), // rating
                di.l_2.y(FloatSerializer.INSTANCE), // rating_5based
                di.l_2.y(stringSerializer), // stream_icon
                di.l_2.y(intSerializer), // stream_id
                di.l_2.y(stringSerializer), // stream_type
                di.l_2.y(stringSerializer), // year
                di.l_2.y(flexStr), // tmdb
                di.l_2.y(flexStr) // tmdb_id
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean decodeSequentially = compositeDecoder.decodeSequentially();
        // Each field starts as null, so an element that is absent from the input reaches the
        // XtreamVod constructor as null.
        String added = null;
        Integer category_id = null;
        String container_extension = null;
        String custom_sid = null;
        String direct_source = null;
        String name = null;
        Integer num = null;
        String rating = null;
        Float rating_5based = null;
        String stream_icon = null;
        Integer stream_id = null;
        String stream_type = null;
        String year = null;
        String tmdb = null;
        String tmdb_id = null;
        
        // Bit value 1 << i is set when element i has been read; for example, stream_id at index 10
        // sets 0x400.
        int bitMask = 0;
        if (decodeSequentially) {
            StringSerializer strSz = StringSerializer.INSTANCE;
            // In this branch intSz is the flexible int serializer used for category_id, while
            // plainIntSz serves num and stream_id; the local names differ from the loop branch,
            // but the choice for each index is the same.
            FlexibleIntSerializer intSz = FlexibleIntSerializer.INSTANCE;
            IntSerializer plainIntSz = IntSerializer.INSTANCE;
            FlexibleStringSerializer flexStr = FlexibleStringSerializer.INSTANCE;
            
            // Sequential mode reads all fifteen elements once, in declaration order, with null as
            // the previous value.
            added = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 0, strSz, null);
            category_id = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, intSz, null);
            container_extension = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, strSz, null);
            custom_sid = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 3, strSz, null);
            direct_source = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 4, strSz, null);
            name = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 5, strSz, null);
            num = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 6, plainIntSz, null);
            rating = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 7, strSz, null);
            // rating stays a String at index 7, while rating_5based is decoded as a Float at index
            // 8.
            rating_5based = (Float) compositeDecoder.decodeNullableSerializableElement(descriptor, 8, FloatSerializer.INSTANCE, null);
            stream_icon = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 9, strSz, null);
            stream_id = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 10, plainIntSz, null);
            stream_type = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 11, strSz, null);
            year = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 12, strSz, null);
            tmdb = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 13, flexStr, null);
            tmdb_id = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 14, flexStr, null);
            // 0x7FFF has the low fifteen bits set, one for each element, because every element was
            // read.
            bitMask = 0x7FFF;
        } else {
            boolean loop = true;
            while (loop) {
                // -1 ends the loop; any other value is the index of the next element present in
                // the input, in input order.
                int index = compositeDecoder.decodeElementIndex(descriptor);
                switch (index) {
                    case -1: loop = false; break;
                    // Each case passes the value read so far as the previous value and ORs in its
                    // own bit, so reading the same index twice leaves the mask unchanged.
                    case 0: added = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, added); bitMask |= 0x1; break;
                    case 1: category_id = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, FlexibleIntSerializer.INSTANCE, category_id); bitMask |= 0x2; break;
                    case 2: container_extension = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, container_extension); bitMask |= 0x4; break;
                    case 3: custom_sid = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, custom_sid); bitMask |= 0x8; break;
                    case 4: direct_source = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, direct_source); bitMask |= 0x10; break;
                    case 5: name = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, name); bitMask |= 0x20; break;
                    case 6: num = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, num); bitMask |= 0x40; break;
                    case 7: rating = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, rating); bitMask |= 0x80; break;
                    case 8: rating_5based = (Float) compositeDecoder.decodeNullableSerializableElement(descriptor, 8, FloatSerializer.INSTANCE, rating_5based); bitMask |= 0x100; break;
                    case 9: stream_icon = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, stream_icon); bitMask |= 0x200; break;
                    case 10: stream_id = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 10, IntSerializer.INSTANCE, stream_id); bitMask |= 0x400; break;
                    case 11: stream_type = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 11, StringSerializer.INSTANCE, stream_type); bitMask |= 0x800; break;
                    case 12: year = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, year); bitMask |= 0x1000; break;
                    case 13: tmdb = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 13, FlexibleStringSerializer.INSTANCE, tmdb); bitMask |= 0x2000; break;
                    case 14: tmdb_id = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 14, FlexibleStringSerializer.INSTANCE, tmdb_id); bitMask |= 0x4000; break;
                    // An index outside 0 to 14 goes to h6.m_2.c, and deserialize returns null
                    // instead of building an XtreamVod.
                    default: h6.m_2.c(index); return null;
                }
            }
        }
        // endStructure is reached only after the sequential reads, or after the loop has seen -1.
        compositeDecoder.endStructure(descriptor);
        // For example, input that holds only category_id and name passes through cases 1 and 5,
        // giving bitMask 0x2 | 0x20 = 0x22, and the other thirteen fields stay null.
        return new XtreamVod(bitMask, added, category_id, container_extension, custom_sid, direct_source, name, num, rating, rating_5based, stream_icon, stream_id, stream_type, year, tmdb, tmdb_id);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        XtreamVod vod = (XtreamVod) obj;
        SerialDescriptor descriptor = getDescriptor();
        // All writes go through compositeEncoder between this beginStructure call and the
        // endStructure call after index 14.
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        
        // Each element is written when its field is non-null or when j returns true for the
        // descriptor; when j is false, a null added is left out of the output entirely, which its
        // optional flag permits when the data is read back.
        if (compositeEncoder.j(descriptor) || vod.added != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, vod.added);
        }
        // category_id follows the same pattern and is encoded with FlexibleIntSerializer, matching
        // index 1 in childSerializers and deserialize.
        if (compositeEncoder.j(descriptor) || vod.categoryId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, FlexibleIntSerializer.INSTANCE, vod.categoryId);
        }
        if (compositeEncoder.j(descriptor) || vod.containerExtension != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, vod.containerExtension);
        }
        if (compositeEncoder.j(descriptor) || vod.customSid != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, vod.customSid);
        }
        if (compositeEncoder.j(descriptor) || vod.directSource != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, vod.directSource);
        }
        if (compositeEncoder.j(descriptor) || vod.name != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, vod.name);
        }
        if (compositeEncoder.j(descriptor) || vod.num != null) {
            // num uses the plain IntSerializer, unlike category_id; keep index 6 in step across
            // childSerializers, deserialize and this write.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, vod.num);
        }
        if (compositeEncoder.j(descriptor) || vod.rating != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, vod.rating);
        }
        if (compositeEncoder.j(descriptor) || vod.rating5based != null) {
            // rating_5based is the only Float element and is written with FloatSerializer at index
            // 8.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 8, FloatSerializer.INSTANCE, vod.rating5based);
        }
        if (compositeEncoder.j(descriptor) || vod.streamIcon != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, vod.streamIcon);
        }
        if (compositeEncoder.j(descriptor) || vod.streamId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 10, IntSerializer.INSTANCE, vod.streamId);
        }
        if (compositeEncoder.j(descriptor) || vod.streamType != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 11, StringSerializer.INSTANCE, vod.streamType);
        }
        if (compositeEncoder.j(descriptor) || vod.year != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, vod.year);
        }
        if (compositeEncoder.j(descriptor) || vod.tmdb != null) {
            // tmdb and tmdb_id both use FlexibleStringSerializer, at indices 13 and 14.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 13, FlexibleStringSerializer.INSTANCE, vod.tmdb);
        }
        if (compositeEncoder.j(descriptor) || vod.tmdbId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 14, FlexibleStringSerializer.INSTANCE, vod.tmdbId);
        }
        // The writes run in index order 0 to 14, matching the descriptor.
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return ph.z0_2.b;
    }
}
