/*
 * Converts XtreamEpisode to and from kotlinx.serialization structures through a fixed nine-element
 * descriptor built once in the static block. Element indices 0 to 8 tie together the descriptor
 * names, childSerializers, the decoder cases and the encoder calls, so all four must change
 * together. deserialize accepts elements either in sequential order or by index and records the
 * ones it sees in a bit mask. serialize writes elements in index order and leaves out null values
 * unless j returns true.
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

public final class XtreamEpisodeSerializer2 implements GeneratedSerializer {
    /**
     * Sole instance, created in the static block, where it is also passed to the descriptor as its
     * serializer.
     */
    public static final XtreamEpisodeSerializer2 INSTANCE;
    /**
     * Built once in the static block and reused for every beginStructure and endStructure call.
     */
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer serializerNullable = di.l_2.y(stringSerializer);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        return new KSerializer[]{serializerNullable, di.l_2.y(intSerializer), di.l_2.y(stringSerializer), di.l_2.y(stringSerializer), di.l_2.y(XtreamEpisodeInfoSerializer.INSTANCE), di.l_2.y(stringSerializer), di.l_2.y(stringSerializer), di.l_2.y(intSerializer), di.l_2.y(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        // Any path that completes must reach endStructure below with this same descriptor.
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
        String id = null;
        Integer episodeNum;
        String title;
        String containerExtension;
        XtreamEpisodeInfo info;
        String customSid;
        String added;
        Integer season;
        String directSource;
        // Bit i of seen is set when element i was read, so the nine elements use bits 0 to 8.
        int seen;
        // When the decoder reports sequential order, all nine elements are read in index order
        // with no presence check, so seen becomes 511, all nine bits set.
        if (compositeDecoderBeginStructure.decodeSequentially()) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            id = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            episodeNum = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, intSerializer, null);
            title = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, null);
            containerExtension = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, null);
            info = (XtreamEpisodeInfo) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 4, XtreamEpisodeInfoSerializer.INSTANCE, null);
            customSid = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 5, stringSerializer, null);
            added = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 6, stringSerializer, null);
            season = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 7, intSerializer, null);
            directSource = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 8, stringSerializer, null);
            seen = 511;
        } else {
            // Otherwise every value starts null and the loop reads elements in whatever order the
            // decoder returns their indices.
            boolean z = true;
            seen = 0;
            season = null;
            directSource = null;
            added = null;
            customSid = null;
            info = null;
            episodeNum = null;
            title = null;
            containerExtension = null;
            while (z) {
                // -1 ends the loop; for an index that appears twice, the current value is passed
                // as the previous-value argument and the result replaces it, while its bit is
                // simply set again.
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                switch (iDecodeElementIndex) {
                    case -1:
                        z = false;
                        continue;
                    case 0:
                        id = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, id);
                        seen |= 1;
                        continue;
                    case 1:
                        episodeNum = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, episodeNum);
                        seen |= 2;
                        continue;
                    case 2:
                        title = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, title);
                        seen |= 4;
                        continue;
                    case 3:
                        containerExtension = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, containerExtension);
                        seen |= 8;
                        continue;
                    case 4:
                        info = (XtreamEpisodeInfo) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 4, XtreamEpisodeInfoSerializer.INSTANCE, info);
                        seen |= 16;
                        continue;
                    case 5:
                        customSid = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, customSid);
                        seen |= 32;
                        continue;
                    case 6:
                        added = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, added);
                        seen |= 64;
                        continue;
                    case 7:
                        season = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 7, IntSerializer.INSTANCE, season);
                        // Worked example: input holding only episode_num and season sets bits 2
                        // and 128, so seen ends as 130 and the other seven values stay null.
                        seen |= 128;
                        continue;
                    case 8:
                        directSource = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, directSource);
                        seen |= 256;
                        continue;
                    default:
                        // Any other index is passed to h6.m_2.c, and the method then returns null.
                        h6.m_2.c(iDecodeElementIndex);
                        return null;
                }
            }
        }
        compositeDecoderBeginStructure.endStructure(serialDescriptor);
        // The mask goes first, followed by the nine values in index order 0 to 8.
        return new XtreamEpisode(seen, id, episodeNum, title, containerExtension, info, customSid, added, season, directSource);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // All nine fields are read up front and then written in index order.
        XtreamEpisode xtreamEpisode = (XtreamEpisode) obj;
        String directSource = xtreamEpisode.directSource;
        Integer season = xtreamEpisode.season;
        String added = xtreamEpisode.added;
        String customSid = xtreamEpisode.customSid;
        XtreamEpisodeInfo info = xtreamEpisode.info;
        String containerExtension = xtreamEpisode.containerExtension;
        String title = xtreamEpisode.title;
        Integer episodeNum = xtreamEpisode.episodeNum;
        String id = xtreamEpisode.id;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
        // Each element is written through d, with its index and serializer, when j returns true or
        // the value is non-null; with j false, an episode holding only a title writes element 2
        // alone.
        if (compositeEncoderBeginStructure.j(serialDescriptor) || id != null) {
            compositeEncoderBeginStructure.d(serialDescriptor, 0, StringSerializer.INSTANCE, id);
        }
        if (compositeEncoderBeginStructure.j(serialDescriptor) || episodeNum != null) {
            compositeEncoderBeginStructure.d(serialDescriptor, 1, IntSerializer.INSTANCE, episodeNum);
        }
        if (compositeEncoderBeginStructure.j(serialDescriptor) || title != null) {
            compositeEncoderBeginStructure.d(serialDescriptor, 2, StringSerializer.INSTANCE, title);
        }
        if (compositeEncoderBeginStructure.j(serialDescriptor) || containerExtension != null) {
            compositeEncoderBeginStructure.d(serialDescriptor, 3, StringSerializer.INSTANCE, containerExtension);
        }
        if (compositeEncoderBeginStructure.j(serialDescriptor) || info != null) {
            compositeEncoderBeginStructure.d(serialDescriptor, 4, XtreamEpisodeInfoSerializer.INSTANCE, info);
        }
        if (compositeEncoderBeginStructure.j(serialDescriptor) || customSid != null) {
            compositeEncoderBeginStructure.d(serialDescriptor, 5, StringSerializer.INSTANCE, customSid);
        }
        if (compositeEncoderBeginStructure.j(serialDescriptor) || added != null) {
            compositeEncoderBeginStructure.d(serialDescriptor, 6, StringSerializer.INSTANCE, added);
        }
        if (compositeEncoderBeginStructure.j(serialDescriptor) || season != null) {
            compositeEncoderBeginStructure.d(serialDescriptor, 7, IntSerializer.INSTANCE, season);
        }
        if (compositeEncoderBeginStructure.j(serialDescriptor) || directSource != null) {
            compositeEncoderBeginStructure.d(serialDescriptor, 8, StringSerializer.INSTANCE, directSource);
        }
        // Closes the structure opened above, using the same descriptor.
        compositeEncoderBeginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return ph.z0_2.b;
    }

    static {
        XtreamEpisodeSerializer2 xtreamEpisodeSerializer2 = new XtreamEpisodeSerializer2();
        INSTANCE = xtreamEpisodeSerializer2;
        // The count 9 matches the number of elements added below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.parser.xtream.XtreamEpisode", xtreamEpisodeSerializer2, 9);
        // Names are the snake_case wire keys, added in index order; true marks each element as
        // optional, so a missing key only leaves its bit clear in seen.
        pluginGeneratedSerialDescriptor.addElement("id", true);
        pluginGeneratedSerialDescriptor.addElement("episode_num", true);
        pluginGeneratedSerialDescriptor.addElement("title", true);
        pluginGeneratedSerialDescriptor.addElement("container_extension", true);
        pluginGeneratedSerialDescriptor.addElement("info", true);
        pluginGeneratedSerialDescriptor.addElement("custom_sid", true);
        pluginGeneratedSerialDescriptor.addElement("added", true);
        pluginGeneratedSerialDescriptor.addElement("season", true);
        pluginGeneratedSerialDescriptor.addElement("direct_source", true);
        // Assigned only after all nine elements are added, so the descriptor is complete before
        // any use.
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
