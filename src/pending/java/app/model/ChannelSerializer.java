/*
 * Converts Channel objects to and from kotlinx.serialization's structured encoding through one
 * shared instance and one descriptor of 22 named elements. The static block builds the descriptor,
 * giving each element its index and whether it may be absent. childSerializers lists the matching
 * serializer per index, and deserialize reads each index into a local while recording the indices
 * it saw as bits in an int mask. That mask goes with all decoded values into Channel's
 * constructor; serialize hands the whole object to Channel's own writer. Index order in the
 * descriptor, in childSerializers and in both decode branches must stay identical.
 */
package app.model;

import static kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable;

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

public final class ChannelSerializer implements GeneratedSerializer {
    /**
     * ChannelCompanion.serializer returns this object, and the descriptor below is built with it
     * as its owning serializer.
     */
    public static final ChannelSerializer INSTANCE;
    /**
     * Built once in the static block; getDescriptor, deserialize and serialize all use this same
     * object.
     */
    private static final SerialDescriptor descriptor;

    static {
        // The instance is created and stored first because the descriptor's constructor takes the
        // serializer as an argument.
        ChannelSerializer channel = new ChannelSerializer();
        INSTANCE = channel;
        // The count 22 must equal the number of addElement calls that follow, so element indices
        // run 0 through 21.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.database.model.Channel", channel, 22);
        // The second argument marks an element as optional; url, category, title and playlistUrl
        // are the only ones passed false, so they are the required elements. The position of each
        // call here is the index both decode branches use.
        generatedDescriptor.addElement("url", false);
        generatedDescriptor.addElement("category", false);
        generatedDescriptor.addElement("title", false);
        generatedDescriptor.addElement("cover", true);
        generatedDescriptor.addElement("playlistUrl", false);
        generatedDescriptor.addElement("licenseType", true);
        generatedDescriptor.addElement("licenseKey", true);
        generatedDescriptor.addElement("id", true);
        generatedDescriptor.addElement("favourite", true);
        generatedDescriptor.addElement("hidden", true);
        generatedDescriptor.addElement("seen", true);
        generatedDescriptor.addElement("relationId", true);
        generatedDescriptor.addElement("contentType", true);
        generatedDescriptor.addElement("seriesKey", true);
        generatedDescriptor.addElement("titleNorm", true);
        generatedDescriptor.addElement("xtreamRating", true);
        generatedDescriptor.addElement("xtreamYear", true);
        generatedDescriptor.addElement("xtreamBackdrop", true);
        generatedDescriptor.addElement("recentlyAddedAt", true);
        generatedDescriptor.addElement("categoryOrder", true);
        generatedDescriptor.addElement("isSeparator", true);
        generatedDescriptor.addElement("cleanTitle", true);
        descriptor = generatedDescriptor;
    }

