/*
 * Converts Playlist objects to and from kotlinx.serialization's structured encoding through one
 * shared instance and a descriptor of 20 elements, of which only title and url are required. Four
 * list elements take their serializers from Playlist.$childSerializers, a Lazy array read by
 * index, and the source element is handled by ChannelRowAction.INSTANCE. deserialize reads values
 * into locals, records each seen index as a bit in an int mask and builds the Playlist from the
 * mask and values; serialize delegates to Playlist.write$Self$data_release. Descriptor order,
 * childSerializers order and the decode indices must agree.
 */
package app.model;

import static kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable;

import com.evvatra.brariren.data.database.model.Playlist;

import java.util.List;

import kotlin.Lazy;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class PlaylistSerializer implements GeneratedSerializer {
    /**
     * PlaylistCompanion.serializer returns this object, and the descriptor is built with it as
     * owner.
     */
    public static final PlaylistSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // Created before the descriptor because the descriptor's constructor takes the serializer.
        PlaylistSerializer playlist = new PlaylistSerializer();
        INSTANCE = playlist;
        // The count 20 must match the addElement calls below, giving indices 0 through 19.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.database.model.Playlist", playlist, 20);
        // Only title and url are passed false for the optional flag, so they are the two required
        // elements; all others may be absent from the input.
        generatedDescriptor.addElement("title", false);
        generatedDescriptor.addElement("url", false);
        generatedDescriptor.addElement("pinnedCategories", true);
        generatedDescriptor.addElement("hiddenCategories", true);
        generatedDescriptor.addElement("adultCategories", true);
        generatedDescriptor.addElement("source", true);
        generatedDescriptor.addElement("userAgent", true);
        generatedDescriptor.addElement("epgUrls", true);
        generatedDescriptor.addElement("autoRefreshProgrammes", true);
        generatedDescriptor.addElement("isDeleted", true);
        generatedDescriptor.addElement("autoRefreshInterval", true);
        generatedDescriptor.addElement("lastRefreshed", true);
        generatedDescriptor.addElement("cachedChannelCount", true);
        generatedDescriptor.addElement("cachedMovieCount", true);
        generatedDescriptor.addElement("cachedSeriesCount", true);
        generatedDescriptor.addElement("prevChannelCount", true);
        generatedDescriptor.addElement("prevMovieCount", true);
        generatedDescriptor.addElement("prevSeriesCount", true);
        generatedDescriptor.addElement("statsUpdatedAt", true);
        generatedDescriptor.addElement("displayName", true);
        descriptor = generatedDescriptor;
    }

    /**
     * Returns serializers in descriptor index order; position n must be the serializer that
     * deserialize uses for index n.
     */
    @Override
    public final KSerializer[] childSerializers() {
        // Only entries 2, 3, 4 and 7 of this Lazy array are read, one per list element; getValue
        // creates each serializer on first access and returns the same one afterwards.
        Lazy[] lazySerializers = Playlist.$childSerializers;
        // Positions 2, 3, 4 and 7 are the list serializers, 5 is ChannelRowAction.INSTANCE for
        // source, and only userAgent (6) and displayName (19) are wrapped as nullable;
        // autoRefreshInterval (10) is a non-null String.
        return new KSerializer[]{
            StringSerializer.INSTANCE,
            StringSerializer.INSTANCE,
            (KSerializer) lazySerializers[2].getValue(),
            (KSerializer) lazySerializers[3].getValue(),
            (KSerializer) lazySerializers[4].getValue(),
            ChannelRowAction.INSTANCE,
            getNullable(StringSerializer.INSTANCE),
            (KSerializer) lazySerializers[7].getValue(),
            BooleanSerializer.INSTANCE,
            BooleanSerializer.INSTANCE,
            StringSerializer.INSTANCE,
            LongSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            LongSerializer.INSTANCE,
            getNullable(StringSerializer.INSTANCE)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = PlaylistSerializer.descriptor;
        // Opened on the same descriptor that every element read and endStructure use.
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        // Fetched once so both branches take their list serializers from the same array.
        Lazy[] lazySerializers = Playlist.$childSerializers;
        // In sequential mode all 20 elements are read once, in index order; otherwise the order
        // comes from decodeElementIndex.
        boolean decodeSequentially = structure.decodeSequentially();
        // One bit per element that was present in the input
        int flags = 0;
        // Starting values stay in place for any absent element, whose bit in flags then stays
        // clear; absent lists and source are therefore passed on as null.
        String title = null;
        String url = null;
        List pinnedCategories = null;
        List hiddenCategories = null;
        List adultCategories = null;
        PlaylistSource source = null;
        String userAgent = null;
        List epgUrls = null;
        boolean autoRefreshProgrammes = false;
        boolean isDeleted = false;
        String autoRefreshInterval = null;
        long lastRefreshed = 0L;
        int cachedChannelCount = 0;
        int cachedMovieCount = 0;
        int cachedSeriesCount = 0;
        int prevChannelCount = 0;
        int prevMovieCount = 0;
        int prevSeriesCount = 0;
        long statsUpdatedAt = 0L;
        String displayName = null;
        // Each read mirrors the matching case of the loop, with no previous value since each index
        // is read once.
        if (decodeSequentially) {
            title = structure.decodeStringElement(descriptor, 0);
            url = structure.decodeStringElement(descriptor, 1);
            // Lists are read with decodeSerializableElement and the serializer from the Lazy
            // array, not with the nullable variant used for userAgent and displayName.
            pinnedCategories = (List) structure.decodeSerializableElement(descriptor, 2, (DeserializationStrategy) lazySerializers[2].getValue(), null);
            hiddenCategories = (List) structure.decodeSerializableElement(descriptor, 3, (DeserializationStrategy) lazySerializers[3].getValue(), null);
            adultCategories = (List) structure.decodeSerializableElement(descriptor, 4, (DeserializationStrategy) lazySerializers[4].getValue(), null);
            // source comes from ChannelRowAction.INSTANCE and is cast to PlaylistSource; a result
            // of any other type throws ClassCastException here.
            source = (PlaylistSource) structure.decodeSerializableElement(descriptor, 5, ChannelRowAction.INSTANCE, null);
            userAgent = (String) structure.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, null);
            epgUrls = (List) structure.decodeSerializableElement(descriptor, 7, (DeserializationStrategy) lazySerializers[7].getValue(), null);
            autoRefreshProgrammes = structure.decodeBooleanElement(descriptor, 8);
            isDeleted = structure.decodeBooleanElement(descriptor, 9);
            autoRefreshInterval = structure.decodeStringElement(descriptor, 10);
            lastRefreshed = structure.decodeLongElement(descriptor, 11);
            cachedChannelCount = structure.decodeIntElement(descriptor, 12);
            cachedMovieCount = structure.decodeIntElement(descriptor, 13);
            cachedSeriesCount = structure.decodeIntElement(descriptor, 14);
            prevChannelCount = structure.decodeIntElement(descriptor, 15);
            prevMovieCount = structure.decodeIntElement(descriptor, 16);
            prevSeriesCount = structure.decodeIntElement(descriptor, 17);
            statsUpdatedAt = structure.decodeLongElement(descriptor, 18);
            displayName = (String) structure.decodeNullableSerializableElement(descriptor, 19, StringSerializer.INSTANCE, null);
            // All 20 elements present
            flags = 1048575;
        } else {
            // Each case below ends with break, which leaves only the switch; the while condition
            // is then checked again, so clearing reading at -1 is what ends the loop.
            boolean reading = true;
            while (reading) {
                // The next element's descriptor index, or -1 (CompositeDecoder.DECODE_DONE) once
                // no elements remain.
                int index = structure.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    // Case n stores element n and ORs in 1 << n. Example: input with only title,
                    // url and autoRefreshInterval sets bits 0, 1 and 10, so flags = 1 | 2 | 1024 =
                    // 1027; the sequential branch sets all 20 bits as 2^20 − 1 = 1048575.
                    case 0:
                        title = structure.decodeStringElement(descriptor, 0);
                        flags |= 1;
                        break;
                    case 1:
                        url = structure.decodeStringElement(descriptor, 1);
                        flags |= 2;
                        break;
                    case 2:
                        // The list read so far goes in as the previous value; the list that comes
                        // back replaces the local, and a repeated index just sets the same bit
                        // again.
                        pinnedCategories = (List) structure.decodeSerializableElement(descriptor, 2, (DeserializationStrategy) lazySerializers[2].getValue(), pinnedCategories);
                        flags |= 4;
                        break;
                    case 3:
                        hiddenCategories = (List) structure.decodeSerializableElement(descriptor, 3, (DeserializationStrategy) lazySerializers[3].getValue(), hiddenCategories);
                        flags |= 8;
                        break;
                    case 4:
                        adultCategories = (List) structure.decodeSerializableElement(descriptor, 4, (DeserializationStrategy) lazySerializers[4].getValue(), adultCategories);
                        flags |= 16;
                        break;
                    case 5:
                        // The previous source is handed to ChannelRowAction.INSTANCE the same way,
                        // and its result must cast to PlaylistSource.
                        source = (PlaylistSource) structure.decodeSerializableElement(descriptor, 5, ChannelRowAction.INSTANCE, source);
                        flags |= 32;
                        break;
                    case 6:
                        userAgent = (String) structure.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, userAgent);
                        flags |= 64;
                        break;
                    case 7:
                        epgUrls = (List) structure.decodeSerializableElement(descriptor, 7, (DeserializationStrategy) lazySerializers[7].getValue(), epgUrls);
                        flags |= 128;
                        break;
                    case 8:
                        // Primitive reads take no previous value; a repeated index overwrites the
                        // local.
                        autoRefreshProgrammes = structure.decodeBooleanElement(descriptor, 8);
                        flags |= 256;
                        break;
                    case 9:
                        isDeleted = structure.decodeBooleanElement(descriptor, 9);
                        flags |= 512;
                        break;
                    case 10:
                        autoRefreshInterval = structure.decodeStringElement(descriptor, 10);
                        flags |= 1024;
                        break;
                    case 11:
                        lastRefreshed = structure.decodeLongElement(descriptor, 11);
                        flags |= 2048;
                        break;
                    case 12:
                        cachedChannelCount = structure.decodeIntElement(descriptor, 12);
                        flags |= 4096;
                        break;
                    case 13:
                        cachedMovieCount = structure.decodeIntElement(descriptor, 13);
                        flags |= 8192;
                        break;
                    case 14:
                        cachedSeriesCount = structure.decodeIntElement(descriptor, 14);
                        flags |= 16384;
                        break;
                    case 15:
                        prevChannelCount = structure.decodeIntElement(descriptor, 15);
                        flags |= 32768;
                        break;
                    case 16:
                        prevMovieCount = structure.decodeIntElement(descriptor, 16);
                        flags |= 65536;
                        break;
                    case 17:
                        prevSeriesCount = structure.decodeIntElement(descriptor, 17);
                        flags |= 131072;
                        break;
                    case 18:
                        statsUpdatedAt = structure.decodeLongElement(descriptor, 18);
                        flags |= 262144;
                        break;
                    case 19:
                        displayName = (String) structure.decodeNullableSerializableElement(descriptor, 19, StringSerializer.INSTANCE, displayName);
                        flags |= 524288;
                        break;
                    // Any index outside -1 through 19 lands here: it is passed to d0_2.c, and
                    // deserialize then returns null, so no Playlist is built.
                    default:
                        // Unexpected element index
                        androidx.recyclerview.widget.d0_2.c(index);
                        return null;
                }
            }
        }
        // Closes the structure after either branch; the decoder protocol pairs it with
        // beginStructure.
        structure.endStructure(descriptor);
        // The mask comes first, then the 20 values in descriptor order, then a trailing null for
        // the final parameter; reordering the descriptor means reordering these arguments too.
        return new Playlist(flags, title, url, pinnedCategories, hiddenCategories, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed, cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, prevSeriesCount, statsUpdatedAt, displayName, null);
    }

    /**
     * Returns the single descriptor built in the static block.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * value must be a Playlist, or the cast throws ClassCastException.
     */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        Playlist obj = (Playlist) value;
        SerialDescriptor descriptor = PlaylistSerializer.descriptor;
        // Field writing is delegated to Playlist.write$Self$data_release, between beginStructure
        // and endStructure on the same descriptor that deserialize reads.
        CompositeEncoder output = encoder.beginStructure(descriptor);
        Playlist.write$Self$data_release(obj, output, descriptor);
        output.endStructure(descriptor);
    }

    /**
     * No type-parameter serializers exist, so the library's shared empty array is returned.
     */
    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
