/*
 * Converts XtreamLive objects to and from any format of the serialization library through a
 * singleton built in the static block. The descriptor declares twelve elements, all optional, and
 * their order fixes the indices 0 to 11 shared by childSerializers, deserialize and serialize.
 * Decoding reads each element that is present into a nullable local and records it as one bit of a
 * mask. It then passes the mask and all twelve values to the XtreamLive constructor. Encoding
 * walks the same indices and leaves out null fields unless the encoder check in front of each
 * write asks for them.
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
import xf.IntSerializer;
import xf.PluginGeneratedSerialDescriptor;
import xf.StringSerializer;

public final class XtreamLiveSerializer implements GeneratedSerializer {
   public static final XtreamLiveSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      // The serializer is created first because the descriptor constructor takes it. The count 12
      // must equal the number of addElement calls that follow.
      XtreamLiveSerializer instance = new XtreamLiveSerializer();
      INSTANCE = instance;
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.parser.xtream.XtreamLive", instance, 12);
      // Every element is flagged optional (true), so input may leave any of them out. A missing
      // element keeps its null in deserialize, and its mask bit stays clear.
      pluginDescriptor.addElement("added", true);
      pluginDescriptor.addElement("category_id", true);
      pluginDescriptor.addElement("custom_sid", true);
      pluginDescriptor.addElement("direct_source", true);
      pluginDescriptor.addElement("epg_channel_id", true);
      pluginDescriptor.addElement("name", true);
      pluginDescriptor.addElement("num", true);
      pluginDescriptor.addElement("stream_icon", true);
      pluginDescriptor.addElement("stream_id", true);
      pluginDescriptor.addElement("stream_type", true);
      pluginDescriptor.addElement("tv_archive", true);
      pluginDescriptor.addElement("tv_archive_duration", true);
      descriptor = pluginDescriptor;
   }

   @Override
   public KSerializer[] childSerializers() {
      // Entries must line up with element indices. category_id alone goes through CategoryCount.
      // num, stream_id, tv_archive and tv_archive_duration go through the int serializer, and the
      // other seven go through the string serializer. Every entry is wrapped to accept null. The
      // string and int serializers are held in locals only so they can be reused.
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      KSerializer addedSerializer = ChannelMapperKt.nullable(stringSerializer);
      KSerializer categoryIdSerializer = ChannelMapperKt.nullable(CategoryCount.INSTANCE);
      KSerializer customSidSerializer = ChannelMapperKt.nullable(stringSerializer);
      KSerializer directSourceSerializer = ChannelMapperKt.nullable(stringSerializer);
      KSerializer epgChannelIdSerializer = ChannelMapperKt.nullable(stringSerializer);
      KSerializer nameSerializer = ChannelMapperKt.nullable(stringSerializer);
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      KSerializer numSerializer = ChannelMapperKt.nullable(intSerializer);
      KSerializer streamIconSerializer = ChannelMapperKt.nullable(stringSerializer);
      KSerializer streamIdSerializer = ChannelMapperKt.nullable(intSerializer);
      KSerializer streamTypeSerializer = ChannelMapperKt.nullable(stringSerializer);
      return new KSerializer[]{addedSerializer, categoryIdSerializer, customSidSerializer, directSourceSerializer, epgChannelIdSerializer, nameSerializer, numSerializer, streamIconSerializer, streamIdSerializer, streamTypeSerializer, ChannelMapperKt.nullable(intSerializer), ChannelMapperKt.nullable(intSerializer)};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = this.getDescriptor();
      CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
      // Asked once up front; the answer picks which of the two decoding branches below runs.
      boolean sequential = compositeDecoder.decodeSequentially();
      // The mask starts at 0 and every local starts at null, so whatever the input omits reaches
      // the constructor as null with its bit clear.
      int mask = 0;
      String added = null;
      Integer categoryId = null;
      String customSid = null;
      String directSource = null;
      String epgChannelId = null;
      String name = null;
      Integer num = null;
      String streamIcon = null;
      Integer streamId = null;
      String streamType = null;
      Integer tvArchive = null;
      Integer tvArchiveDuration = null;
      // In sequential mode every element arrives in declaration order. All twelve are read by
      // fixed index, and the mask is set to 4095, which is 2^12 - 1 with bits 0 to 11 set.
      if (sequential) {
         added = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, null);
         categoryId = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, CategoryCount.INSTANCE, null);
         customSid = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, null);
         directSource = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, null);
         epgChannelId = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, null);
         name = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, null);
         num = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, IntSerializer.INSTANCE, null);
         streamIcon = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, null);
         streamId = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, IntSerializer.INSTANCE, null);
         streamType = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, null);
         tvArchive = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, IntSerializer.INSTANCE, null);
         tvArchiveDuration = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, IntSerializer.INSTANCE, null);
         mask = 4095;
      } else {
         boolean hasMore = true;

         while (hasMore) {
            // Each reported index i stores its value and sets bit 1 << i. Index 5 (name) adds 32,
            // and index 11 (tv_archive_duration) adds 2048. Example: input with only stream_id and
            // name yields a mask of 256 + 32 = 288. A key seen twice keeps the later value.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
               // -1 means the decoder has no more elements. Apart from the unknown-index return,
               // this is the only way out of the loop.
               case -1:
                  hasMore = false;
                  break;
               case 0:
                  added = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, added);
                  mask |= 1;
                  break;
               case 1:
                  // category_id is the one element decoded with CategoryCount rather than the int
                  // serializer, yet it is still cast to Integer like num and stream_id.
                  categoryId = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, CategoryCount.INSTANCE, categoryId);
                  mask |= 2;
                  break;
               case 2:
                  customSid = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, customSid);
                  mask |= 4;
                  break;
               case 3:
                  directSource = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, directSource);
                  mask |= 8;
                  break;
               case 4:
                  epgChannelId = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, epgChannelId);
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
                  streamIcon = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, streamIcon);
                  mask |= 128;
                  break;
               case 8:
                  streamId = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, IntSerializer.INSTANCE, streamId);
                  mask |= 256;
                  break;
               case 9:
                  streamType = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, streamType);
                  mask |= 512;
                  break;
               case 10:
                  tvArchive = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, IntSerializer.INSTANCE, tvArchive);
                  mask |= 1024;
                  break;
               case 11:
                  tvArchiveDuration = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, IntSerializer.INSTANCE, tvArchiveDuration);
                  mask |= 2048;
                  break;
               default:
                  // Rejects an element index the descriptor does not know.
                  androidx.recyclerview.widget.d0_2.c(index);
                  return null;
            }
         }
      }

      // The structure is closed before the object is built, after the loop or the sequential reads
      // have consumed the input.
      compositeDecoder.endStructure(serialDescriptor);
      // The mask goes first, followed by the twelve values in element-index order.
      return new XtreamLive(mask, added, categoryId, customSid, directSource, epgChannelId, name, num, streamIcon, streamId, streamType, tvArchive, tvArchiveDuration);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      // Every field is read straight from this cast value; passing any other type throws
      // ClassCastException before anything is written.
      XtreamLive live = (XtreamLive)value;
      SerialDescriptor serialDescriptor = this.getDescriptor();
      CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
      // Each optional element is written when it is non-null or when the encoder asks for defaults.
      if (compositeEncoder.m(serialDescriptor) || live.added != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, live.added);
      }
      if (compositeEncoder.m(serialDescriptor) || live.categoryId != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, CategoryCount.INSTANCE, live.categoryId);
      }
      if (compositeEncoder.m(serialDescriptor) || live.customSid != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, live.customSid);
      }
      if (compositeEncoder.m(serialDescriptor) || live.directSource != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, live.directSource);
      }
      if (compositeEncoder.m(serialDescriptor) || live.epgChannelId != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, live.epgChannelId);
      }
      // Example: take a value with only name and stream_id set, and an encoder check that returns
      // false. Only elements 5 and 8 are produced, and the other ten are skipped.
      if (compositeEncoder.m(serialDescriptor) || live.name != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, live.name);
      }
      if (compositeEncoder.m(serialDescriptor) || live.num != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, IntSerializer.INSTANCE, live.num);
      }
      if (compositeEncoder.m(serialDescriptor) || live.streamIcon != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, live.streamIcon);
      }
      if (compositeEncoder.m(serialDescriptor) || live.streamId != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, IntSerializer.INSTANCE, live.streamId);
      }
      if (compositeEncoder.m(serialDescriptor) || live.streamType != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, live.streamType);
      }
      if (compositeEncoder.m(serialDescriptor) || live.tvArchive != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 10, IntSerializer.INSTANCE, live.tvArchive);
      }
      if (compositeEncoder.m(serialDescriptor) || live.tvArchiveDuration != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 11, IntSerializer.INSTANCE, live.tvArchiveDuration);
      }
      // Closing comes after index 11, so every conditional write has been decided by this point.
      compositeEncoder.endStructure(serialDescriptor);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      return xf.b1_2.b;
   }
}
