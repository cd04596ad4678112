/*
 * Converts HelloDeviceResponse to and from kotlinx.serialization's structured form using a
 * five-element descriptor. deviceId and status are required strings, while supportCode,
 * versionInfo and entitlement are optional and nullable. Decoding either reads every element in
 * order or loops over element indices, recording each index it reads in a bit mask that is passed
 * to the HelloDeviceResponse constructor. Encoding always writes the two required strings and
 * writes each optional element only when the check just before it allows.
 */
package app.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class HelloDeviceResponseSerializer implements GeneratedSerializer {
   /**
    * Shared instance. It is declared before the static block, which needs it when building the
    * descriptor, so it is initialised first.
    */
   public static final HelloDeviceResponseSerializer INSTANCE = new HelloDeviceResponseSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // This element order defines indices 0 to 4 for childSerializers, deserialize and serialize
      // alike; the second argument of addElement marks an element as optional.
      PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.HelloDeviceResponse", INSTANCE, 5);
      generatedDescriptor.addElement("deviceId", false);
      generatedDescriptor.addElement("supportCode", true);
      generatedDescriptor.addElement("status", false);
      generatedDescriptor.addElement("versionInfo", true);
      generatedDescriptor.addElement("entitlement", true);
      descriptor = generatedDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Array positions must match descriptor indices: positions 0 and 2 hold the plain string
      // serializer, and positions 1, 3 and 4 hold the values returned by di.l_2.y.
      return new KSerializer[]{stringSerializer, di.l_2.y(stringSerializer), stringSerializer, di.l_2.y(VersionInfoSerializer.INSTANCE), di.l_2.y(EntitlementStatusSerializer.INSTANCE)};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = HelloDeviceResponseSerializer.descriptor;
      CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
      // When true, the decoder supplies every element in index order, so no index loop is needed
      // and all five bits are set at once (31 = 0b11111).
      boolean sequential = compositeDecoder.decodeSequentially();
      // Every element starts out null in the loop branch, so an element that never arrives stays
      // null and its bit stays clear.
      String deviceId = null;
      VersionInfo versionInfo;
      EntitlementStatus entitlement;
      String status;
      String supportCode;
      // bit mask of the elements that were read
      int seen;
      if (sequential) {
         deviceId = compositeDecoder.decodeStringElement(descriptor, 0);
         supportCode = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, null);
         status = compositeDecoder.decodeStringElement(descriptor, 2);
         versionInfo = (VersionInfo) compositeDecoder.decodeNullableSerializableElement(descriptor, 3, VersionInfoSerializer.INSTANCE, null);
         entitlement = (EntitlementStatus) compositeDecoder.decodeNullableSerializableElement(descriptor, 4, EntitlementStatusSerializer.INSTANCE, null);
         seen = 31;
      } else {
         boolean reading = true;
         seen = 0;
         supportCode = null;
         status = null;
         versionInfo = null;
         entitlement = null;

         while (reading) {
            // -1 ends the structure; any other value is an element index. For example, input
            // holding only deviceId and status leaves seen = 1 | 4 = 5.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index != 2) {
                        if (index != 3) {
                           if (index != 4) {
                              // An index outside 0 to 4 is handed to h6.m_2.c, and decoding
                              // returns null without building an object.
                              h6.m_2.c(index);
                              return null;
                           }

                           // The value decoded so far is passed in as the previous value, so a
                           // repeated element is read with the earlier one available; the bit is
                           // set either way.
                           entitlement = (EntitlementStatus) compositeDecoder.decodeNullableSerializableElement(descriptor, 4, EntitlementStatusSerializer.INSTANCE, entitlement);
                           seen |= 16;
                        } else {
                           versionInfo = (VersionInfo) compositeDecoder.decodeNullableSerializableElement(descriptor, 3, VersionInfoSerializer.INSTANCE, versionInfo);
                           seen |= 8;
                        }
                     } else {
                        status = compositeDecoder.decodeStringElement(descriptor, 2);
                        seen |= 4;
                     }
                  } else {
                     supportCode = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, supportCode);
                     seen |= 2;
                  }
               } else {
                  deviceId = compositeDecoder.decodeStringElement(descriptor, 0);
                  seen |= 1;
               }
            } else {
               reading = false;
            }
         }
      }

      // endStructure runs after the last read on both branches and before the object is built.
      compositeDecoder.endStructure(descriptor);
      // seen is passed first, so the constructor receives which of the five elements were present.
      return new HelloDeviceResponse(seen, deviceId, supportCode, status, versionInfo, entitlement);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // Any value of another type fails this cast with ClassCastException.
      HelloDeviceResponse response = (HelloDeviceResponse) value;
      SerialDescriptor descriptor = HelloDeviceResponseSerializer.descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
      String deviceId = response.deviceId;
      EntitlementStatus entitlement = response.entitlement;
      VersionInfo versionInfo = response.versionInfo;
      String supportCode = response.supportCode;
      rh.e0_2 jsonEncoder = (rh.e0_2) compositeEncoder;
      // Elements are written in index order, 0 through 4, matching the descriptor.
      jsonEncoder.w(descriptor, 0, deviceId);
      // optional elements are written only when set or when defaults are encoded
      if (jsonEncoder.j(descriptor) || supportCode != null) {
         jsonEncoder.d(descriptor, 1, StringSerializer.INSTANCE, supportCode);
      }
      jsonEncoder.w(descriptor, 2, response.status);
      if (jsonEncoder.j(descriptor) || versionInfo != null) {
         jsonEncoder.d(descriptor, 3, VersionInfoSerializer.INSTANCE, versionInfo);
      }
      if (jsonEncoder.j(descriptor) || entitlement != null) {
         jsonEncoder.d(descriptor, 4, EntitlementStatusSerializer.INSTANCE, entitlement);
      }
      compositeEncoder.endStructure(descriptor);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return ph.z0_2.b;
   }
}
