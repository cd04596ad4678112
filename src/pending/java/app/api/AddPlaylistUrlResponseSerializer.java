/*
 * Reads and writes AddPlaylistUrlResponse as a two-element structure made of a required string id
 * and a required boolean isNew. The static block creates the descriptor and singleton used by
 * deserialize, serialize and getDescriptor. Element indices 0 and 1 must match across
 * childSerializers, deserialize, serialize and the addElement order. Decoding builds a presence
 * bit mask and passes it with the values to the model constructor.
 */
package app.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import util.CoroutineErrors;

// Serializer for AddPlaylistUrlResponse.
public final class AddPlaylistUrlResponseSerializer implements GeneratedSerializer {
    /**
     * Shared two-element descriptor, set up in the static block.
     */
    private final static SerialDescriptor descriptor;
    public final static AddPlaylistUrlResponseSerializer INSTANCE;

    @Override
    public final KSerializer[] childSerializers() {
        // Position 0 holds the id string and position 1 the isNew boolean, in descriptor order.
        return new KSerializer[] {StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        String id;
        boolean isNew;
        int mask;
        // When the format decodes in order, both elements are read directly and the mask is 3
        // (bits 1 and 2).
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            isNew = compositeDecoder.decodeBooleanElement(serialDescriptor, 1);
            mask = 3;
        } else {
            // These are the values for elements the input never supplies: id stays null and isNew
            // stays false, with their bits unset. Input holding only isNew yields mask 2.
            id = null;
            isNew = false;
            mask = 0;
            boolean reading = true;
            while (reading) {
                int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 ends the loop; keys may arrive in either order.
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            // Any index other than 0 or 1 goes to
                            // CoroutineErrors.throwUnknownIndex, and no response is built.
                            CoroutineErrors.throwUnknownIndex(decodeElementIndex);
                            return null;
                        } else {
                            isNew = compositeDecoder.decodeBooleanElement(serialDescriptor, 1);
                            mask |= 2;
                        }
                    } else {
                        id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                    }
                } else {
                    reading = false;
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new AddPlaylistUrlResponse(mask, id, isNew);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AddPlaylistUrlResponse response = (AddPlaylistUrlResponse)value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeStringElement(serialDescriptor, 0, response.id);
        // Both elements are written unconditionally, including isNew when it is false.
        compositeEncoder.encodeBooleanElement(serialDescriptor, 1, response.isNew);
        compositeEncoder.endStructure(serialDescriptor);
    }

    // Creates the singleton and its descriptor with the element names.
    static {
        // The descriptor is created with a reference to the serializer before INSTANCE is set, and
        // both elements are marked required.
        AddPlaylistUrlResponseSerializer serializer = new AddPlaylistUrlResponseSerializer();
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.AddPlaylistUrlResponse", serializer, 2);
        pluginDescriptor.addElement("id", false);
        pluginDescriptor.addElement("isNew", false);
        INSTANCE = serializer;
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The model has no type parameters.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
