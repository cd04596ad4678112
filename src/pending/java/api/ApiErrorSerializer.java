/*
 * Converts ApiError values to and from a two-element structure of required strings, code at index
 * 0 and message at index 1. A static initializer builds the one instance and its descriptor. The
 * descriptor order, the childSerializers array, the decode index cases, the mask bits and the
 * encode calls all use these indices, so they must change together.
 */
package api;

import tf.KSerializer;
import vf.SerialDescriptor;
import wf.CompositeDecoder;
import wf.CompositeEncoder;
import wf.Decoder;
import wf.Encoder;
import xf.GeneratedSerializer;
import xf.PluginGeneratedSerialDescriptor;
import xf.StringSerializer;
import xf.b1_2;
import zf.e0_2;

public final class ApiErrorSerializer implements GeneratedSerializer {
   public static final ApiErrorSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      // The instance is created before the descriptor because the descriptor constructor takes the
      // serializer itself; neither element is written conditionally by serialize.
      ApiErrorSerializer serializer = new ApiErrorSerializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.ApiError", serializer, 2);
      serialDescriptor.addElement("code", false);
      serialDescriptor.addElement("message", false);
      descriptor = serialDescriptor;
   }

   @Override
   public KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Array positions match element indices, so entry 0 serves code and entry 1 serves message.
      return new KSerializer[]{stringSerializer, stringSerializer};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = ApiErrorSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      String code;
      String message;
      // bit n of the mask is set once element n has been decoded
      int mask;
      // In the sequential case no indices are read; both strings are taken in order and the mask
      // is set to 3, bits 0 and 1.
      if (input.decodeSequentially()) {
         code = input.decodeStringElement(descriptor, 0);
         message = input.decodeStringElement(descriptor, 1);
         mask = 3;
      } else {
         code = null;
         message = null;
         boolean reading = true;
         mask = 0;
         while (reading) {
            // Elements may arrive in any order and -1 ends the loop; a missing element leaves its
            // field null and its bit clear, so message alone gives mask 2.
            int index = input.decodeElementIndex(descriptor);
            if (index != -1) {
               if (index != 0) {
                  if (index == 1) {
                     message = input.decodeStringElement(descriptor, 1);
                     mask |= 2;
                     continue;
                  }

                  // Any index other than 0 or 1 goes to d0_2.c, and deserialize returns null
                  // without building an ApiError or reaching endStructure.
                  androidx.recyclerview.widget.d0_2.c(index);
                  return null;
               }

               code = input.decodeStringElement(descriptor, 0);
               mask |= 1;
               continue;
            }

            reading = false;
         }
      }

      input.endStructure(descriptor);
      return new ApiError(mask, code, message);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      ApiError error = (ApiError)value;
      SerialDescriptor descriptor = ApiErrorSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      String code = error.getCode();
      e0_2 output = (e0_2)composite;
      output.encodeStringElement(descriptor, 0, code);
      output.encodeStringElement(descriptor, 1, error.getMessage());
      composite.endStructure(descriptor);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      return b1_2.b;
   }
}
