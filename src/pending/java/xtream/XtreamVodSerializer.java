/*
 * Converts XtreamVod objects to and from any format of the serialization library through a
 * singleton built in the static block. The descriptor declares thirteen elements, all optional,
 * and their order fixes the indices 0 to 12 shared by childSerializers, deserialize and serialize.
 * Decoding reads each element that is present into a nullable local and records it as one bit of a
 * mask. It then passes the mask and all thirteen values to the XtreamVod constructor. Encoding
 * walks the same indices and skips null fields unless the encoder check in front of each write
 * asks for them.
 */
package xtream;

import t4.ChannelMapperKt;
import tf.KSerializer;
import vf.SerialDescriptor;
import wf.CompositeDecoder;
import wf.CompositeEncoder;
import wf.Decoder;
import wf.Encoder;
import xf.FloatSerializer;
import xf.GeneratedSerializer;
import xf.IntSerializer;
import xf.PluginGeneratedSerialDescriptor;
import xf.StringSerializer;

public final class XtreamVodSerializer implements GeneratedSerializer {
   public static final XtreamVodSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      // The serializer is created first because the descriptor constructor takes it. The count 13
      // must equal the number of addElement calls that follow.
      XtreamVodSerializer instance = new XtreamVodSerializer();
      INSTANCE = instance;
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.parser.xtream.XtreamVod", instance, 13);
      // Every element is flagged optional (true), so input may leave any of them out. A missing
      // element stays null in deserialize, and its mask bit stays clear.
      pluginDescriptor.addElement("added", true);
      pluginDescriptor.addElement("category_id", true);
      pluginDescriptor.addElement("container_extension", true);
      pluginDescriptor.addElement("custom_sid", true);
      pluginDescriptor.addElement("direct_source", true);
      pluginDescriptor.addElement("name", true);
      pluginDescriptor.addElement("num", true);
      pluginDescriptor.addElement("rating", true);
      pluginDescriptor.addElement("rating_5based", true);
      pluginDescriptor.addElement("stream_icon", true);
      pluginDescriptor.addElement("stream_id", true);
      pluginDescriptor.addElement("stream_type", true);
      pluginDescriptor.addElement("year", true);
      descriptor = pluginDescriptor;
   }

   @Override
   public KSerializer[] childSerializers() {
      // Entries must line up with element indices. category_id goes through CategoryCount, num and
      // stream_id through the int serializer, and rating_5based through the float serializer. The
      // remaining nine, including rating and year, go through the string serializer. Every entry
      // is wrapped to accept null.
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      KSerializer addedSerializer = ChannelMapperKt.nullable(stringSerializer);
      KSerializer categoryIdSerializer = ChannelMapperKt.nullable(CategoryCount.INSTANCE);
      KSerializer containerExtensionSerializer = ChannelMapperKt.nullable(stringSerializer);
      KSerializer customSidSerializer = ChannelMapperKt.nullable(stringSerializer);
      KSerializer directSourceSerializer = ChannelMapperKt.nullable(stringSerializer);
      KSerializer nameSerializer = ChannelMapperKt.nullable(stringSerializer);
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      KSerializer numSerializer = ChannelMapperKt.nullable(intSerializer);
      KSerializer ratingSerializer = ChannelMapperKt.nullable(stringSerializer);
      KSerializer rating5basedSerializer = ChannelMapperKt.nullable(FloatSerializer.INSTANCE);
      KSerializer streamIconSerializer = ChannelMapperKt.nullable(stringSerializer);
      return new KSerializer[]{addedSerializer, categoryIdSerializer, containerExtensionSerializer, customSidSerializer, directSourceSerializer, nameSerializer, numSerializer, ratingSerializer, rating5basedSerializer, streamIconSerializer, ChannelMapperKt.nullable(intSerializer), ChannelMapperKt.nullable(stringSerializer), ChannelMapperKt.nullable(stringSerializer)};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = this.getDescriptor();
      CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
      // The mask starts at 0 and every local starts at null, so an omitted element reaches the
      // constructor as null with its bit clear.
      int mask = 0;
      String added = null;
      Integer categoryId = null;
      String containerExtension = null;
      String customSid = null;
      String directSource = null;
      String name = null;
      Integer num = null;
      String rating = null;
      Float rating5based = null;
      String streamIcon = null;
      Integer streamId = null;
      String streamType = null;
      String year = null;
      // In sequential mode every element arrives in declaration order. All thirteen are read by
      // fixed index, and the mask becomes 8191, which is 2^13 - 1 with bits 0 to 12 set.
      if (compositeDecoder.decodeSequentially()) {
         added = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, null);
         categoryId = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, CategoryCount.INSTANCE, null);
         containerExtension = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, null);
         customSid = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, null);
         directSource = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, null);
         name = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, null);
         num = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, IntSerializer.INSTANCE, null);
         rating = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, null);
         rating5based = (Float)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, FloatSerializer.INSTANCE, null);
         streamIcon = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, null);
         streamId = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, IntSerializer.INSTANCE, null);
         streamType = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, null);
         year = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, null);
         mask = 8191;
      } else {
         boolean hasMore = true;

         while (hasMore) {
            // Each reported index i stores its value and sets bit 1 << i. Index 12 (year) adds
            // 4096, and index 8 (rating_5based) adds 256. Example: input with only name and year
            // gives a mask of 32 + 4096 = 4128. A key that appears twice keeps its later value.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
               // -1 signals that the decoder has no more elements, which ends the loop.
               case -1:
                  hasMore = false;
                  break;
               case 0:
                  added = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, added);
                  mask |= 1;
                  break;
               case 1:
                  categoryId = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, CategoryCount.INSTANCE, categoryId);
                  mask |= 2;
                  break;
               case 2:
                  containerExtension = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, containerExtension);
                  mask |= 4;
                  break;
               case 3:
                  customSid = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, customSid);
                  mask |= 8;
                  break;
               case 4:
                  directSource = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, directSource);
                  mask |= 16;
                  break;
               case 5:
                  name = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, name);
                  mask |= 32;
                  break;
               case 6:
                  num = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, IntSerializer.INSTANCE, num);
                  mask |= 64;
                  break;
               case 7:
                  rating = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, rating);
                  mask |= 128;
                  break;
               case 8:
                  // rating_5based is the only Float element. The neighbouring rating element is
                  // kept as a String, so the two are decoded independently and may disagree.
                  rating5based = (Float)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, FloatSerializer.INSTANCE, rating5based);
                  mask |= 256;
                  break;
               case 9:
                  streamIcon = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, streamIcon);
                  mask |= 512;
                  break;
               case 10:
                  streamId = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, IntSerializer.INSTANCE, streamId);
                  mask |= 1024;
                  break;
               case 11:
                  streamType = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, streamType);
                  mask |= 2048;
                  break;
               case 12:
                  // year is decoded as a String, not a number, so any text the input holds is kept
                  // as is.
                  year = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, year);
                  mask |= 4096;
                  break;
               default:
                  // Rejects an element index the descriptor does not know.
                  androidx.recyclerview.widget.d0_2.c(index);
                  return null;
            }
         }
      }

      // The structure is closed before the object is built, once the loop or the sequential reads
      // have consumed the input.
      compositeDecoder.endStructure(serialDescriptor);
      // The mask goes first, followed by the thirteen values in element-index order.
      return new XtreamVod(mask, added, categoryId, containerExtension, customSid, directSource, name, num, rating, rating5based, streamIcon, streamId, streamType, year);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      // Every field is read straight from this cast value; passing any other type throws
      // ClassCastException before anything is written.
      XtreamVod vod = (XtreamVod)value;
      SerialDescriptor serialDescriptor = this.getDescriptor();
      CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
      // Each optional element is written when it is non-null or when the encoder asks for defaults.
      if (compositeEncoder.m(serialDescriptor) || vod.added != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, vod.added);
      }
      if (compositeEncoder.m(serialDescriptor) || vod.categoryId != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, CategoryCount.INSTANCE, vod.categoryId);
      }
      if (compositeEncoder.m(serialDescriptor) || vod.containerExtension != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, vod.containerExtension);
      }
      if (compositeEncoder.m(serialDescriptor) || vod.customSid != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, vod.customSid);
      }
      if (compositeEncoder.m(serialDescriptor) || vod.directSource != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, vod.directSource);
      }
      if (compositeEncoder.m(serialDescriptor) || vod.name != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, vod.name);
      }
      if (compositeEncoder.m(serialDescriptor) || vod.num != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, IntSerializer.INSTANCE, vod.num);
      }
      if (compositeEncoder.m(serialDescriptor) || vod.rating != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, vod.rating);
      }
      // Example: take a value whose rating is set but whose rating5based is null, and an encoder
      // check that returns false. Element 7 is written and element 8 is left out.
      if (compositeEncoder.m(serialDescriptor) || vod.rating5based != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, FloatSerializer.INSTANCE, vod.rating5based);
      }
      if (compositeEncoder.m(serialDescriptor) || vod.streamIcon != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, vod.streamIcon);
      }
      if (compositeEncoder.m(serialDescriptor) || vod.streamId != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 10, IntSerializer.INSTANCE, vod.streamId);
      }
      if (compositeEncoder.m(serialDescriptor) || vod.streamType != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, vod.streamType);
      }
      if (compositeEncoder.m(serialDescriptor) || vod.year != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, vod.year);
      }
      // Closing comes after index 12, so every conditional write has been decided by this point.
      compositeEncoder.endStructure(serialDescriptor);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      return xf.b1_2.b;
   }
}
