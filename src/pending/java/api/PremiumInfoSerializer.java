/*
 * Converts PremiumInfo values to and from a two-element structure of required strings, activatedAt
 * at index 0 and plan at index 1. A static initializer builds the one instance and its descriptor.
 * The descriptor order, the childSerializers array, the decode index cases, the mask bits and the
 * encode calls all use these two indices and must change together.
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

public final class PremiumInfoSerializer implements GeneratedSerializer {
   public static final PremiumInfoSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      // The instance is created first because the descriptor constructor takes it; both flags are
      // false, and serialize writes both elements every time.
      PremiumInfoSerializer serializer = new PremiumInfoSerializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.PremiumInfo", serializer, 2);
      serialDescriptor.addElement("activatedAt", false);
      serialDescriptor.addElement("plan", false);
      descriptor = serialDescriptor;
   }

   @Override
   public KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      return new KSerializer[]{stringSerializer, stringSerializer};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = PremiumInfoSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      String activatedAt;
      String plan;
      // bit n of the mask is set once element n has been decoded
      int mask;
      // Sequential mode reads both strings in order and sets mask 3.
      if (input.decodeSequentially()) {
         activatedAt = input.decodeStringElement(descriptor, 0);
         plan = input.decodeStringElement(descriptor, 1);
         mask = 3;
      } else {
         activatedAt = null;
         plan = null;
         boolean reading = true;
         mask = 0;
         while (reading) {
            // Index-driven mode: -1 ends the loop, and a missing element stays null with its bit
            // clear, so plan alone gives mask 2 and an empty structure gives mask 0.
            int index = input.decodeElementIndex(descriptor);
            if (index != -1) {
               if (index != 0) {
                  if (index == 1) {
                     plan = input.decodeStringElement(descriptor, 1);
                     mask |= 2;
                     continue;
                  }

                  // Any index other than 0 or 1 goes to d0_2.c, and deserialize returns null
                  // before endStructure.
                  androidx.recyclerview.widget.d0_2.c(index);
                  return null;
               }

               activatedAt = input.decodeStringElement(descriptor, 0);
               mask |= 1;
               continue;
            }

            reading = false;
         }
      }

      input.endStructure(descriptor);
      return new PremiumInfo(mask, activatedAt, plan);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      PremiumInfo info = (PremiumInfo)value;
      SerialDescriptor descriptor = PremiumInfoSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      String activatedAt = info.getActivatedAt();
      // The structure encoder is cast to e0_2 to write the elements, so beginStructure must return
      // an e0_2 or the cast throws ClassCastException.
      e0_2 output = (e0_2)composite;
      output.encodeStringElement(descriptor, 0, activatedAt);
      output.encodeStringElement(descriptor, 1, info.getPlan());
      composite.endStructure(descriptor);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      return b1_2.b;
   }
}
