/*
 * Converts PairingTokenResponse to and from a three-element structure of a token string, an
 * expiresIn int and a webUrl string, all required. A single descriptor built in the static block
 * fixes those indices (0, 1, 2) for the decode and encode paths. Decoding collects the values and
 * a presence bit mask, then calls the constructor. That call passes the mask and expiresIn ahead
 * of the two strings, an argument order that differs from the element order.
 */
package app.api;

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
import util.CoroutineErrors;

// Serializer for PairingTokenResponse.
public final class PairingTokenResponseSerializer implements GeneratedSerializer {
    /**
     * Shared descriptor with elements token, expiresIn and webUrl, in that order.
     */
    private final static SerialDescriptor descriptor;
    public final static PairingTokenResponseSerializer INSTANCE;

    @Override
    public final KSerializer[] childSerializers() {
        // Serializers are listed per element index: string, int, string.
        return new KSerializer[] {StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        String token;
        int expiresIn;
        String webUrl;
        int mask;
        // Sequential decoding reads all three elements in order and sets mask 7 (1+2+4).
        if (compositeDecoder.decodeSequentially()) {
            token = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            expiresIn = compositeDecoder.decodeIntElement(serialDescriptor, 1);
            webUrl = compositeDecoder.decodeStringElement(serialDescriptor, 2);
            mask = 7;
        } else {
            // Absent elements keep these values: null strings and an expiresIn of 0. Input with
            // only token and webUrl gives mask 1|4 = 5 and expiresIn 0.
            token = null;
            webUrl = null;
            expiresIn = 0;
            mask = 0;
            boolean reading = true;
            while (reading) {
                int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 ends the element loop.
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                // Indices above 2 go to CoroutineErrors.throwUnknownIndex, and no
                                // response is built.
                                CoroutineErrors.throwUnknownIndex(decodeElementIndex);
                                return null;
                            } else {
                                webUrl = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                                mask |= 4;
                            }
                        } else {
                            expiresIn = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                            mask |= 2;
                        }
                    } else {
                        token = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                    }
                } else {
                    reading = false;
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // The arguments are mask, expiresIn, token, webUrl, which is not element order. Reordering
        // them to match the elements would pass the int and strings into the wrong parameters.
        return new PairingTokenResponse(mask, expiresIn, token, webUrl);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PairingTokenResponse response = (PairingTokenResponse)value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeStringElement(serialDescriptor, 0, response.token);
        // All three elements are written unconditionally, including expiresIn when it is 0.
        compositeEncoder.encodeIntElement(serialDescriptor, 1, response.expiresIn);
        compositeEncoder.encodeStringElement(serialDescriptor, 2, response.webUrl);
        compositeEncoder.endStructure(serialDescriptor);
    }

    // Creates the singleton and its descriptor with the element names.
    static {
        // The serializer is created first so the descriptor can refer to it, and every element is
        // marked required.
        PairingTokenResponseSerializer serializer = new PairingTokenResponseSerializer();
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.PairingTokenResponse", serializer, 3);
        pluginDescriptor.addElement("token", false);
        pluginDescriptor.addElement("expiresIn", false);
        pluginDescriptor.addElement("webUrl", false);
        INSTANCE = serializer;
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