    /**
     * Returns one serializer per element in descriptor index order; position n must hold the type
     * that deserialize reads at index n.
     */
    @Override
    public final KSerializer[] childSerializers() {
        // Nullable wrappers are made for the eleven elements whose fields can hold null; every
        // other position uses a plain primitive or String serializer.
        KSerializer cover = getNullable(StringSerializer.INSTANCE);
        KSerializer licenseType = getNullable(StringSerializer.INSTANCE);
        KSerializer licenseKey = getNullable(StringSerializer.INSTANCE);
        KSerializer relationId = getNullable(StringSerializer.INSTANCE);
        KSerializer seriesKey = getNullable(StringSerializer.INSTANCE);
        KSerializer titleNorm = getNullable(StringSerializer.INSTANCE);
        KSerializer xtreamRating = getNullable(FloatSerializer.INSTANCE);
        KSerializer xtreamYear = getNullable(IntSerializer.INSTANCE);
        KSerializer xtreamBackdrop = getNullable(StringSerializer.INSTANCE);
        KSerializer recentlyAddedAt = getNullable(LongSerializer.INSTANCE);
        KSerializer cleanTitle = getNullable(StringSerializer.INSTANCE);
        // Alignment example: position 7 is IntSerializer for id, 10 is LongSerializer for seen,
        // and 12 is a non-null StringSerializer, so contentType travels as a String and not as an
        // enum.
        return new KSerializer[]{
            StringSerializer.INSTANCE,
            StringSerializer.INSTANCE,
            StringSerializer.INSTANCE,
            cover,
            StringSerializer.INSTANCE,
            licenseType,
            licenseKey,
            IntSerializer.INSTANCE,
            BooleanSerializer.INSTANCE,
            BooleanSerializer.INSTANCE,
            LongSerializer.INSTANCE,
            relationId,
            StringSerializer.INSTANCE,
            seriesKey,
            titleNorm,
            xtreamRating,
            xtreamYear,
            xtreamBackdrop,
            recentlyAddedAt,
            IntSerializer.INSTANCE,
            BooleanSerializer.INSTANCE,
            cleanTitle
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Held in a local so beginStructure, every element read and endStructure all receive the
        // same descriptor.
        SerialDescriptor descriptor = ChannelSerializer.descriptor;
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        // In sequential mode all 22 elements are read once, in index order, with no index lookups;
        // otherwise they are read in whatever order decodeElementIndex reports.
        boolean decodeSequentially = structure.decodeSequentially();
        // One bit per element that was present in the input
        int flags = 0;
        // Locals start at null, 0 or false; an element missing from the input leaves its local at
        // that value and its bit in flags clear, and both are passed on to the constructor.
        String url = null;
        String category = null;
        String title = null;
        String cover = null;
        String playlistUrl = null;
        String licenseType = null;
        String licenseKey = null;
        int id = 0;
        boolean favourite = false;
        boolean hidden = false;
        long seen = 0L;
        String relationId = null;
        String contentType = null;
        String seriesKey = null;
        String titleNorm = null;
        Float xtreamRating = null;
        Integer xtreamYear = null;
        String xtreamBackdrop = null;
        Long recentlyAddedAt = null;
        int categoryOrder = 0;
        boolean isSeparator = false;
        String cleanTitle = null;
        // Each read here uses the same method and serializer as the matching case in the loop
        // below.
        if (decodeSequentially) {
            url = structure.decodeStringElement(descriptor, 0);
            category = structure.decodeStringElement(descriptor, 1);
            title = structure.decodeStringElement(descriptor, 2);
            // Nullable elements go through decodeNullableSerializableElement with no previous
            // value, since each index is read just once in this branch.
            cover = (String) structure.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, null);
            playlistUrl = structure.decodeStringElement(descriptor, 4);
            licenseType = (String) structure.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, null);
            licenseKey = (String) structure.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, null);
            id = structure.decodeIntElement(descriptor, 7);
            favourite = structure.decodeBooleanElement(descriptor, 8);
            hidden = structure.decodeBooleanElement(descriptor, 9);
            seen = structure.decodeLongElement(descriptor, 10);
            relationId = (String) structure.decodeNullableSerializableElement(descriptor, 11, StringSerializer.INSTANCE, null);
            contentType = structure.decodeStringElement(descriptor, 12);
            seriesKey = (String) structure.decodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, null);
            titleNorm = (String) structure.decodeNullableSerializableElement(descriptor, 14, StringSerializer.INSTANCE, null);
            xtreamRating = (Float) structure.decodeNullableSerializableElement(descriptor, 15, FloatSerializer.INSTANCE, null);
            xtreamYear = (Integer) structure.decodeNullableSerializableElement(descriptor, 16, IntSerializer.INSTANCE, null);
            xtreamBackdrop = (String) structure.decodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, null);
            recentlyAddedAt = (Long) structure.decodeNullableSerializableElement(descriptor, 18, LongSerializer.INSTANCE, null);
            categoryOrder = structure.decodeIntElement(descriptor, 19);
            isSeparator = structure.decodeBooleanElement(descriptor, 20);
            cleanTitle = (String) structure.decodeNullableSerializableElement(descriptor, 21, StringSerializer.INSTANCE, null);
            // All 22 elements present
            flags = 4194303;
        } else {
            // Runs until the decoder signals the end; because elements may be absent or out of
            // order, only the bits of indices actually read get set.
            boolean reading = true;
            while (reading) {
                // decodeElementIndex gives the next element's descriptor index, or -1
                // (CompositeDecoder.DECODE_DONE) when the structure has no more elements.
                int num = structure.decodeElementIndex(descriptor);
                switch (num) {
                    // Clearing reading and continuing makes the while check fail, so control
                    // leaves the loop for endStructure and construction.
                    case -1:
                        reading = false;
                        continue;
                    // Case n stores element n and ORs in 1 << n. Example: input with only url,
                    // category, title and playlistUrl ends with flags = 1 | 2 | 4 | 16 = 23, while
                    // the sequential branch sets all 22 bits at once as 2^22 − 1 = 4194303.
                    case 0:
                        url = structure.decodeStringElement(descriptor, 0);
                        flags |= 1;
                        continue;
                    case 1:
                        category = structure.decodeStringElement(descriptor, 1);
                        flags |= 2;
                        continue;
                    case 2:
                        title = structure.decodeStringElement(descriptor, 2);
                        flags |= 4;
                        continue;
                    case 3:
                        // The local's current value goes in as the previous value; a repeated
                        // index overwrites the local, and ORing the same bit twice leaves flags
                        // unchanged.
                        cover = (String) structure.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, cover);
                        flags |= 8;
                        continue;
                    case 4:
                        playlistUrl = structure.decodeStringElement(descriptor, 4);
                        flags |= 16;
                        continue;
                    case 5:
                        licenseType = (String) structure.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, licenseType);
                        flags |= 32;
                        continue;
                    case 6:
                        licenseKey = (String) structure.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, licenseKey);
                        flags |= 64;
                        continue;
                    case 7:
                        // Primitive reads take no previous value, so a repeated index here simply
                        // overwrites id.
                        id = structure.decodeIntElement(descriptor, 7);
                        flags |= 128;
                        continue;
                    case 8:
                        favourite = structure.decodeBooleanElement(descriptor, 8);
                        flags |= 256;
                        continue;
                    case 9:
                        hidden = structure.decodeBooleanElement(descriptor, 9);
                        flags |= 512;
                        continue;
                    case 10:
                        seen = structure.decodeLongElement(descriptor, 10);
                        flags |= 1024;
                        continue;
                    case 11:
                        relationId = (String) structure.decodeNullableSerializableElement(descriptor, 11, StringSerializer.INSTANCE, relationId);
                        flags |= 2048;
                        continue;
                    case 12:
                        contentType = structure.decodeStringElement(descriptor, 12);
                        flags |= 4096;
                        continue;
                    case 13:
                        seriesKey = (String) structure.decodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, seriesKey);
                        flags |= 8192;
                        continue;
                    case 14:
                        titleNorm = (String) structure.decodeNullableSerializableElement(descriptor, 14, StringSerializer.INSTANCE, titleNorm);
                        flags |= 16384;
                        continue;
                    case 15:
                        xtreamRating = (Float) structure.decodeNullableSerializableElement(descriptor, 15, FloatSerializer.INSTANCE, xtreamRating);
                        flags |= 32768;
                        continue;
                    case 16:
                        xtreamYear = (Integer) structure.decodeNullableSerializableElement(descriptor, 16, IntSerializer.INSTANCE, xtreamYear);
                        flags |= 65536;
                        continue;
                    case 17:
                        xtreamBackdrop = (String) structure.decodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, xtreamBackdrop);
                        flags |= 131072;
                        continue;
                    case 18:
                        recentlyAddedAt = (Long) structure.decodeNullableSerializableElement(descriptor, 18, LongSerializer.INSTANCE, recentlyAddedAt);
                        flags |= 262144;
                        continue;
                    case 19:
                        categoryOrder = structure.decodeIntElement(descriptor, 19);
                        flags |= 524288;
                        continue;
                    case 20:
                        isSeparator = structure.decodeBooleanElement(descriptor, 20);
                        flags |= 1048576;
                        continue;
                    case 21:
                        cleanTitle = (String) structure.decodeNullableSerializableElement(descriptor, 21, StringSerializer.INSTANCE, cleanTitle);
                        flags |= 2097152;
                        continue;
                    // Any index outside -1 through 21 lands here: it is passed to d0_2.c, and
                    // deserialize then returns null, so no Channel is built.
                    default:
                        // Unexpected element index
                        androidx.recyclerview.widget.d0_2.c(num);
                        return null;
                }
            }
        }
        // Closes the structure opened by beginStructure; the decoder protocol pairs the two, and
        // this runs after either branch finishes.
        structure.endStructure(descriptor);
        // The presence mask comes first, then the 22 values in descriptor order, then a trailing
        // null for the final parameter; moving an element in the descriptor means moving its
        // argument here as well.
        return new Channel(flags, url, category, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, null);
    }

    /**
     * Returns the single descriptor built in the static block.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * value must be a Channel, or the cast throws ClassCastException.
     */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        Channel obj = (Channel) value;
        SerialDescriptor descriptor = ChannelSerializer.descriptor;
        // Field writing is delegated to Channel.write$Self$data_release, which runs between
        // beginStructure and endStructure on the same descriptor so the output matches what
        // deserialize expects.
        CompositeEncoder output = encoder.beginStructure(descriptor);
        Channel.write$Self$data_release(obj, output, descriptor);
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // No type-parameter serializers exist here, so the library's shared empty array is
        // returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
