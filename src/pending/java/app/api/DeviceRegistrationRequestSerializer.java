/*
 * Converts a device registration request to and from a structured format through the serialization
 * library's Encoder and Decoder interfaces. A static descriptor lists twenty-two named elements in
 * a fixed order. Every index used by childSerializers, deserialize and serialize refers to that
 * order. Decoding either reads all elements in sequence or loops over whatever indices the decoder
 * reports, and it records each seen index in a bit mask that goes to the request constructor.
 * Encoding always passes the four required strings, and it writes each of the eighteen optional
 * elements only when the per-element condition holds.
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
import ph.IntSerializer;
import ph.PluginGeneratedSerialDescriptor;
import ph.StringSerializer;
import ph.z0_2;
import rh.e0_2;

/**
 * Stateless singleton: all decoding state lives in locals of deserialize, so the single INSTANCE
 * can be shared by any number of callers.
 */
public final class DeviceRegistrationRequestSerializer implements GeneratedSerializer {
   /**
    * Built once in the static block and returned by getDescriptor. It is passed to every
    * beginStructure, element and endStructure call, so an index always resolves to the same
    * element name.
    */
   private static final SerialDescriptor descriptor;
   /**
    * Must be initialised before the static block below runs, because the descriptor constructor
    * receives this instance.
    */
   public static final DeviceRegistrationRequestSerializer INSTANCE = new DeviceRegistrationRequestSerializer();

   static {
      // Java runs static initialisers in textual order, so this block must stay after the INSTANCE
      // field; moved above it, the descriptor would receive null. The count 22 must equal the
      // number of addElement calls that follow.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.DeviceRegistrationRequest", INSTANCE, 22);
      // The second argument marks the element as optional; false for indices 0 to 3 makes
      // platform, platformDeviceId, appInstanceId and fingerprintHash required.
      pluginDescriptor.addElement("platform", false);
      pluginDescriptor.addElement("platformDeviceId", false);
      pluginDescriptor.addElement("appInstanceId", false);
      pluginDescriptor.addElement("fingerprintHash", false);
      // From index 4 onward every element is optional. This matches the nullable serializers in
      // childSerializers and the conditional writes in serialize.
      pluginDescriptor.addElement("deviceModel", true);
      pluginDescriptor.addElement("osVersion", true);
      pluginDescriptor.addElement("appVersion", true);
      pluginDescriptor.addElement("locale", true);
      pluginDescriptor.addElement("hardwareId", true);
      pluginDescriptor.addElement("appSetId", true);
      pluginDescriptor.addElement("totalRam", true);
      pluginDescriptor.addElement("cpuAbi", true);
      pluginDescriptor.addElement("screenResolution", true);
      pluginDescriptor.addElement("screenDensity", true);
      pluginDescriptor.addElement("connectionType", true);
      pluginDescriptor.addElement("totalStorage", true);
      pluginDescriptor.addElement("freeStorage", true);
      pluginDescriptor.addElement("installSource", true);
      pluginDescriptor.addElement("socModel", true);
      pluginDescriptor.addElement("hasTouchscreen", true);
      // Index 20 is the only element whose serializer comes from the lazy array on
      // DeviceRegistrationRequest rather than from a fixed serializer object.
      pluginDescriptor.addElement("playlists", true);
      pluginDescriptor.addElement("app", true);
      descriptor = pluginDescriptor;
   }

