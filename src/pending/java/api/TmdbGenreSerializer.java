/*
 * Serializes TmdbGenre as a two-element structure: an int id and a string name, both required.
 * Decoding reads them either in order or by index and passes a bit mask of the elements seen to
 * the TmdbGenre constructor. Encoding always writes both elements.
 */
package api;

import json.JsonStreamEncoder;
import kotlinx.serialization.KSerializer;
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

public final class TmdbGenreSerializer implements GeneratedSerializer {

    public static final TmdbGenreSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // Assigned first so that the descriptor below receives a non-null serializer reference.
        INSTANCE = new TmdbGenreSerializer();
        // Two elements, neither optional, at indices 0 (id) and 1 (name).
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.TmdbGenre", TmdbGenreSerializer.INSTANCE, 2);
        pluginDescriptor.addElement("id", false);
        pluginDescriptor.addElement("name", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Order matches the descriptor: int for id, string for name.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // bit mask of the elements that were read
        int mask;
        int id;
        String name;
        SerialDescriptor serialDescriptor = TmdbGenreSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        if(compositeDecoder.decodeSequentially()) {
            // Sequential mode reads id and then name with no index lookup.
            id = compositeDecoder.decodeIntElement(serialDescriptor, 0);
            name = compositeDecoder.decodeStringElement(serialDescriptor, 1);
            // 3 sets both bits.
            mask = 3;
        }
        else {
            boolean reading = true;
            mask = 0;
            // id is a primitive, so it starts at 0 rather than null. An absent id reaches the
            // constructor as 0 with bit 1 clear.
            id = 0;
            name = null;
            while(reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 ends the loop.
                if(index == -1) {
                    reading = false;
                    continue;
                }
                if(index == 0) {
                    id = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                    mask |= 1;
                    continue;
                }
                // Only 0 and 1 are valid; any other index goes to d0_2.c and null is returned.
                if(index != 1) {
                    androidx.recyclerview.widget.d0_2.c(index);
                    return null;
                }

                // Reaching this line means index 1. For example, input with only a name yields
                // mask 2.
                name = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                mask |= 2;
            }
        }

        compositeDecoder.endStructure(serialDescriptor);
        // The mask and both values go to the constructor.
        return new TmdbGenre(mask, id, name);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return TmdbGenreSerializer.descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        TmdbGenre genre = (TmdbGenre)value;
        // A null value throws NullPointerException here.
        genre.getClass();
        SerialDescriptor serialDescriptor = TmdbGenreSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        int id = genre.id;
        // The composite encoder must be a JsonStreamEncoder or this cast fails.
        JsonStreamEncoder jsonEncoder = (JsonStreamEncoder)compositeEncoder;
        // This JsonStreamEncoder method takes the index first and the descriptor last.
        jsonEncoder.encodeIntElement(0, id, serialDescriptor);
        jsonEncoder.encodeStringElement(serialDescriptor, 1, genre.name);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // There are no type-parameter serializers to supply.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
