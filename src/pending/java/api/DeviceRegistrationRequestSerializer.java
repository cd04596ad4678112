/*
 * Converts DeviceRegistrationRequest objects to and from a kotlinx.serialization structure of 21
 * indexed elements. The static initializer builds one shared descriptor that lists the element
 * names in index order: four required elements followed by seventeen optional ones. Every method
 * reads and writes elements by those indices. deserialize either reads all elements in order or
 * loops over whatever indices the decoder reports, recording each element it sees as a bit in a
 * mask that it passes to the DeviceRegistrationRequest constructor. serialize always passes the
 * four required strings to w, and passes each optional element to d only when m returns true for
 * the descriptor or the field is non-null.
 */
package api;

import androidx.recyclerview.widget.d0_2;
import java.util.List;
import kotlin.Lazy;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import t4.j;
import xf.b1_2;
import zf.e0_2;

/**
 * Holds no instance state. The static initializer creates INSTANCE and descriptor once, and every
 * method reads them.
 */
public final class DeviceRegistrationRequestSerializer implements GeneratedSerializer {
    public static final DeviceRegistrationRequestSerializer INSTANCE;
    /**
     * The order of the addElement calls fixes indices 0 to 20. childSerializers, deserialize and
     * serialize all hard-code those indices, so adding or reordering an element means updating all
     * four places together.
     */
    private static final SerialDescriptor descriptor;

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only slot 20 of this lazily built array is used here, for the playlists element. That
        // slot has to stay aligned with descriptor index 20 and with the slot read in deserialize
        // and serialize.
        Lazy[] lazy = DeviceRegistrationRequest.childSerializers;
        KSerializer channelItem = StringSerializer.INSTANCE;
        // Array position equals element index. The first four entries are StringSerializer itself,
        // matching the four elements added with isOptional false. The remaining seventeen pass
        // their serializer through j.i. Positions 10, 13, 15 and 16 use IntSerializer and position
        // 19 uses BooleanSerializer, mirroring the types read in deserialize.
        return new KSerializer[]{channelItem, channelItem, channelItem, channelItem, j.i(channelItem), j.i(channelItem), j.i(channelItem), j.i(channelItem), j.i(channelItem), j.i(channelItem), j.i(IntSerializer.INSTANCE), j.i(channelItem), j.i(channelItem), j.i(IntSerializer.INSTANCE), j.i(channelItem), j.i(IntSerializer.INSTANCE), j.i(IntSerializer.INSTANCE), j.i(channelItem), j.i(channelItem), j.i(BooleanSerializer.INSTANCE), j.i((KSerializer) lazy[20].getValue())};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Declared and nulled before the branches because the loop path passes the current value
        // back to the decoder as the previous value when index 20 arrives.
        List list = null;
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
        // Bit n of i is set once element n has been decoded. The mask is the first constructor
        // argument.
        int i;
        SerialDescriptor serialDescriptor = descriptor;
        // Opens the structure that endStructure closes after decoding. Both must use the same
        // descriptor.
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] lazy = DeviceRegistrationRequest.childSerializers;
        // A decoder that reports sequential decoding supplies every element in index order, so
        // each one is read directly with no index lookup.
        if (compositeDecoderBeginStructure.decodeSequentially()) {
            platform = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
            platformDeviceId = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 1);
            appInstanceId = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 2);
            fingerprintHash = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 3);
            deviceModel = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, null);
            osVersion = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, null);
            appVersion = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, null);
            locale = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, null);
            hardwareId = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, null);
            appSetId = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, null);
            totalRam = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 10, IntSerializer.INSTANCE, null);
            cpuAbi = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, null);
            screenResolution = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, null);
            screenDensity = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 13, IntSerializer.INSTANCE, null);
            connectionType = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 14, StringSerializer.INSTANCE, null);
            totalStorage = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 15, IntSerializer.INSTANCE, null);
            freeStorage = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 16, IntSerializer.INSTANCE, null);
            installSource = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 17, StringSerializer.INSTANCE, null);
            socModel = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 18, StringSerializer.INSTANCE, null);
            hasTouchscreen = (Boolean) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 19, BooleanSerializer.INSTANCE, null);
            // The list deserializer comes from the same lazy slot 20 that childSerializers and
            // serialize use.
            list = (List) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 20, (DeserializationStrategy) lazy[20].getValue(), null);
            // every one of the 21 fields was read
            i = 2097151;
        } else {
            // Loop flag. It is cleared only when decodeElementIndex returns -1, the library's
            // end-of-structure marker.
            boolean z = true;
            // Every local starts at null. An element missing from the input therefore reaches the
            // constructor as null and leaves its mask bit clear.
            i = 0;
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
            while (z) {
                // Indices may arrive in any order, and some may never arrive. Each case decodes
                // its element by index and ORs in 1 shifted left by that index. Example: input
                // holding only platform and locale gives i = 1 | 128 = 129.
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                switch (iDecodeElementIndex) {
                    case -1:
                        z = false;
                        break;
                    case 0:
                        platform = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                        i |= 1;
                        break;
                    case 1:
                        platformDeviceId = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 1);
                        i |= 2;
                        break;
                    case 2:
                        appInstanceId = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 2);
                        i |= 4;
                        break;
                    case 3:
                        fingerprintHash = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 3);
                        i |= 8;
                        break;
                    case 4:
                        // The value decoded so far is passed as the previous value. If the same
                        // index appears twice, the decoder receives the earlier result. The other
                        // nullable cases follow the same pattern.
                        deviceModel = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, deviceModel);
                        i |= 16;
                        break;
                    case 5:
                        osVersion = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, osVersion);
                        i |= 32;
                        break;
                    case 6:
                        appVersion = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, appVersion);
                        i |= 64;
                        break;
                    case 7:
                        locale = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, locale);
                        i |= 128;
                        break;
                    case 8:
                        hardwareId = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, hardwareId);
                        i |= 256;
                        break;
                    case 9:
                        appSetId = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, appSetId);
                        i |= 512;
                        break;
                    case 10:
                        totalRam = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 10, IntSerializer.INSTANCE, totalRam);
                        i |= 1024;
                        break;
                    case 11:
                        cpuAbi = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, cpuAbi);
                        i |= 2048;
                        break;
                    case 12:
                        screenResolution = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, screenResolution);
                        i |= 4096;
                        break;
                    case 13:
                        screenDensity = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 13, IntSerializer.INSTANCE, screenDensity);
                        i |= 8192;
                        break;
                    case 14:
                        connectionType = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 14, StringSerializer.INSTANCE, connectionType);
                        i |= 16384;
                        break;
                    case 15:
                        totalStorage = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 15, IntSerializer.INSTANCE, totalStorage);
                        i |= 32768;
                        break;
                    case 16:
                        freeStorage = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 16, IntSerializer.INSTANCE, freeStorage);
                        i |= 65536;
                        break;
                    case 17:
                        installSource = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 17, StringSerializer.INSTANCE, installSource);
                        i |= 131072;
                        break;
                    case 18:
                        socModel = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 18, StringSerializer.INSTANCE, socModel);
                        i |= 262144;
                        break;
                    case 19:
                        hasTouchscreen = (Boolean) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 19, BooleanSerializer.INSTANCE, hasTouchscreen);
                        i |= 524288;
                        // Here continue has the same effect as break, because nothing follows the
                        // switch inside the loop body.
                        continue;
                    case 20:
                        list = (List) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 20, (DeserializationStrategy) lazy[20].getValue(), list);
                        i |= 1048576;
                        continue;
                    default:
                        // unknown element index
                        d0_2.c(iDecodeElementIndex);
                        // Leaves deserialize with null before endStructure is reached and before
                        // any object is constructed.
                        return null;
                }
            }
        }
        // Both paths reach this call, which closes the structure opened by beginStructure before
        // the object is built.
        compositeDecoderBeginStructure.endStructure(serialDescriptor);
        // Arguments follow element index order, with the presence mask first. After sequential
        // decoding the mask has all 21 low bits set.
        return new DeviceRegistrationRequest(i, platform, platformDeviceId, appInstanceId, fingerprintHash, deviceModel, osVersion, appVersion, locale, hardwareId, appSetId, totalRam, cpuAbi, screenResolution, screenDensity, connectionType, totalStorage, freeStorage, installSource, socModel, hasTouchscreen, list);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DeviceRegistrationRequest self = (DeviceRegistrationRequest) value;
        // Dereferences self, so a null value fails here with NullPointerException before
        // beginStructure is called.
        self.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder encoderBeginStructure = encoder.beginStructure(serialDescriptor);
        Lazy[] lazy = DeviceRegistrationRequest.childSerializers;
        // The cast requires beginStructure to return an e0_2. Any other CompositeEncoder fails
        // here with ClassCastException.
        e0_2 compositeEncoder = (e0_2) encoderBeginStructure;
        // Elements 0 to 3 are required, so they go to w with no null check.
        compositeEncoder.w(serialDescriptor, 0, self.platform);
        compositeEncoder.w(serialDescriptor, 1, self.platformDeviceId);
        compositeEncoder.w(serialDescriptor, 2, self.appInstanceId);
        compositeEncoder.w(serialDescriptor, 3, self.fingerprintHash);
        // An optional element is passed to d when m returns true for the descriptor or the field
        // is non-null. Otherwise a null field is left out. The same test repeats for each index
        // from 4 to 20.
        if (compositeEncoder.m(serialDescriptor) || self.deviceModel != null) {
            compositeEncoder.d(serialDescriptor, 4, StringSerializer.INSTANCE, self.deviceModel);
        }
        if (compositeEncoder.m(serialDescriptor) || self.osVersion != null) {
            compositeEncoder.d(serialDescriptor, 5, StringSerializer.INSTANCE, self.osVersion);
        }
        if (compositeEncoder.m(serialDescriptor) || self.appVersion != null) {
            compositeEncoder.d(serialDescriptor, 6, StringSerializer.INSTANCE, self.appVersion);
        }
        if (compositeEncoder.m(serialDescriptor) || self.locale != null) {
            compositeEncoder.d(serialDescriptor, 7, StringSerializer.INSTANCE, self.locale);
        }
        if (compositeEncoder.m(serialDescriptor) || self.hardwareId != null) {
            compositeEncoder.d(serialDescriptor, 8, StringSerializer.INSTANCE, self.hardwareId);
        }
        if (compositeEncoder.m(serialDescriptor) || self.appSetId != null) {
            compositeEncoder.d(serialDescriptor, 9, StringSerializer.INSTANCE, self.appSetId);
        }
        if (compositeEncoder.m(serialDescriptor) || self.totalRam != null) {
            compositeEncoder.d(serialDescriptor, 10, IntSerializer.INSTANCE, self.totalRam);
        }
        if (compositeEncoder.m(serialDescriptor) || self.cpuAbi != null) {
            compositeEncoder.d(serialDescriptor, 11, StringSerializer.INSTANCE, self.cpuAbi);
        }
        if (compositeEncoder.m(serialDescriptor) || self.screenResolution != null) {
            compositeEncoder.d(serialDescriptor, 12, StringSerializer.INSTANCE, self.screenResolution);
        }
        if (compositeEncoder.m(serialDescriptor) || self.screenDensity != null) {
            compositeEncoder.d(serialDescriptor, 13, IntSerializer.INSTANCE, self.screenDensity);
        }
        if (compositeEncoder.m(serialDescriptor) || self.connectionType != null) {
            compositeEncoder.d(serialDescriptor, 14, StringSerializer.INSTANCE, self.connectionType);
        }
        if (compositeEncoder.m(serialDescriptor) || self.totalStorage != null) {
            compositeEncoder.d(serialDescriptor, 15, IntSerializer.INSTANCE, self.totalStorage);
        }
        if (compositeEncoder.m(serialDescriptor) || self.freeStorage != null) {
            compositeEncoder.d(serialDescriptor, 16, IntSerializer.INSTANCE, self.freeStorage);
        }
        if (compositeEncoder.m(serialDescriptor) || self.installSource != null) {
            compositeEncoder.d(serialDescriptor, 17, StringSerializer.INSTANCE, self.installSource);
        }
        if (compositeEncoder.m(serialDescriptor) || self.socModel != null) {
            compositeEncoder.d(serialDescriptor, 18, StringSerializer.INSTANCE, self.socModel);
        }
        if (compositeEncoder.m(serialDescriptor) || self.hasTouchscreen != null) {
            compositeEncoder.d(serialDescriptor, 19, BooleanSerializer.INSTANCE, self.hasTouchscreen);
        }
        // The property is playlists, matching descriptor element 20. Its serializer comes from
        // lazy slot 20, the same slot used by childSerializers and deserialize.
        if (compositeEncoder.m(serialDescriptor) || self.playlists != null) {
            compositeEncoder.d(serialDescriptor, 20, (KSerializer) lazy[20].getValue(), self.playlists);
        }
        // Closes the structure opened by beginStructure, through the original CompositeEncoder
        // reference.
        encoderBeginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return b1_2.b;
    }

    static {
        // The descriptor constructor takes this serializer as an argument, so the instance is
        // created first.
        DeviceRegistrationRequestSerializer deviceRegistrationRequestSerializer = new DeviceRegistrationRequestSerializer();
        INSTANCE = deviceRegistrationRequestSerializer;
        // 21 is the element count, and it must equal the number of addElement calls below.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.DeviceRegistrationRequest", deviceRegistrationRequestSerializer, 21);
        // The boolean flag marks an element as optional. The four false entries are exactly the
        // ones deserialize reads with decodeStringElement and serialize writes without a null
        // check.
        generatedDescriptor.addElement("platform", false);
        generatedDescriptor.addElement("platformDeviceId", false);
        generatedDescriptor.addElement("appInstanceId", false);
        generatedDescriptor.addElement("fingerprintHash", false);
        // From index 4 onward every element is optional. This matches the nullable locals in
        // deserialize and the null-guarded writes in serialize.
        generatedDescriptor.addElement("deviceModel", true);
        generatedDescriptor.addElement("osVersion", true);
        generatedDescriptor.addElement("appVersion", true);
        generatedDescriptor.addElement("locale", true);
        generatedDescriptor.addElement("hardwareId", true);
        generatedDescriptor.addElement("appSetId", true);
        generatedDescriptor.addElement("totalRam", true);
        generatedDescriptor.addElement("cpuAbi", true);
        generatedDescriptor.addElement("screenResolution", true);
        generatedDescriptor.addElement("screenDensity", true);
        generatedDescriptor.addElement("connectionType", true);
        generatedDescriptor.addElement("totalStorage", true);
        generatedDescriptor.addElement("freeStorage", true);
        generatedDescriptor.addElement("installSource", true);
        generatedDescriptor.addElement("socModel", true);
        generatedDescriptor.addElement("hasTouchscreen", true);
        // Index 20. This name ties the element to the playlists property written by serialize.
        generatedDescriptor.addElement("playlists", true);
        // Assigned only after all 21 elements are added, so the methods see a complete descriptor.
        descriptor = generatedDescriptor;
    }
}
