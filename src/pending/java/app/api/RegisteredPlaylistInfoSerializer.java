/*
 * Converts playlist info entries of six elements to and from a structured format through the
 * Encoder and Decoder flow shared with the registration serializers. playlistUrl and playlistName
 * are required. channelCount, format, epgUrl and a metadata map from the lazy entry at index 5 are
 * optional. Decoding fills locals and a seen-index mask for the constructor, and encoding writes
 * optional elements only under the per-element condition.
 */
package app.api;

import app.ui.BuiltinSerializers;
import app.util.CoroutineErrors;
import java.util.Map;
import app.serialization.DeserializationStrategy;
import app.serialization.KSerializer;
import mf.Lazy;
import nh.SerialDescriptor;
import oh.CompositeDecoder;
import oh.CompositeEncoder;
import oh.Decoder;
import oh.Encoder;
import ph.GeneratedSerializer;
import ph.IntSerializer;
import ph.PluginGeneratedSerialDescriptor;
import ph.StringSerializer;
import ph.z0_2;
import rh.e0_2;

public final class RegisteredPlaylistInfoSerializer implements GeneratedSerializer {
   private static final SerialDescriptor descriptor;
   public static final RegisteredPlaylistInfoSerializer INSTANCE = new RegisteredPlaylistInfoSerializer();

   static {
      // Comes after INSTANCE, so the descriptor receives a non-null instance; the count 6 matches
      // the addElement calls.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.RegisteredPlaylistInfo", INSTANCE, 6);
      pluginDescriptor.addElement("playlistUrl", false);
      pluginDescriptor.addElement("playlistName", false);
      pluginDescriptor.addElement("channelCount", true);
      pluginDescriptor.addElement("format", true);
      pluginDescriptor.addElement("epgUrl", true);
      pluginDescriptor.addElement("metadata", true);
      descriptor = pluginDescriptor;
   }

   /**
    * Positions 0 and 1 are plain strings, 2 is a nullable int, 3 and 4 are nullable strings and 5
    * is the lazy map serializer, all in descriptor order.
    */
   @Override
   public final KSerializer[] childSerializers() {
      Lazy[] lazySerializers = RegisteredPlaylistInfo.childSerializers;
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializers.nullable((KSerializer)IntSerializer.INSTANCE), BuiltinSerializers.nullable((KSerializer)stringSerializer), BuiltinSerializers.nullable((KSerializer)stringSerializer), BuiltinSerializers.nullable((KSerializer)lazySerializers[5].getValue())};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
      Lazy[] lazySerializers = RegisteredPlaylistInfo.childSerializers;
      boolean sequential = compositeDecoder.decodeSequentially();
      // Initialised before the branch because only the sequential path assigns it unconditionally;
      // in loop mode it stays null if index 0 never arrives.
      String playlistUrl = null;
      // bit mask of the element indices that were present in the input
      int seenMask;
      String playlistName;
      Integer channelCount;
      String format;
      String epgUrl;
      Map metadata;
      if (sequential) {
         playlistUrl = compositeDecoder.decodeStringElement(serialDescriptor, 0);
         playlistName = compositeDecoder.decodeStringElement(serialDescriptor, 1);
         channelCount = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, (Object)null);
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         format = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, (DeserializationStrategy)stringSerializer, (Object)null);
         epgUrl = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, (DeserializationStrategy)stringSerializer, (Object)null);
         metadata = (Map)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, (DeserializationStrategy)lazySerializers[5].getValue(), (Object)null);
         // 63 is 2^6 - 1, so bits 0 to 5 mark all six elements as present.
         seenMask = 63;
      } else {
         // The loop path starts with an empty mask and null values, so any absent index keeps its
         // null and clear bit.
         seenMask = 0;
         playlistName = null;
         channelCount = null;
         format = null;
         epgUrl = null;
         metadata = null;

         boolean decoding = true;
         while(decoding) {
            // Indices arrive in input order and -1 ends the loop; each case ORs in 1 << index, for
            // example epgUrl at 4 sets 16.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch(index) {
            case -1:
               decoding = false;
               break;
            case 0:
               playlistUrl = compositeDecoder.decodeStringElement(serialDescriptor, 0);
               seenMask |= 1;
               break;
            case 1:
               playlistName = compositeDecoder.decodeStringElement(serialDescriptor, 1);
               seenMask |= 2;
               break;
            case 2:
               channelCount = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, channelCount);
               seenMask |= 4;
               break;
            case 3:
               format = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, (DeserializationStrategy)StringSerializer.INSTANCE, format);
               seenMask |= 8;
               break;
            case 4:
               epgUrl = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, (DeserializationStrategy)StringSerializer.INSTANCE, epgUrl);
               seenMask |= 16;
               break;
            case 5:
               // Decoded with the same lazy entry at position 5 that childSerializers and
               // serialize use.
               metadata = (Map)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, (DeserializationStrategy)lazySerializers[5].getValue(), metadata);
               seenMask |= 32;
               break;
            // An index outside 0 to 5 calls CoroutineErrors.unknownIndex, and the method then
            // returns null without ending the structure.
            default:
               CoroutineErrors.unknownIndex(index);
               return null;
            }
         }
      }

      compositeDecoder.endStructure(serialDescriptor);
      // The mask comes first, followed by the six values in descriptor order.
      return new RegisteredPlaylistInfo(seenMask, playlistUrl, playlistName, channelCount, format, epgUrl, metadata);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Writes indices 0 to 5 in descriptor order; playlistName is read inline because it is written
    * only once.
    */
   @Override
   public final void serialize(Encoder encoder, Object value) {
      RegisteredPlaylistInfo info = (RegisteredPlaylistInfo)value;
      String playlistUrl = info.playlistUrl;
      Map metadata = info.metadata;
      String epgUrl = info.epgUrl;
      String format = info.format;
      Integer channelCount = info.channelCount;
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
      Lazy[] lazySerializers = RegisteredPlaylistInfo.childSerializers;
      e0_2 structureEncoder = (e0_2)compositeEncoder;
      // Both required strings are passed to w unconditionally.
      structureEncoder.w(serialDescriptor, 0, playlistUrl);
      structureEncoder.w(serialDescriptor, 1, info.playlistName);
      // An optional element is emitted when j returns true or its value is non-null; otherwise
      // nothing is written for that index.
      if (structureEncoder.j(serialDescriptor) || channelCount != null) {
         structureEncoder.d(serialDescriptor, 2, IntSerializer.INSTANCE, channelCount);
      }

      if (structureEncoder.j(serialDescriptor) || format != null) {
         structureEncoder.d(serialDescriptor, 3, StringSerializer.INSTANCE, format);
      }

      if (structureEncoder.j(serialDescriptor) || epgUrl != null) {
         structureEncoder.d(serialDescriptor, 4, StringSerializer.INSTANCE, epgUrl);
      }

      if (structureEncoder.j(serialDescriptor) || metadata != null) {
         // The metadata map uses the lazy entry at index 5, the same serializer deserialize reads
         // it with.
         structureEncoder.d(serialDescriptor, 5, (KSerializer)lazySerializers[5].getValue(), metadata);
      }

      compositeEncoder.endStructure(serialDescriptor);
   }

   /**
    * Returns the static field b of z0_2 unchanged.
    */
   @Override
   public final KSerializer[] typeParametersSerializers() {
      return z0_2.b;
   }
}
