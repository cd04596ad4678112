/*
 * Converts XtreamCategory objects to and from any format of the serialization library through a
 * singleton built in the static block. The descriptor lists three elements, category_id,
 * category_name and parent_id, and that order fixes the indices 0 to 2 that childSerializers,
 * deserialize and serialize all use. Decoding collects three nullable values and a bit mask of the
 * elements it read, then hands both to the XtreamCategory constructor. Encoding writes the three
 * fields back in the same order.
 */
package xtream;

import t4.ChannelMapperKt;
import tf.KSerializer;
import vf.SerialDescriptor;
import wf.CompositeDecoder;
import wf.CompositeEncoder;
import wf.Decoder;
import wf.Encoder;
import xf.GeneratedSerializer;
import xf.PluginGeneratedSerialDescriptor;
import xf.StringSerializer;

public final class XtreamCategorySerializer implements GeneratedSerializer {
   public static final XtreamCategorySerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      // The instance has to exist before the descriptor is built because the descriptor
      // constructor takes it as an argument. The element count 3 has to match the three addElement
      // calls that follow.
      XtreamCategorySerializer instance = new XtreamCategorySerializer();
      INSTANCE = instance;
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.parser.xtream.XtreamCategory", instance, 3);
      // The false flag marks each element as not optional, and the order of these calls assigns
      // indices 0, 1 and 2.
      pluginDescriptor.addElement("category_id", false);
      pluginDescriptor.addElement("category_name", false);
      pluginDescriptor.addElement("parent_id", false);
      descriptor = pluginDescriptor;
   }

   @Override
   public KSerializer[] childSerializers() {
      // Array position equals element index. category_id and parent_id both use the CategoryCount
      // serializer and are read back as Integer, category_name uses the string serializer, and
      // every entry is wrapped to allow null.
      CategoryCount categorySerializer = CategoryCount.INSTANCE;
      return new KSerializer[]{ChannelMapperKt.nullable(categorySerializer), ChannelMapperKt.nullable(StringSerializer.INSTANCE), ChannelMapperKt.nullable(categorySerializer)};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = this.getDescriptor();
      CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
      boolean sequential = compositeDecoder.decodeSequentially();
      int mask;
      Integer categoryId = null;
      String categoryName;
      Integer parentId;
      // In sequential mode the format supplies every element in declaration order. All three are
      // therefore read directly, and the mask becomes 7, which is binary 111 with bits 0 to 2 set.
      if (sequential) {
         CategoryCount categorySerializer = CategoryCount.INSTANCE;
         categoryId = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, categorySerializer, null);
         categoryName = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, null);
         parentId = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, categorySerializer, null);
         mask = 7;
      } else {
         boolean hasMore = true;
         mask = 0;
         categoryName = null;
         parentId = null;

         while (hasMore) {
            // Otherwise the decoder reports which key comes next. Index 0, 1 or 2 sets mask bit 1,
            // 2 or 4, and -1 ends the loop. A repeated key overwrites the earlier value. Example:
            // input holding only category_name leaves mask 2, with categoryId and parentId null.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index != 2) {
                        // Rejects an element index the descriptor does not know.
                        androidx.recyclerview.widget.d0_2.c(index);
                        return null;
                     }

                     parentId = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, CategoryCount.INSTANCE, parentId);
                     mask |= 4;
                  } else {
                     categoryName = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, categoryName);
                     mask |= 2;
                  }
               } else {
                  categoryId = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, CategoryCount.INSTANCE, categoryId);
                  mask |= 1;
               }
            } else {
               hasMore = false;
            }
         }
      }

      compositeDecoder.endStructure(serialDescriptor);
      return new XtreamCategory(mask, categoryId, categoryName, parentId);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      XtreamCategory category = (XtreamCategory)value;
      SerialDescriptor serialDescriptor = this.getDescriptor();
      CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
      CategoryCount categorySerializer = CategoryCount.INSTANCE;
      // All three elements are written even when they are null, unlike the optional elements in
      // the Live and Vod serializers.
      compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, categorySerializer, category.categoryId);
      compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, category.categoryName);
      compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, categorySerializer, category.parentId);
      compositeEncoder.endStructure(serialDescriptor);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      return xf.b1_2.b;
   }
}
