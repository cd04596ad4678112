/*
 * Encodes and decodes ApiError as a structure of two required strings, with code at index 0 and
 * message at index 1. One descriptor and singleton, built in the static block, serve deserialize,
 * serialize and getDescriptor, so the element order there drives the indices used everywhere else.
 * Decoding either reads both strings in order or loops over the indices the input reports. In both
 * cases it tracks present elements in a bit mask, which it hands to the ApiError constructor.
 */
package app.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import util.CoroutineErrors;

// Serializer for ApiError.
public final class ApiErrorSerializer implements GeneratedSerializer {
    /**
     * Shared descriptor in which element 0 is code and element 1 is message.
     */
    private final static SerialDescriptor descriptor;
    public final static ApiErrorSerializer INSTANCE;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[] {StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        String code;
        String message;
        int mask;
        // Sequential decoding reads both strings in order and marks both present with mask 3.
        if (compositeDecoder.decodeSequentially()) {
            code = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            message = compositeDecoder.decodeStringElement(serialDescriptor, 1);
            mask = 3;
        } else {
            // Missing elements stay null and keep their bit clear. For input with only message,
            // the mask is 2 and code is null.
            code = null;
            message = null;
            mask = 0;
            boolean reading = true;
            while (reading) {
                int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 signals that no more elements follow.
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            // Unexpected indices go to CoroutineErrors.throwUnknownIndex, and no
                            // error object is built.
                            CoroutineErrors.throwUnknownIndex(decodeElementIndex);
                            return null;
                        } else {
                            message = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                            mask |= 2;
                        }
                    } else {
                        code = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                    }
                } else {
                    reading = false;
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new ApiError(mask, code, message);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ApiError error = (ApiError)value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Both strings are written unconditionally, in index order.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, error.code);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, error.message);
        compositeEncoder.endStructure(serialDescriptor);
    }

    // Creates the singleton and its descriptor with the element names.
    static {
        // Both elements are added as required, and INSTANCE is set after the descriptor is
        // complete.
        ApiErrorSerializer serializer = new ApiErrorSerializer();
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.ApiError", serializer, 2);
        pluginDescriptor.addElement("code", false);
        pluginDescriptor.addElement("message", false);
        INSTANCE = serializer;
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
