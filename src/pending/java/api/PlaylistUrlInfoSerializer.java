/*
 * Converts PlaylistUrlInfo values to and from a seven-element structure: five required strings
 * (id, playlistUrl, playlistName, format, addedAt), an optional epgUrl string and an optional
 * metadata map. The static initializer creates the one instance and its descriptor, and every
 * method addresses elements by the indices 0 to 6 fixed there. The metadata serializer is not
 * built here but taken from entry 6 of PlaylistUrlInfo.childSerializers, so that array must keep
 * its metadata entry at position 6.
 */
package api;

import java.util.Map;
import sd.Lazy;
import t4.ChannelMapperKt;
import tf.DeserializationStrategy;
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

public final class PlaylistUrlInfoSerializer implements GeneratedSerializer {
   public static final PlaylistUrlInfoSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      PlaylistUrlInfoSerializer serializer = new PlaylistUrlInfoSerializer();
      INSTANCE = serializer;
      // The instance must exist before the descriptor, which takes it as an argument. The true
      // flags on epgUrl (4) and metadata (6) line up with the only two elements that serialize
      // writes conditionally.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.PlaylistUrlInfo", serializer, 7);
      serialDescriptor.addElement("id", false);
      serialDescriptor.addElement("playlistUrl", false);
      serialDescriptor.addElement("playlistName", false);
      serialDescriptor.addElement("format", false);
      serialDescriptor.addElement("epgUrl", true);
      serialDescriptor.addElement("addedAt", false);
      serialDescriptor.addElement("metadata", true);
      descriptor = serialDescriptor;
   }

   @Override
   public KSerializer[] childSerializers() {
      Lazy[] childSerializers = PlaylistUrlInfo.childSerializers;
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Positions in the returned array match element indices; epgUrl and metadata, the two
      // elements that may be null, pass through ChannelMapperKt.nullable.
      KSerializer metadataSerializer = (KSerializer)childSerializers[6].getValue();
      return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, ChannelMapperKt.nullable(stringSerializer), stringSerializer, ChannelMapperKt.nullable(metadataSerializer)};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = PlaylistUrlInfoSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      Lazy[] childSerializers = PlaylistUrlInfo.childSerializers;
      boolean sequential = input.decodeSequentially();
      String id = null;
      Map metadata;
      String addedAt;
      String format;
      String epgUrl;
      String playlistName;
      // bit n of the mask is set once element n has been decoded
      int mask;
      String playlistUrl;
      // Sequential mode reads elements 0 to 6 in order and sets mask 127, all seven bits.
      if (sequential) {
         id = input.decodeStringElement(descriptor, 0);
         playlistUrl = input.decodeStringElement(descriptor, 1);
         playlistName = input.decodeStringElement(descriptor, 2);
         format = input.decodeStringElement(descriptor, 3);
         epgUrl = (String)input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, null);
         addedAt = input.decodeStringElement(descriptor, 5);
         metadata = (Map)input.decodeNullableSerializableElement(descriptor, 6, (DeserializationStrategy)childSerializers[6].getValue(), null);
         mask = 127;
      } else {
         boolean reading = true;
         mask = 0;
         metadata = null;
         playlistUrl = null;
         playlistName = null;
         format = null;
         epgUrl = null;
         addedAt = null;
         while (reading) {
            // Index-driven mode: elements can come in any order and -1 ends the loop. Unseen
            // elements stay null with their bit clear, so a record without epgUrl and metadata
            // gives 1 + 2 + 4 + 8 + 32 = 47.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
               case -1:
                  reading = false;
                  continue;
               case 0:
                  id = input.decodeStringElement(descriptor, 0);
                  mask |= 1;
                  continue;
               case 1:
                  playlistUrl = input.decodeStringElement(descriptor, 1);
                  mask |= 2;
                  continue;
               case 2:
                  playlistName = input.decodeStringElement(descriptor, 2);
                  mask |= 4;
                  continue;
               case 3:
                  format = input.decodeStringElement(descriptor, 3);
                  mask |= 8;
                  continue;
               case 4:
                  epgUrl = (String)input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, epgUrl);
                  mask |= 16;
                  continue;
               case 5:
                  addedAt = input.decodeStringElement(descriptor, 5);
                  mask |= 32;
                  continue;
               case 6:
                  metadata = (Map)input.decodeNullableSerializableElement(descriptor, 6, (DeserializationStrategy)childSerializers[6].getValue(), metadata);
                  mask |= 64;
                  continue;
               default:
                  // Any index outside 0 to 6 goes to d0_2.c, and deserialize returns null before
                  // endStructure is reached.
                  androidx.recyclerview.widget.d0_2.c(index);
                  return null;
            }
         }
      }

      input.endStructure(descriptor);
      // The constructor receives the mask together with all seven values, in descriptor order.
      return new PlaylistUrlInfo(mask, id, playlistUrl, playlistName, format, epgUrl, addedAt, metadata);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      PlaylistUrlInfo info = (PlaylistUrlInfo)value;
      SerialDescriptor descriptor = PlaylistUrlInfoSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      // The lazy array is fetched here for the metadata element written below at index 6.
      Lazy[] childSerializers = PlaylistUrlInfo.childSerializers;
      String id = info.getId();
      Map metadata = info.getMetadata();
      String epgUrl = info.getEpgUrl();
      e0_2 output = (e0_2)composite;
      // The four leading strings and addedAt are written unconditionally, and the encode calls
      // follow element indices 0 to 6 in order.
      output.encodeStringElement(descriptor, 0, id);
      output.encodeStringElement(descriptor, 1, info.getPlaylistUrl());
      output.encodeStringElement(descriptor, 2, info.getPlaylistName());
      output.encodeStringElement(descriptor, 3, info.getFormat());
      // epgUrl is written when m(descriptor) returns true or it is non-null, so when m is false a
      // null epgUrl is omitted; metadata at index 6 follows the same rule.
      if (output.m(descriptor) || epgUrl != null) {
         output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, epgUrl);
      }

      output.encodeStringElement(descriptor, 5, info.getAddedAt());
      if (output.m(descriptor) || metadata != null) {
         output.encodeNullableSerializableElement(descriptor, 6, (KSerializer)childSerializers[6].getValue(), metadata);
      }

      composite.endStructure(descriptor);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      return b1_2.b;
   }
}
