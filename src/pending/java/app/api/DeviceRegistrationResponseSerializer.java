/*
 * Converts a device registration response of seven elements to and from a structured format
 * through the same Encoder and Decoder flow as the request serializer. The required elements
 * deviceId, status and isNew sit at indices 0, 2 and 3, with optional ones between and after them.
 * The nested elements use VersionInfoSerializer, EntitlementStatusSerializer and the lazy entry at
 * index 5. Decoding records seen indices in a bit mask for the constructor, and encoding writes
 * optional elements only under the per-element condition.
 */
package app.api;

import app.ui.BuiltinSerializers;
import app.util.CoroutineErrors;
import java.util.List;
import app.serialization.DeserializationStrategy;
import app.serialization.KSerializer;
import mf.Lazy;
import nh.SerialDescriptor;
import oh.CompositeDecoder;
import oh.CompositeEncoder;
import oh.Decoder;
import oh.Encoder;
import ph.BooleanSerializer;
import ph.GeneratedSerializer;
import ph.PluginGeneratedSerialDescriptor;
import ph.StringSerializer;
import ph.z0_2;
import rh.e0_2;

/**
 * Stateless singleton; all per-call state lives in locals.
 */
public final class DeviceRegistrationResponseSerializer implements GeneratedSerializer {
   private static final SerialDescriptor descriptor;
   public static final DeviceRegistrationResponseSerializer INSTANCE = new DeviceRegistrationResponseSerializer();

   static {
      // Follows INSTANCE in textual order, so the descriptor constructor receives a non-null
      // instance. The count 7 must match the addElement calls.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.DeviceRegistrationResponse", INSTANCE, 7);
      // Required and optional elements alternate here: index 1 and indices 4 to 6 are optional.
      pluginDescriptor.addElement("deviceId", false);
      pluginDescriptor.addElement("supportCode", true);
      pluginDescriptor.addElement("status", false);
      pluginDescriptor.addElement("isNew", false);
      pluginDescriptor.addElement("versionInfo", true);
      pluginDescriptor.addElement("registeredPlaylists", true);
      pluginDescriptor.addElement("entitlement", true);
      descriptor = pluginDescriptor;
   }

