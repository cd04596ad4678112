/*
 * Converts PlaylistUrlsResponse values to and from a three-element structure in which every
 * element may be null or absent: deviceId, deviceName and a playlists list. The static initializer
 * creates the single instance and its descriptor, and the list serializer comes from entry 2 of
 * PlaylistUrlsResponse.childSerializers. Since no element is required, serialize writes nothing
 * inside the structure when m is false and all three values are null.
 */
package api;

import java.util.List;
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

public final class PlaylistUrlsResponseSerializer implements GeneratedSerializer {
   public static final PlaylistUrlsResponseSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      PlaylistUrlsResponseSerializer serializer = new PlaylistUrlsResponseSerializer();
      INSTANCE = serializer;
      // All three elements carry a true flag, matching serialize, which writes each of them only
      // conditionally.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.PlaylistUrlsResponse", serializer, 3);
      serialDescriptor.addElement("deviceId", true);
      serialDescriptor.addElement("deviceName", true);
      serialDescriptor.addElement("playlists", true);
      descriptor = serialDescriptor;
   }

   @Override
   public KSerializer[] childSerializers() {
      Lazy[] childSerializers = PlaylistUrlsResponse.childSerializers;
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Array positions match element indices 0 to 2, and each entry passes through
      // ChannelMapperKt.nullable because every element may be null.
      return new KSerializer[]{ChannelMapperKt.nullable(stringSerializer), ChannelMapperKt.nullable(stringSerializer), ChannelMapperKt.nullable((KSerializer)childSerializers[2].getValue())};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = PlaylistUrlsResponseSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      Lazy[] childSerializers = PlaylistUrlsResponse.childSerializers;
      boolean sequential = input.decodeSequentially();
      String deviceId = null;
      String deviceName;
      List playlists;
      // bit n of the mask is set once element n has been decoded
      int mask;
      // Sequential mode reads the three elements in order and sets mask 7, even when some of them
      // decode as null.
      if (sequential) {
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         deviceId = (String)input.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null);
         deviceName = (String)input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null);
         playlists = (List)input.decodeNullableSerializableElement(descriptor, 2, (DeserializationStrategy)childSerializers[2].getValue(), null);
         mask = 7;
      } else {
         boolean reading = true;
         mask = 0;
         deviceName = null;
         playlists = null;
         while (reading) {
            // Index-driven mode: -1 ends the loop and each element read sets its bit, so a
            // structure holding only playlists leaves both names null and gives mask 4, while an
            // empty one gives mask 0.
            int index = input.decodeElementIndex(descriptor);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index == 2) {
                        playlists = (List)input.decodeNullableSerializableElement(descriptor, 2, (DeserializationStrategy)childSerializers[2].getValue(), playlists);
                        mask |= 4;
                        continue;
                     }

                     // An index outside 0 to 2 goes to d0_2.c, and deserialize returns null before
                     // endStructure.
                     androidx.recyclerview.widget.d0_2.c(index);
                     return null;
                  }

                  deviceName = (String)input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, deviceName);
                  mask |= 2;
                  continue;
               }

               deviceId = (String)input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, deviceId);
               mask |= 1;
               continue;
            }

            reading = false;
         }
      }

      input.endStructure(descriptor);
      return new PlaylistUrlsResponse(mask, deviceId, deviceName, playlists);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      PlaylistUrlsResponse response = (PlaylistUrlsResponse)value;
      List playlists = response.getPlaylists();
      String deviceName = response.getDeviceName();
      String deviceId = response.getDeviceId();
      SerialDescriptor descriptor = PlaylistUrlsResponseSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      Lazy[] childSerializers = PlaylistUrlsResponse.childSerializers;
      // Each element is written when m(descriptor) returns true or its value is non-null; m is
      // asked again for each element, and a null value is otherwise left out.
      if (composite.m(descriptor) || deviceId != null) {
         composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, deviceId);
      }

      if (composite.m(descriptor) || deviceName != null) {
         composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, deviceName);
      }

      if (composite.m(descriptor) || playlists != null) {
         composite.encodeNullableSerializableElement(descriptor, 2, (KSerializer)childSerializers[2].getValue(), playlists);
      }

      composite.endStructure(descriptor);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      return b1_2.b;
   }
}
