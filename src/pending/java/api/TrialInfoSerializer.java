/*
 * Converts TrialInfo values to and from a two-element structure: an endsAt string at index 0 and a
 * remainingDays int at index 1. The static initializer builds the single instance and its
 * descriptor, and deserialize and serialize address elements by those indices. Any reordering must
 * therefore update the descriptor, childSerializers, the index cases and the mask bits together.
 */
package api;

import tf.KSerializer;
import vf.SerialDescriptor;
import wf.CompositeDecoder;
import wf.CompositeEncoder;
import wf.Decoder;
import wf.Encoder;
import xf.GeneratedSerializer;
import xf.IntSerializer;
import xf.PluginGeneratedSerialDescriptor;
import xf.StringSerializer;
import xf.b1_2;
import zf.e0_2;

public final class TrialInfoSerializer implements GeneratedSerializer {
   public static final TrialInfoSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      TrialInfoSerializer serializer = new TrialInfoSerializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.TrialInfo", serializer, 2);
      serialDescriptor.addElement("endsAt", false);
      serialDescriptor.addElement("remainingDays", false);
      descriptor = serialDescriptor;
   }

   @Override
   public KSerializer[] childSerializers() {
      // Positions match element indices: a string serializer for endsAt and an int serializer for
      // remainingDays.
      return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = TrialInfoSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      String endsAt;
      int remainingDays;
      // bit n of the mask is set once element n has been decoded
      int mask;
      // Sequential mode reads both elements in order and sets mask 3.
      if (input.decodeSequentially()) {
         endsAt = input.decodeStringElement(descriptor, 0);
         remainingDays = input.decodeIntElement(descriptor, 1);
         mask = 3;
      } else {
         endsAt = null;
         boolean reading = true;
         // remainingDays starts at 0, so if index 1 never arrives the constructor gets 0 with bit
         // 1 clear; endsAt alone gives mask 1.
         remainingDays = 0;
         mask = 0;
         while (reading) {
            int index = input.decodeElementIndex(descriptor);
            if (index != -1) {
               if (index != 0) {
                  if (index == 1) {
                     remainingDays = input.decodeIntElement(descriptor, 1);
                     mask |= 2;
                     continue;
                  }

                  // Any index other than 0 or 1 goes to d0_2.c, and deserialize returns null
                  // before endStructure.
                  androidx.recyclerview.widget.d0_2.c(index);
                  return null;
               }

               endsAt = input.decodeStringElement(descriptor, 0);
               mask |= 1;
               continue;
            }

            reading = false;
         }
      }

      input.endStructure(descriptor);
      return new TrialInfo(mask, endsAt, remainingDays);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      TrialInfo info = (TrialInfo)value;
      SerialDescriptor descriptor = TrialInfoSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      String endsAt = info.getEndsAt();
      e0_2 output = (e0_2)composite;
      output.encodeStringElement(descriptor, 0, endsAt);
      // remainingDays is written through e0_2.t, which takes the element index first, the int
      // value second and the descriptor last, unlike the string call above.
      output.t(1, info.getRemainingDays(), descriptor);
      composite.endStructure(descriptor);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      return b1_2.b;
   }
}