   /**
    * Position i matches descriptor index i. isNew at 3 is a plain boolean and deviceId and status
    * are plain strings, while the four optional positions are wrapped as nullable.
    */
   @Override
   public final KSerializer[] childSerializers() {
      Lazy[] lazySerializers = DeviceRegistrationResponse.childSerializers;
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      return new KSerializer[]{stringSerializer, BuiltinSerializers.nullable((KSerializer)stringSerializer), stringSerializer, BooleanSerializer.INSTANCE, BuiltinSerializers.nullable((KSerializer)VersionInfoSerializer.INSTANCE), BuiltinSerializers.nullable((KSerializer)lazySerializers[5].getValue()), BuiltinSerializers.nullable((KSerializer)EntitlementStatusSerializer.INSTANCE)};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
      Lazy[] lazySerializers = DeviceRegistrationResponse.childSerializers;
      boolean sequential = compositeDecoder.decodeSequentially();
      // bit mask of the element indices that were present in the input
      int seenMask = 0;
      // In loop mode, isNew stays false with bit 8 clear if index 3 never appears, since a
      // primitive cannot hold null.
      boolean isNew = false;
      String deviceId = null;
      String supportCode = null;
      List registeredPlaylists = null;
      EntitlementStatus entitlement = null;
      VersionInfo versionInfo = null;
      String status = null;
      if (sequential) {
         deviceId = compositeDecoder.decodeStringElement(serialDescriptor, 0);
         supportCode = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, (DeserializationStrategy)StringSerializer.INSTANCE, (Object)null);
         status = compositeDecoder.decodeStringElement(serialDescriptor, 2);
         // isNew is read with decodeBooleanElement as a primitive, unlike the optional elements,
         // which go through nullable decoding.
         isNew = compositeDecoder.decodeBooleanElement(serialDescriptor, 3);
         versionInfo = (VersionInfo)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, (DeserializationStrategy)VersionInfoSerializer.INSTANCE, (Object)null);
         registeredPlaylists = (List)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, (DeserializationStrategy)lazySerializers[5].getValue(), (Object)null);
         entitlement = (EntitlementStatus)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, (DeserializationStrategy)EntitlementStatusSerializer.INSTANCE, (Object)null);
         // 127 is 2^7 - 1, so bits 0 to 6 mark all seven elements as present.
         seenMask = 127;
      } else {
         boolean decoding = true;
         while(decoding) {
            // Indices arrive in input order and -1 ends the loop; each case ORs in 1 << index.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch(index) {
            case -1:
               decoding = false;
               break;
            case 0:
               deviceId = compositeDecoder.decodeStringElement(serialDescriptor, 0);
               seenMask |= 1;
               break;
            case 1:
               supportCode = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, (DeserializationStrategy)StringSerializer.INSTANCE, supportCode);
               seenMask |= 2;
               break;
            case 2:
               status = compositeDecoder.decodeStringElement(serialDescriptor, 2);
               seenMask |= 4;
               break;
            case 3:
               isNew = compositeDecoder.decodeBooleanElement(serialDescriptor, 3);
               seenMask |= 8;
               break;
            case 4:
               versionInfo = (VersionInfo)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, (DeserializationStrategy)VersionInfoSerializer.INSTANCE, versionInfo);
               seenMask |= 16;
               break;
            case 5:
               // Index 5 resolves the lazy entry at position 5, the same one used by
               // childSerializers and serialize.
               registeredPlaylists = (List)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, (DeserializationStrategy)lazySerializers[5].getValue(), registeredPlaylists);
               seenMask |= 32;
               break;
            case 6:
               entitlement = (EntitlementStatus)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, (DeserializationStrategy)EntitlementStatusSerializer.INSTANCE, entitlement);
               seenMask |= 64;
               break;
            // An index outside 0 to 6 calls CoroutineErrors.unknownIndex, and the method then
            // returns null without ending the structure.
            default:
               CoroutineErrors.unknownIndex(index);
               return null;
            }
         }
      }

      compositeDecoder.endStructure(serialDescriptor);
      // The mask goes first, followed by the values in descriptor order: deviceId, supportCode,
      // status, isNew, versionInfo, registeredPlaylists, entitlement.
      return new DeviceRegistrationResponse(seenMask, deviceId, supportCode, status, isNew, versionInfo, registeredPlaylists, entitlement);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Only the fields used more than once are copied into locals; status and isNew are read from
    * the response directly when their indices are written.
    */
   @Override
   public final void serialize(Encoder encoder, Object value) {
      DeviceRegistrationResponse response = (DeviceRegistrationResponse)value;
      String deviceId = response.deviceId;
      EntitlementStatus entitlement = response.entitlement;
      List registeredPlaylists = response.registeredPlaylists;
      VersionInfo versionInfo = response.versionInfo;
      String supportCode = response.supportCode;
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
      Lazy[] lazySerializers = DeviceRegistrationResponse.childSerializers;
      e0_2 structureEncoder = (e0_2)compositeEncoder;
      structureEncoder.w(serialDescriptor, 0, deviceId);
      // An optional element is emitted when j returns true or its value is non-null. A null value
      // with j false leaves the index out entirely.
      if (structureEncoder.j(serialDescriptor) || supportCode != null) {
         structureEncoder.d(serialDescriptor, 1, StringSerializer.INSTANCE, supportCode);
      }

      structureEncoder.w(serialDescriptor, 2, response.status);
      // isNew goes to p as a primitive boolean and is written unconditionally, like the other
      // required elements.
      structureEncoder.p(serialDescriptor, 3, response.isNew);
      if (structureEncoder.j(serialDescriptor) || versionInfo != null) {
         structureEncoder.d(serialDescriptor, 4, VersionInfoSerializer.INSTANCE, versionInfo);
      }

      if (structureEncoder.j(serialDescriptor) || registeredPlaylists != null) {
         structureEncoder.d(serialDescriptor, 5, (KSerializer)lazySerializers[5].getValue(), registeredPlaylists);
      }

      if (structureEncoder.j(serialDescriptor) || entitlement != null) {
         structureEncoder.d(serialDescriptor, 6, EntitlementStatusSerializer.INSTANCE, entitlement);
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
