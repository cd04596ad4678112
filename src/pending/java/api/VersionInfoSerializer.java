/*
 * Converts VersionInfo objects to and from a kotlinx.serialization structure of 13 indexed
 * elements. One static descriptor, built in the static initializer, fixes the index that each
 * method uses for each element. Elements 0 to 5 are required: three strings, two booleans, then
 * one more string. Elements 6 to 12 are optional, and the last is a map whose serializer comes
 * from slot 12 of VersionInfo.childSerializers. deserialize reads either sequentially or by
 * reported index, tracking the elements it sees in a bit mask passed to the VersionInfo
 * constructor. serialize writes an optional element only when m returns true or the field is
 * non-null.
 */
package api;

import androidx.recyclerview.widget.d0_2;
import java.util.Map;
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import t4.j;
import xf.b1_2;
import zf.e0_2;

/**
 * Holds no instance state. The static initializer sets INSTANCE and descriptor once, and every
 * method reads them.
 */
public final class VersionInfoSerializer implements GeneratedSerializer {
    public static final VersionInfoSerializer INSTANCE;
    /**
     * The element order fixes indices 0 to 12, which every method hard-codes.
     */
    private static final SerialDescriptor descriptor;

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazy = VersionInfo.childSerializers;
        KSerializer channelItem = StringSerializer.INSTANCE;
        // Position equals element index. Indices 3 and 4 are BooleanSerializer, and index 5 is a
        // plain StringSerializer. The six strings and the map at indices 6 to 12 pass through j.i,
        // matching the elements flagged optional in the descriptor.
        return new KSerializer[]{channelItem, channelItem, channelItem, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, channelItem, j.i(channelItem), j.i(channelItem), j.i(channelItem), j.i(channelItem), j.i(channelItem), j.i(channelItem), j.i((KSerializer) lazy[12].getValue())};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Initialized at its declaration. The other locals are assigned in both branches instead.
        String currentVersion = null;
        String latestVersion;
        String minimumVersion;
        boolean needsUpdate;
        boolean forceUpdate;
        String updateUrl;
        String browserUrl;
        String updateMessage;
        String changelog;
        String downloaderCode;
        String downloaderUrl;
        String shortDescription;
        Map map;
        int i;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] lazy2 = VersionInfo.childSerializers;
        // A sequential decoder supplies all 13 elements in index order, so each one is read
        // directly.
        if (compositeDecoderBeginStructure.decodeSequentially()) {
            currentVersion = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
            latestVersion = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 1);
            minimumVersion = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 2);
            // The booleans are primitives read with decodeBooleanElement. On the loop path, a
            // missing boolean stays false rather than null.
            needsUpdate = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 3);
            forceUpdate = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 4);
            updateUrl = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 5);
            browserUrl = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, null);
            updateMessage = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, null);
            changelog = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, null);
            downloaderCode = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, null);
            downloaderUrl = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, null);
            shortDescription = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, null);
            // The map deserializer comes from lazy slot 12, the same slot used in childSerializers
            // and serialize.
            map = (Map) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 12, (DeserializationStrategy) lazy2[12].getValue(), null);
            // every one of the 13 fields was read
            i = 8191;
        } else {
            // The mask starts at 0, and each case ORs in 1 shifted left by its index. Example:
            // input holding only needsUpdate and forceUpdate gives 8 | 16 = 24.
            i = 0;
            needsUpdate = false;
            forceUpdate = false;
            latestVersion = null;
            minimumVersion = null;
            updateUrl = null;
            browserUrl = null;
            updateMessage = null;
            changelog = null;
            downloaderCode = null;
            downloaderUrl = null;
            shortDescription = null;
            map = null;
            boolean z3 = true;
            while (z3) {
                // -1 ends the loop. Any index outside 0 to 12 falls to default.
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                switch (iDecodeElementIndex) {
                    case -1:
                        z3 = false;
                        break;
                    case 0:
                        currentVersion = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                        i |= 1;
                        break;
                    case 1:
                        latestVersion = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 1);
                        i |= 2;
                        break;
                    case 2:
                        minimumVersion = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 2);
                        i |= 4;
                        break;
                    case 3:
                        needsUpdate = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 3);
                        i |= 8;
                        break;
                    case 4:
                        forceUpdate = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 4);
                        i |= 16;
                        break;
                    case 5:
                        updateUrl = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 5);
                        i |= 32;
                        break;
                    case 6:
                        // The value read so far is passed as the previous value, so a repeated
                        // index hands the earlier result to the decoder.
                        browserUrl = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, browserUrl);
                        i |= 64;
                        break;
                    case 7:
                        updateMessage = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, updateMessage);
                        i |= 128;
                        break;
                    case 8:
                        changelog = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, changelog);
                        i |= 256;
                        break;
                    case 9:
                        downloaderCode = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, downloaderCode);
                        i |= 512;
                        break;
                    case 10:
                        downloaderUrl = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, downloaderUrl);
                        i |= 1024;
                        break;
                    case 11:
                        shortDescription = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, shortDescription);
                        i |= 2048;
                        break;
                    case 12:
                        map = (Map) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 12, (DeserializationStrategy) lazy2[12].getValue(), map);
                        i |= 4096;
                        break;
                    default:
                        // unknown element index
                        d0_2.c(iDecodeElementIndex);
                        // Leaves deserialize with null before endStructure runs and before any
                        // VersionInfo is built.
                        return null;
                }
            }
        }
        // Both paths reach this call, which closes the structure opened by beginStructure.
        compositeDecoderBeginStructure.endStructure(serialDescriptor);
        // Arguments follow element index order, with the presence mask first and the two booleans
        // in positions 3 and 4.
        return new VersionInfo(i, currentVersion, latestVersion, minimumVersion, needsUpdate, forceUpdate, updateUrl, browserUrl, updateMessage, changelog, downloaderCode, downloaderUrl, shortDescription, map);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        VersionInfo self = (VersionInfo) value;
        // Dereferences self, so a null value throws NullPointerException before encoding starts.
        self.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder encoderBeginStructure = encoder.beginStructure(serialDescriptor);
        Lazy[] lazy = VersionInfo.childSerializers;
        // The cast requires beginStructure to return an e0_2. Any other encoder fails with
        // ClassCastException.
        e0_2 compositeEncoder = (e0_2) encoderBeginStructure;
        compositeEncoder.w(serialDescriptor, 0, self.currentVersion);
        compositeEncoder.w(serialDescriptor, 1, self.latestVersion);
        compositeEncoder.w(serialDescriptor, 2, self.minimumVersion);
        // The two booleans go to p and the strings go to w, all without a condition for indices 0
        // to 5.
        compositeEncoder.p(serialDescriptor, 3, self.needsUpdate);
        compositeEncoder.p(serialDescriptor, 4, self.forceUpdate);
        compositeEncoder.w(serialDescriptor, 5, self.updateUrl);
        // An optional element is passed to d when m returns true or the field is non-null, so a
        // null field is otherwise omitted. The same test repeats for indices 6 to 12.
        if (compositeEncoder.m(serialDescriptor) || self.browserUrl != null) {
            compositeEncoder.d(serialDescriptor, 6, StringSerializer.INSTANCE, self.browserUrl);
        }
        if (compositeEncoder.m(serialDescriptor) || self.updateMessage != null) {
            compositeEncoder.d(serialDescriptor, 7, StringSerializer.INSTANCE, self.updateMessage);
        }
        if (compositeEncoder.m(serialDescriptor) || self.changelog != null) {
            compositeEncoder.d(serialDescriptor, 8, StringSerializer.INSTANCE, self.changelog);
        }
        if (compositeEncoder.m(serialDescriptor) || self.downloaderCode != null) {
            compositeEncoder.d(serialDescriptor, 9, StringSerializer.INSTANCE, self.downloaderCode);
        }
        if (compositeEncoder.m(serialDescriptor) || self.downloaderUrl != null) {
            compositeEncoder.d(serialDescriptor, 10, StringSerializer.INSTANCE, self.downloaderUrl);
        }
        if (compositeEncoder.m(serialDescriptor) || self.shortDescription != null) {
            compositeEncoder.d(serialDescriptor, 11, StringSerializer.INSTANCE, self.shortDescription);
        }
        // The property is platformUrls, matching descriptor element 12, and it is written with the
        // serializer from lazy slot 12.
        if (compositeEncoder.m(serialDescriptor) || self.platformUrls != null) {
            compositeEncoder.d(serialDescriptor, 12, (KSerializer) lazy[12].getValue(), self.platformUrls);
        }
        encoderBeginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return b1_2.b;
    }

    static {
        // The serializer is passed to the descriptor constructor, so it is created first.
        VersionInfoSerializer versionInfoSerializer = new VersionInfoSerializer();
        INSTANCE = versionInfoSerializer;
        // 13 is the element count and must equal the number of addElement calls below.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.VersionInfo", versionInfoSerializer, 13);
        // A false flag marks an element as required. These six are read without null handling in
        // deserialize and written unconditionally in serialize.
        generatedDescriptor.addElement("currentVersion", false);
        generatedDescriptor.addElement("latestVersion", false);
        generatedDescriptor.addElement("minimumVersion", false);
        generatedDescriptor.addElement("needsUpdate", false);
        generatedDescriptor.addElement("forceUpdate", false);
        generatedDescriptor.addElement("updateUrl", false);
        // From index 6 onward every element is optional, matching the null-guarded writes in
        // serialize.
        generatedDescriptor.addElement("browserUrl", true);
        generatedDescriptor.addElement("updateMessage", true);
        generatedDescriptor.addElement("changelog", true);
        generatedDescriptor.addElement("downloaderCode", true);
        generatedDescriptor.addElement("downloaderUrl", true);
        generatedDescriptor.addElement("shortDescription", true);
        generatedDescriptor.addElement("platformUrls", true);
        // Assigned only after all 13 elements are added, so the methods see a complete descriptor.
        descriptor = generatedDescriptor;
    }
}
