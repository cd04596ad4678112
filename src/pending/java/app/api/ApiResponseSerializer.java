/*
 * Converts the generic ApiResponse wrapper to and from kotlinx.serialization formats and hands the
 * payload to a serializer supplied for each instance. The descriptor built in the constructor
 * fixes three elements by index: a required success flag at 0, then optional data at 1 and
 * optional error at 2. childSerializers, deserialize and serialize all depend on that same order.
 * Decoding records which elements arrived in a bit mask that goes to the ApiResponse constructor.
 * Encoding skips a null optional element unless the encoder asks for defaults.
 */
package app.api;

import errors.CoroutineErrors;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import rh.e0_2;

public final class ApiResponseSerializer implements GeneratedSerializer {

    /**
     * Handles element 1 in both directions and is the only serializer reported for the type
     * parameter.
     */
    public final KSerializer dataSerializer;
    private final SerialDescriptor descriptor;

    public ApiResponseSerializer(KSerializer dataSerializer) {
        // Passing this serializer and a count of 3 ties the descriptor to exactly three elements.
        // The second argument of each addElement marks that element optional, so only success is
        // declared required.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.ApiResponse", this, 3);
        builder.addElement("success", false);
        builder.addElement("data", true);
        builder.addElement("error", true);
        this.descriptor = builder;
        this.dataSerializer = dataSerializer;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match the descriptor indices. Data and error are wrapped as nullable so a
        // null value is accepted in either direction.
        return new KSerializer[]{
            BooleanSerializer.INSTANCE,
            BuiltinSerializersKt.getNullable(this.dataSerializer),
            BuiltinSerializersKt.getNullable(ApiErrorSerializer.INSTANCE)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = this.descriptor;
        CompositeDecoder dec = decoder.beginStructure(serialDesc);
        boolean success = false;
        Object data = null;
        ApiError error = null;
        int mask = 0;
        // When the decoder promises complete, in-order input, all three elements are read directly
        // and every mask bit is set (7 = 0b111).
        if (dec.decodeSequentially()) {
            success = dec.decodeBooleanElement(serialDesc, 0);
            data = dec.decodeNullableSerializableElement(serialDesc, 1, (DeserializationStrategy) this.dataSerializer, null);
            error = (ApiError) dec.decodeNullableSerializableElement(serialDesc, 2, ApiErrorSerializer.INSTANCE, null);
            mask = 7;
        } else {
            boolean reading = true;
            while (reading) {
                // An index of -1 means no more elements. Otherwise each index read sets its own
                // bit; for example, input with only success and error gives mask 1 | 4 = 5, and
                // data stays null.
                int elem = dec.decodeElementIndex(serialDesc);
                if (elem != -1) {
                    if (elem != 0) {
                        if (elem != 1) {
                            if (elem == 2) {
                                error = (ApiError) dec.decodeNullableSerializableElement(serialDesc, 2, ApiErrorSerializer.INSTANCE, error);
                                mask |= 4;
                            } else {
                                // Any index above 2 goes to the shared unknown-index handler.
                                CoroutineErrors.unknownIndex(elem);
                                return null;
                            }
                        } else {
                            data = dec.decodeNullableSerializableElement(serialDesc, 1, (DeserializationStrategy) this.dataSerializer, data);
                            mask |= 2;
                        }
                    } else {
                        success = dec.decodeBooleanElement(serialDesc, 0);
                        mask |= 1;
                    }
                } else {
                    reading = false;
                }
            }
        }
        dec.endStructure(serialDesc);
        return new ApiResponse<>(mask, success, data, error);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ApiResponse self = (ApiResponse) value;
        SerialDescriptor desc = this.descriptor;
        CompositeEncoder encBase = encoder.beginStructure(desc);
        boolean success = self.success;
        ApiError error = self.error;
        Object data = self.data;
        // The composite encoder is cast to e0_2, so any other encoder type fails here with
        // ClassCastException.
        e0_2 enc = (e0_2) encBase;
        enc.p(desc, 0, success);
        // optional elements are written when set, or when the encoder asks for defaults
        if (enc.j(desc) || data != null) {
            enc.d(desc, 1, (KSerializer) this.dataSerializer, data);
        }
        if (enc.j(desc) || error != null) {
            enc.d(desc, 2, ApiErrorSerializer.INSTANCE, error);
        }
        encBase.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return new KSerializer[]{this.dataSerializer};
    }
}