   /**
    * Returns the same descriptor object on every call, so callers can compare it by identity with
    * the one used while encoding.
    */
   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Returns one serializer per element, and position i must match descriptor index i. For
    * example, position 10 (totalRam) is a nullable int and position 19 (hasTouchscreen) is a
    * nullable boolean. A serializer inserted or removed here without the same change to the
    * descriptor would shift every later element.
    */
   @Override
   public final KSerializer[] childSerializers() {
      // Entries of this array are only resolved through getValue, so the serializer for index 20
      // is created on first use rather than when the class loads.
      Lazy[] lazySerializers = DeviceRegistrationRequest.childSerializers;
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Indices 4 to 9 (deviceModel through appSetId) are nullable strings; each gets its own
      // nullable wrapper around the same string serializer.
      KSerializer deviceModelSerializer = BuiltinSerializers.nullable((KSerializer)stringSerializer);
      KSerializer osVersionSerializer = BuiltinSerializers.nullable((KSerializer)stringSerializer);
      KSerializer appVersionSerializer = BuiltinSerializers.nullable((KSerializer)stringSerializer);
      KSerializer localeSerializer = BuiltinSerializers.nullable((KSerializer)stringSerializer);
      KSerializer hardwareIdSerializer = BuiltinSerializers.nullable((KSerializer)stringSerializer);
      KSerializer appSetIdSerializer = BuiltinSerializers.nullable((KSerializer)stringSerializer);
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      // Order of the array: 0 to 3 plain strings, 4 to 9 nullable strings, 10 int, 11 and 12
      // strings, 13 int, 14 string, 15 and 16 ints, 17 and 18 strings, 19 boolean, 20 the lazy
      // entry, 21 string. Every entry from 4 on is wrapped as nullable.
      return new KSerializer[]{(KSerializer)stringSerializer, (KSerializer)stringSerializer, (KSerializer)stringSerializer, (KSerializer)stringSerializer, deviceModelSerializer, osVersionSerializer, appVersionSerializer, localeSerializer, hardwareIdSerializer, appSetIdSerializer, BuiltinSerializers.nullable((KSerializer)intSerializer), BuiltinSerializers.nullable((KSerializer)stringSerializer), BuiltinSerializers.nullable((KSerializer)stringSerializer), BuiltinSerializers.nullable((KSerializer)intSerializer), BuiltinSerializers.nullable((KSerializer)stringSerializer), BuiltinSerializers.nullable((KSerializer)intSerializer), BuiltinSerializers.nullable((KSerializer)intSerializer), BuiltinSerializers.nullable((KSerializer)stringSerializer), BuiltinSerializers.nullable((KSerializer)stringSerializer), BuiltinSerializers.nullable((KSerializer)BooleanSerializer.INSTANCE), BuiltinSerializers.nullable((KSerializer)lazySerializers[20].getValue()), BuiltinSerializers.nullable((KSerializer)stringSerializer)};
   }

