/*
 * Converts a SeasonEpisode to and from a five-element structure: season, container_extension,
 * episode_num, id and title. The descriptor fixes these indices. The childSerializers, deserialize
 * and serialize methods all use IntSerializer for season and StringSerializer for the other four.
 * Decoding collects the values plus a bit mask of which elements it read, and passes both to the
 * SeasonEpisode constructor. Encoding always writes the four string elements and writes season
 * only under a condition.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for an episode entry of XtreamChannelInfo.
 */
public final class XtreamEpisodeSerializer implements GeneratedSerializer {

    public static final XtreamEpisodeSerializer INSTANCE = new XtreamEpisodeSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Only season is added with the optional flag set to true, which matches the serialize
        // branch that can leave it out; the other four elements are marked required.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.parser.xtream.XtreamChannelInfo.Episode", INSTANCE, 5);
        pluginDescriptor.addElement("season", true);
        pluginDescriptor.addElement("container_extension", false);
        pluginDescriptor.addElement("episode_num", false);
        pluginDescriptor.addElement("id", false);
        pluginDescriptor.addElement("title", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Entries follow element order 0 to 4, one int and then four strings, and deserialize and
        // serialize repeat the same choice for each index.
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{
                di.l_2.y(intSerializer),
                di.l_2.y(stringSerializer),
                di.l_2.y(stringSerializer),
                di.l_2.y(stringSerializer),
                di.l_2.y(stringSerializer)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        // This beginStructure call and the endStructure call near the end bracket all the element
        // reads.
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean decodeSequentially = compositeDecoder.decodeSequentially();
        // num holds the decoded season (element 0), while episodeNumStr holds episode_num (element
        // 2) as a string.
        Integer num = null;
        String extension = null;
        String episodeNumStr = null;
        String id = null;
        String title = null;
        // Bit values 1, 2, 4, 8 and 16 flag elements 0 to 4 in that order.
        int bitMask = 0;
        if (decodeSequentially) {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // In sequential mode each element is read exactly once, in declaration order, with
            // null as the previous value.
            num = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 0, intSerializer, null);
            extension = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null);
            episodeNumStr = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null);
            id = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null);
            title = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null);
            bitMask = 31; // All 5 fields present
        } else {
            boolean loop = true;
            while (loop) {
                // The loop runs until it gets -1; elements may arrive in any order, and each
                // decoded value replaces the one already held for that index.
                int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
                if (decodeElementIndex == -1) {
                    loop = false;
                } else if (decodeElementIndex == 0) {
                    num = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, num);
                    bitMask |= 1;
                } else if (decodeElementIndex == 1) {
                    extension = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, extension);
                    bitMask |= 2;
                } else if (decodeElementIndex == 2) {
                    episodeNumStr = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, episodeNumStr);
                    bitMask |= 4;
                } else if (decodeElementIndex == 3) {
                    id = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, id);
                    bitMask |= 8;
                } else if (decodeElementIndex == 4) {
                    title = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, title);
                    bitMask |= 16;
                } else {
                    // An unknown index goes to h6.m_2.c, and the method returns null without
                    // building a SeasonEpisode.
                    h6.m_2.c(decodeElementIndex);
                    return null;
                }
            }
        }
        compositeDecoder.endStructure(descriptor);
        // For example, input with only episode_num and title gives bitMask 4|16 = 20, and season,
        // extension and id stay null.
        return new SeasonEpisode(bitMask, num, extension, episodeNumStr, id, title);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SeasonEpisode episode = (SeasonEpisode) obj;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // season is written when it is non-null or when j returns true for this descriptor;
        // otherwise the key is left out, which the optional flag on element 0 allows when the data
        // is read back.
        if (compositeEncoder.j(descriptor) || episode.season != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, episode.season);
        }
        // The remaining four elements are written even when they are null.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, episode.containerExtension);
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, episode.episodeNum);
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, episode.id);
        compositeEncoder.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, episode.title);
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return ph.z0_2.b;
    }
}
