/*
 * Converts generic ApiResponse values to and from a three-element structure: a boolean success, an
 * optional data value and an optional ApiError. Unlike the static serializers here, each instance
 * carries its own descriptor and the serializer for the data type, so one instance exists per data
 * type. Decoding and encoding hand the data element to that serializer and the error element to
 * ApiErrorSerializer.INSTANCE, keyed by element indices 0 to 2.
 */
package api;

import t4.ChannelMapperKt;
import tf.DeserializationStrategy;
import tf.KSerializer;
import vf.SerialDescriptor;
import wf.CompositeDecoder;
import wf.CompositeEncoder;
import wf.Decoder;
import wf.Encoder;
import xf.BooleanSerializer;
import xf.GeneratedSerializer;
import xf.PluginGeneratedSerialDescriptor;
import zf.e0_2;

public final class ApiResponseSerializer<T> implements GeneratedSerializer {
   private final SerialDescriptor descriptor;
   public final KSerializer<T> dataSerializer;

   public ApiResponseSerializer(KSerializer<T> dataSerializer) {
      // The descriptor is rebuilt for every instance and refers to this instance; data and error
      // carry a true flag, matching the two elements that serialize may skip.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.ApiResponse", this, 3);
      serialDescriptor.addElement("success", false);
      serialDescriptor.addElement("data", true);
      serialDescriptor.addElement("error", true);
      this.descriptor = serialDescriptor;
      this.dataSerializer = dataSerializer;
   }

   @Override
   public KSerializer[] childSerializers() {
      // Array position equals element index; data and error pass through ChannelMapperKt.nullable
      // because either may decode as null.
      KSerializer dataNullable = ChannelMapperKt.nullable(this.dataSerializer);
      KSerializer errorNullable = ChannelMapperKt.nullable(ApiErrorSerializer.INSTANCE);
      BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
      return new KSerializer[]{booleanSerializer, dataNullable, errorNullable};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      boolean sequential = input.decodeSequentially();
      KSerializer dataSerializer = this.dataSerializer;
      boolean success;
      Object data;
      ApiError error;
      // bit n of the mask is set once element n has been decoded
      int mask;
      // Sequential mode reads all three elements in order and sets mask 7, bits 0 to 2, even when
      // data or error decode as null.
      if (sequential) {
         success = input.decodeBooleanElement(descriptor, 0);
         data = input.decodeNullableSerializableElement(descriptor, 1, (DeserializationStrategy)dataSerializer, null);
         error = (ApiError)input.decodeNullableSerializableElement(descriptor, 2, ApiErrorSerializer.INSTANCE, null);
         mask = 7;
      } else {
         boolean reading = true;
         success = false;
         data = null;
         error = null;
         mask = 0;
         while (reading) {
            // Index-driven mode: -1 stops the loop, and an absent element keeps its start value
            // (false or null) with its bit clear; a structure holding only success and error gives
            // mask 1 + 4 = 5.
            int index = input.decodeElementIndex(descriptor);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index == 2) {
                        error = (ApiError)input.decodeNullableSerializableElement(descriptor, 2, ApiErrorSerializer.INSTANCE, error);
                        mask |= 4;
                        continue;
                     }

                     // An index outside 0 to 2 goes to d0_2.c, and deserialize returns null before
                     // endStructure.
                     androidx.recyclerview.widget.d0_2.c(index);
                     return null;
                  }

                  data = input.decodeNullableSerializableElement(descriptor, 1, (DeserializationStrategy)dataSerializer, data);
                  mask |= 2;
                  continue;
               }

               success = input.decodeBooleanElement(descriptor, 0);
               mask |= 1;
               continue;
            }

            reading = false;
         }
      }

      input.endStructure(descriptor);
      return new ApiResponse<>(mask, success, data, error);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return this.descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      ApiResponse response = (ApiResponse)value;
      SerialDescriptor descriptor = this.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      boolean success = response.getSuccess();
      ApiError error = response.getError();
      Object data = response.getData();
      e0_2 output = (e0_2)composite;
      output.encodeBooleanElement(descriptor, 0, success);
      // Data is written only when m(descriptor) returns true or data is non-null, so when m is
      // false a null data element is left out entirely; m is asked again before the error element.
      boolean encodeDefaults = output.m(descriptor);
      if (encodeDefaults || data != null) {
         output.encodeNullableSerializableElement(descriptor, 1, this.dataSerializer, data);
      }

      encodeDefaults = output.m(descriptor);
      if (encodeDefaults || error != null) {
         output.encodeNullableSerializableElement(descriptor, 2, ApiErrorSerializer.INSTANCE, error);
      }

      composite.endStructure(descriptor);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      // Reports the data serializer as the only type-parameter serializer.
      return new KSerializer[]{this.dataSerializer};
   }
}