   /**
    * Opens the structure, fills 22 locals by one of two paths, closes the structure and only then
    * builds the request, so the decoder sees a balanced begin and end before the object exists.
    */
   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
      Lazy[] lazySerializers = DeviceRegistrationRequest.childSerializers;
      // When this is true, the decoder delivers every element in descriptor order. The first
      // branch can then read indices 0 to 21 directly without asking which index comes next.
      boolean sequential = compositeDecoder.decodeSequentially();
      // bit mask of the element indices that were present in the input
      int seenMask;
      String platform;
      String platformDeviceId;
      String appInstanceId;
      String fingerprintHash;
      String deviceModel;
      String osVersion;
      String appVersion;
      String locale;
      String hardwareId;
      String appSetId;
      Integer totalRam;
      String cpuAbi;
      String screenResolution;
      Integer screenDensity;
      String connectionType;
      Integer totalStorage;
      Integer freeStorage;
      String installSource;
      String socModel;
      Boolean hasTouchscreen;
      List playlists;
      String app;
      // Sequential path: reads all 22 elements in descriptor order.
      if (sequential) {
         // Required strings use decodeStringElement and are read as plain values, not through a
         // nullable serializer.
         platform = compositeDecoder.decodeStringElement(serialDescriptor, 0);
         platformDeviceId = compositeDecoder.decodeStringElement(serialDescriptor, 1);
         appInstanceId = compositeDecoder.decodeStringElement(serialDescriptor, 2);
         fingerprintHash = compositeDecoder.decodeStringElement(serialDescriptor, 3);
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         // The trailing null is the previous value. In sequential mode each element is read
         // exactly once, so there is nothing earlier to pass.
         deviceModel = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, (DeserializationStrategy)stringSerializer, (Object)null);
         osVersion = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, (DeserializationStrategy)stringSerializer, (Object)null);
         appVersion = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, (DeserializationStrategy)stringSerializer, (Object)null);
         locale = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, (DeserializationStrategy)stringSerializer, (Object)null);
         hardwareId = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, (DeserializationStrategy)stringSerializer, (Object)null);
         appSetId = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, (DeserializationStrategy)stringSerializer, (Object)null);
         IntSerializer intSerializer = IntSerializer.INSTANCE;
         totalRam = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, (DeserializationStrategy)intSerializer, (Object)null);
         cpuAbi = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, (DeserializationStrategy)stringSerializer, (Object)null);
         screenResolution = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, (DeserializationStrategy)stringSerializer, (Object)null);
         screenDensity = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 13, (DeserializationStrategy)intSerializer, (Object)null);
         connectionType = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 14, (DeserializationStrategy)stringSerializer, (Object)null);
         totalStorage = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 15, (DeserializationStrategy)intSerializer, (Object)null);
         freeStorage = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 16, (DeserializationStrategy)intSerializer, (Object)null);
         installSource = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 17, (DeserializationStrategy)stringSerializer, (Object)null);
         socModel = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 18, (DeserializationStrategy)stringSerializer, (Object)null);
         hasTouchscreen = (Boolean)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 19, (DeserializationStrategy)BooleanSerializer.INSTANCE, (Object)null);
         // Uses the same lazy entry at index 20 as childSerializers, so the list is decoded with
         // the serializer the descriptor advertises.
         playlists = (List)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 20, (DeserializationStrategy)lazySerializers[20].getValue(), (Object)null);
         app = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 21, (DeserializationStrategy)stringSerializer, (Object)null);
         // 4194303 is 2^22 - 1, so bits 0 through 21 are all set and every element counts as
         // present because all 22 were just read.
         seenMask = 4194303;
      } else {
         // Loop path: every value starts null and the mask starts empty, so an index the input
         // never supplies leaves its local null and its bit clear.
         seenMask = 0;
         platform = null;
         platformDeviceId = null;
         appInstanceId = null;
         fingerprintHash = null;
         deviceModel = null;
         osVersion = null;
         appVersion = null;
         locale = null;
         hardwareId = null;
         appSetId = null;
         totalRam = null;
         cpuAbi = null;
         screenResolution = null;
         screenDensity = null;
         connectionType = null;
         totalStorage = null;
         freeStorage = null;
         installSource = null;
         socModel = null;
         hasTouchscreen = null;
         playlists = null;
         app = null;

         boolean decoding = true;
         while (decoding) {
            // The decoder reports the next index present in the input, in whatever order the input
            // holds them. This is why the mask, not the position in the loop, tracks what was
            // seen.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch(index) {
            // -1 is the decoder's end-of-structure signal and the only way this loop exits
            // normally.
            case -1:
               decoding = false;
               break;
            case 0:
               // Each case stores the value and ORs in 1 << index. If the same index arrives
               // twice, the later read replaces the local and the bit, already set, stays set.
               platform = compositeDecoder.decodeStringElement(serialDescriptor, 0);
               seenMask |= 1;
               break;
            case 1:
               platformDeviceId = compositeDecoder.decodeStringElement(serialDescriptor, 1);
               seenMask |= 2;
               break;
            case 2:
               appInstanceId = compositeDecoder.decodeStringElement(serialDescriptor, 2);
               seenMask |= 4;
               break;
            case 3:
               fingerprintHash = compositeDecoder.decodeStringElement(serialDescriptor, 3);
               seenMask |= 8;
               break;
            case 4:
               // The value decoded so far is passed as the previous value, so a repeated index is
               // read with the earlier result available instead of null.
               deviceModel = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, (DeserializationStrategy)StringSerializer.INSTANCE, deviceModel);
               seenMask |= 16;
               break;
            case 5:
               osVersion = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, (DeserializationStrategy)StringSerializer.INSTANCE, osVersion);
               seenMask |= 32;
               break;
            case 6:
               appVersion = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, (DeserializationStrategy)StringSerializer.INSTANCE, appVersion);
               seenMask |= 64;
               break;
            case 7:
               locale = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, (DeserializationStrategy)StringSerializer.INSTANCE, locale);
               seenMask |= 128;
               break;
            case 8:
               hardwareId = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, (DeserializationStrategy)StringSerializer.INSTANCE, hardwareId);
               seenMask |= 256;
               break;
            case 9:
               appSetId = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, (DeserializationStrategy)StringSerializer.INSTANCE, appSetId);
               seenMask |= 512;
               break;
            case 10:
               // Sets bit 10: 1 << 10 = 1024.
               totalRam = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, (DeserializationStrategy)IntSerializer.INSTANCE, totalRam);
               seenMask |= 1024;
               break;
            case 11:
               cpuAbi = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, (DeserializationStrategy)StringSerializer.INSTANCE, cpuAbi);
               seenMask |= 2048;
               break;
            case 12:
               screenResolution = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, (DeserializationStrategy)StringSerializer.INSTANCE, screenResolution);
               seenMask |= 4096;
               break;
            case 13:
               screenDensity = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 13, (DeserializationStrategy)IntSerializer.INSTANCE, screenDensity);
               seenMask |= 8192;
               break;
            case 14:
               connectionType = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 14, (DeserializationStrategy)StringSerializer.INSTANCE, connectionType);
               seenMask |= 16384;
               break;
            case 15:
               totalStorage = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 15, (DeserializationStrategy)IntSerializer.INSTANCE, totalStorage);
               seenMask |= 32768;
               break;
            case 16:
               freeStorage = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 16, (DeserializationStrategy)IntSerializer.INSTANCE, freeStorage);
               seenMask |= 65536;
               break;
            case 17:
               installSource = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 17, (DeserializationStrategy)StringSerializer.INSTANCE, installSource);
               seenMask |= 131072;
               break;
            case 18:
               socModel = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 18, (DeserializationStrategy)StringSerializer.INSTANCE, socModel);
               seenMask |= 262144;
               break;
            case 19:
               hasTouchscreen = (Boolean)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 19, (DeserializationStrategy)BooleanSerializer.INSTANCE, hasTouchscreen);
               seenMask |= 524288;
               break;
            case 20:
               // Sets bit 20: 1 << 20 = 1048576, decoded with the same lazy serializer as the
               // sequential path.
               playlists = (List)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 20, (DeserializationStrategy)lazySerializers[20].getValue(), playlists);
               seenMask |= 1048576;
               break;
            case 21:
               app = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 21, (DeserializationStrategy)StringSerializer.INSTANCE, app);
               // Bit 21 (2097152) is the highest. With all 22 bits set, the mask equals the
               // sequential path's 4194303.
               seenMask |= 2097152;
               break;
            // Any index outside 0 to 21 calls CoroutineErrors.unknownIndex and then returns null
            // without calling endStructure or building a request.
            default:
               CoroutineErrors.unknownIndex(index);
               return null;
            }
         }
      }

      // Reached by both paths once all elements have been read, so the decoder sees the structure
      // closed before the request is built.
      compositeDecoder.endStructure(serialDescriptor);
      // The mask goes first, followed by the 22 values in descriptor order. A required element
      // missing in loop mode reaches the constructor as null with its bit clear.
      return new DeviceRegistrationRequest(seenMask, platform, platformDeviceId, appInstanceId, fingerprintHash, deviceModel, osVersion, appVersion, locale, hardwareId, appSetId, totalRam, cpuAbi, screenResolution, screenDensity, connectionType, totalStorage, freeStorage, installSource, socModel, hasTouchscreen, playlists, app);
   }

   /**
    * Copies every field into locals first, then opens the structure. Indices 0 to 21 are emitted
    * in descriptor order to match what deserialize expects.
    */
   @Override
   public final void serialize(Encoder encoder, Object value) {
      DeviceRegistrationRequest request = (DeviceRegistrationRequest)value;
      String platform = request.platform;
      String platformDeviceId = request.platformDeviceId;
      String appInstanceId = request.appInstanceId;
      String fingerprintHash = request.fingerprintHash;
      String deviceModel = request.deviceModel;
      String osVersion = request.osVersion;
      String appVersion = request.appVersion;
      String locale = request.locale;
      String hardwareId = request.hardwareId;
      String appSetId = request.appSetId;
      Integer totalRam = request.totalRam;
      String cpuAbi = request.cpuAbi;
      String screenResolution = request.screenResolution;
      Integer screenDensity = request.screenDensity;
      String connectionType = request.connectionType;
      Integer totalStorage = request.totalStorage;
      Integer freeStorage = request.freeStorage;
      String installSource = request.installSource;
      String socModel = request.socModel;
      Boolean hasTouchscreen = request.hasTouchscreen;
      List playlists = request.playlists;
      String app = request.app;
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
      Lazy[] lazySerializers = DeviceRegistrationRequest.childSerializers;
      // The rest of the method depends on the object from beginStructure being an e0_2. Any other
      // CompositeEncoder makes this cast throw ClassCastException before anything is written.
      e0_2 structureEncoder = (e0_2)compositeEncoder;
      // Indices 0 to 3 are passed to w unconditionally, one call per required element in
      // descriptor order.
      structureEncoder.w(serialDescriptor, 0, platform);
      structureEncoder.w(serialDescriptor, 1, platformDeviceId);
      structureEncoder.w(serialDescriptor, 2, appInstanceId);
      structureEncoder.w(serialDescriptor, 3, fingerprintHash);
      // This guard repeats for each of the 18 optional elements. An element reaches d when j
      // returns true for the descriptor or when its value is non-null. When j is false and the
      // value is null, nothing is emitted for that index, and deserialize leaves it null with its
      // bit clear.
      if (structureEncoder.j(serialDescriptor) || deviceModel != null) {
         structureEncoder.d(serialDescriptor, 4, StringSerializer.INSTANCE, deviceModel);
      }

      if (structureEncoder.j(serialDescriptor) || osVersion != null) {
         structureEncoder.d(serialDescriptor, 5, StringSerializer.INSTANCE, osVersion);
      }

      if (structureEncoder.j(serialDescriptor) || appVersion != null) {
         structureEncoder.d(serialDescriptor, 6, StringSerializer.INSTANCE, appVersion);
      }

      if (structureEncoder.j(serialDescriptor) || locale != null) {
         structureEncoder.d(serialDescriptor, 7, StringSerializer.INSTANCE, locale);
      }

      if (structureEncoder.j(serialDescriptor) || hardwareId != null) {
         structureEncoder.d(serialDescriptor, 8, StringSerializer.INSTANCE, hardwareId);
      }

      if (structureEncoder.j(serialDescriptor) || appSetId != null) {
         structureEncoder.d(serialDescriptor, 9, StringSerializer.INSTANCE, appSetId);
      }

      // totalRam is an Integer, so index 10 uses the int serializer, matching position 10 in
      // childSerializers.
      if (structureEncoder.j(serialDescriptor) || totalRam != null) {
         structureEncoder.d(serialDescriptor, 10, IntSerializer.INSTANCE, totalRam);
      }

      if (structureEncoder.j(serialDescriptor) || cpuAbi != null) {
         structureEncoder.d(serialDescriptor, 11, StringSerializer.INSTANCE, cpuAbi);
      }

      if (structureEncoder.j(serialDescriptor) || screenResolution != null) {
         structureEncoder.d(serialDescriptor, 12, StringSerializer.INSTANCE, screenResolution);
      }

      if (structureEncoder.j(serialDescriptor) || screenDensity != null) {
         structureEncoder.d(serialDescriptor, 13, IntSerializer.INSTANCE, screenDensity);
      }

      if (structureEncoder.j(serialDescriptor) || connectionType != null) {
         structureEncoder.d(serialDescriptor, 14, StringSerializer.INSTANCE, connectionType);
      }

      if (structureEncoder.j(serialDescriptor) || totalStorage != null) {
         structureEncoder.d(serialDescriptor, 15, IntSerializer.INSTANCE, totalStorage);
      }

      if (structureEncoder.j(serialDescriptor) || freeStorage != null) {
         structureEncoder.d(serialDescriptor, 16, IntSerializer.INSTANCE, freeStorage);
      }

      if (structureEncoder.j(serialDescriptor) || installSource != null) {
         structureEncoder.d(serialDescriptor, 17, StringSerializer.INSTANCE, installSource);
      }

      if (structureEncoder.j(serialDescriptor) || socModel != null) {
         structureEncoder.d(serialDescriptor, 18, StringSerializer.INSTANCE, socModel);
      }

      // hasTouchscreen at index 19 is the only boolean element and goes through the boolean
      // serializer.
      if (structureEncoder.j(serialDescriptor) || hasTouchscreen != null) {
         structureEncoder.d(serialDescriptor, 19, BooleanSerializer.INSTANCE, hasTouchscreen);
      }

      // Index 20 resolves the same lazy entry used by childSerializers and deserialize, so the
      // list is encoded and decoded alike.
      if (structureEncoder.j(serialDescriptor) || playlists != null) {
         structureEncoder.d(serialDescriptor, 20, (KSerializer)lazySerializers[20].getValue(), playlists);
      }

      if (structureEncoder.j(serialDescriptor) || app != null) {
         structureEncoder.d(serialDescriptor, 21, StringSerializer.INSTANCE, app);
      }

      // Closes the structure opened at the start. It runs whether or not any optional element was
      // written.
      compositeEncoder.endStructure(serialDescriptor);
   }

   /**
    * Returns the static field b of z0_2 unchanged; both other serializers in this package return
    * the same field.
    */
   @Override
   public final KSerializer[] typeParametersSerializers() {
      return z0_2.b;
   }
}
