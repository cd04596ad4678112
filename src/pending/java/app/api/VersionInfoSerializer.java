/*
 * Converts VersionInfo, a fourteen-element record, to and from kotlinx.serialization formats.
 * Elements 0–5 (three strings, two booleans and one more string) are required. Elements 6–13 are
 * optional: six nullable strings and two maps whose serializers come lazily from
 * VersionInfo.serializers at the matching indices 12 and 13. childSerializers, both decoding paths
 * and serialize all share the descriptor's index order, so adding or moving an element means
 * changing all of them together. Decoding builds a 14-bit presence mask that goes to the
 * VersionInfo constructor along with the values.
 */
package app.api;

import errors.CoroutineErrors;
import java.util.Map;
import kotlin.Lazy;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import rh.e0_2;

public final class VersionInfoSerializer implements GeneratedSerializer {

    /**
     * The singleton is assigned before the static block, which hands it to the descriptor.
     */
    public static final VersionInfoSerializer INSTANCE = new VersionInfoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The count 14 must equal the number of addElement calls below. The boolean after each
        // name marks optionality: browserUrl through channels are optional, and currentVersion
        // through updateUrl are declared required.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.VersionInfo", INSTANCE, 14);
        builder.addElement("currentVersion", false);
        builder.addElement("latestVersion", false);
        builder.addElement("minimumVersion", false);
        builder.addElement("needsUpdate", false);
        builder.addElement("forceUpdate", false);
        builder.addElement("updateUrl", false);
        builder.addElement("browserUrl", true);
        builder.addElement("updateMessage", true);
        builder.addElement("changelog", true);
        builder.addElement("downloaderCode", true);
        builder.addElement("downloaderUrl", true);
        builder.addElement("shortDescription", true);
        builder.addElement("platformUrls", true);
        builder.addElement("channels", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only slots 12 and 13 of the lazy array are read. getValue resolves each map serializer
        // on first access and reuses it after that.
        Lazy[] lazy = VersionInfo.serializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Entry order must match descriptor indices 0–13. Entries 6–13 are wrapped as nullable so
        // null values round-trip.
        return new KSerializer[]{
            stringSerializer,
            stringSerializer,
            stringSerializer,
            BooleanSerializer.INSTANCE,
            BooleanSerializer.INSTANCE,
            stringSerializer,
            BuiltinSerializersKt.getNullable(stringSerializer),
            BuiltinSerializersKt.getNullable(stringSerializer),
            BuiltinSerializersKt.getNullable(stringSerializer),
            BuiltinSerializersKt.getNullable(stringSerializer),
            BuiltinSerializersKt.getNullable(stringSerializer),
            BuiltinSerializersKt.getNullable(stringSerializer),
            BuiltinSerializersKt.getNullable((KSerializer) lazy[12].getValue()),
            BuiltinSerializersKt.getNullable((KSerializer) lazy[13].getValue())
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = this.descriptor;
        CompositeDecoder dec = decoder.beginStructure(serialDesc);
        // Fetched once so both map elements use the same resolved serializers throughout this
        // call.
        Lazy[] serializers = VersionInfo.serializers;
        // This is asked once up front; true means the format supplies every element in index
        // order, so no index loop is needed.
        boolean seq = dec.decodeSequentially();

        // currentVersion needs an initial null because the unordered branch assigns it only inside
        // the switch. The other locals are set on both branches before the constructor call.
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
        Map platformUrls;
        Map channels;
        int mask;
        if (seq) {
            currentVersion = dec.decodeStringElement(serialDesc, 0);
            latestVersion = dec.decodeStringElement(serialDesc, 1);
            minimumVersion = dec.decodeStringElement(serialDesc, 2);
            needsUpdate = dec.decodeBooleanElement(serialDesc, 3);
            forceUpdate = dec.decodeBooleanElement(serialDesc, 4);
            updateUrl = dec.decodeStringElement(serialDesc, 5);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            browserUrl = (String) dec.decodeNullableSerializableElement(serialDesc, 6, stringSerializer, null);
            updateMessage = (String) dec.decodeNullableSerializableElement(serialDesc, 7, stringSerializer, null);
            changelog = (String) dec.decodeNullableSerializableElement(serialDesc, 8, stringSerializer, null);
            downloaderCode = (String) dec.decodeNullableSerializableElement(serialDesc, 9, stringSerializer, null);
            downloaderUrl = (String) dec.decodeNullableSerializableElement(serialDesc, 10, stringSerializer, null);
            shortDescription = (String) dec.decodeNullableSerializableElement(serialDesc, 11, stringSerializer, null);
            platformUrls = (Map) dec.decodeNullableSerializableElement(serialDesc, 12, (DeserializationStrategy) serializers[12].getValue(), null);
            channels = (Map) dec.decodeNullableSerializableElement(serialDesc, 13, (DeserializationStrategy) serializers[13].getValue(), null);
            // 16383 is 2^14 − 1, so all fourteen presence bits are set.
            mask = 16383;
        } else {
            // idx2 is the loop flag: it starts non-zero and drops to 0 when the decoder reports
            // -1.
            int idx2 = 1;
            latestVersion = null;
            minimumVersion = null;
            // Absent booleans stay false and absent strings or maps stay null, so the mask, not
            // the value, records presence.
            needsUpdate = false;
            forceUpdate = false;
            updateUrl = null;
            browserUrl = null;
            updateMessage = null;
            changelog = null;
            downloaderCode = null;
            downloaderUrl = null;
            shortDescription = null;
            platformUrls = null;
            channels = null;
            mask = 0;
            while (idx2 != 0) {
                int elem = dec.decodeElementIndex(serialDesc);
                switch (elem) {
                    case -1:
                        idx2 = 0;
                        break;
                    case 0:
                        currentVersion = dec.decodeStringElement(serialDesc, 0);
                        // Each case sets bit 1 << index. For example, input holding only the six
                        // required elements gives 1+2+4+8+16+32 = 63.
                        mask |= 1;
                        break;
                    case 1:
                        latestVersion = dec.decodeStringElement(serialDesc, 1);
                        mask |= 2;
                        break;
                    case 2:
                        minimumVersion = dec.decodeStringElement(serialDesc, 2);
                        mask |= 4;
                        break;
                    case 3:
                        needsUpdate = dec.decodeBooleanElement(serialDesc, 3);
                        mask |= 8;
                        break;
                    case 4:
                        forceUpdate = dec.decodeBooleanElement(serialDesc, 4);
                        mask |= 16;
                        break;
                    case 5:
                        updateUrl = dec.decodeStringElement(serialDesc, 5);
                        mask |= 32;
                        break;
                    case 6:
                        // Optional elements pass their current value as the previous value, so a
                        // repeated key is decoded with the earlier result available to the
                        // decoder.
                        browserUrl = (String) dec.decodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, browserUrl);
                        mask |= 64;
                        break;
                    case 7:
                        updateMessage = (String) dec.decodeNullableSerializableElement(serialDesc, 7, StringSerializer.INSTANCE, updateMessage);
                        mask |= 128;
                        break;
                    case 8:
                        changelog = (String) dec.decodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, changelog);
                        mask |= 256;
                        break;
                    case 9:
                        downloaderCode = (String) dec.decodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, downloaderCode);
                        mask |= 512;
                        break;
                    case 10:
                        downloaderUrl = (String) dec.decodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, downloaderUrl);
                        mask |= 1024;
                        break;
                    case 11:
                        shortDescription = (String) dec.decodeNullableSerializableElement(serialDesc, 11, StringSerializer.INSTANCE, shortDescription);
                        mask |= 2048;
                        break;
                    case 12:
                        // Map elements decode with the lazily resolved serializer at the same
                        // index as the element.
                        platformUrls = (Map) dec.decodeNullableSerializableElement(serialDesc, 12, (DeserializationStrategy) serializers[12].getValue(), platformUrls);
                        mask |= 4096;
                        break;
                    case 13:
                        channels = (Map) dec.decodeNullableSerializableElement(serialDesc, 13, (DeserializationStrategy) serializers[13].getValue(), channels);
                        mask |= 8192;
                        break;
                    default:
                        // Any index outside 0–13 goes to the shared unknown-index handler.
                        CoroutineErrors.unknownIndex(elem);
                        return null;
                }
            }
        }
        dec.endStructure(serialDesc);
        // The mask comes first, then the fourteen values in descriptor order.
        return new VersionInfo(mask, currentVersion, latestVersion, minimumVersion, needsUpdate, forceUpdate, updateUrl, browserUrl, updateMessage, changelog, downloaderCode, downloaderUrl, shortDescription, platformUrls, channels);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        VersionInfo self = (VersionInfo) value;
        SerialDescriptor desc = this.descriptor;
        CompositeEncoder encBase = encoder.beginStructure(desc);
        Lazy[] serializers = VersionInfo.serializers;
        String currentVersion = self.currentVersion;
        // The composite encoder must be an e0_2 instance, or the cast fails with
        // ClassCastException.
        e0_2 enc = (e0_2) encBase;
        // Required elements 0–5 are always passed on, in index order.
        enc.w(desc, 0, currentVersion);
        enc.w(desc, 1, self.latestVersion);
        enc.w(desc, 2, self.minimumVersion);
        enc.p(desc, 3, self.needsUpdate);
        enc.p(desc, 4, self.forceUpdate);
        enc.w(desc, 5, self.updateUrl);
        // optional elements are written when set, or when the encoder asks for defaults
        if (enc.j(desc) || self.browserUrl != null) {
            enc.d(desc, 6, StringSerializer.INSTANCE, self.browserUrl);
        }
        if (enc.j(desc) || self.updateMessage != null) {
            enc.d(desc, 7, StringSerializer.INSTANCE, self.updateMessage);
        }
        if (enc.j(desc) || self.changelog != null) {
            enc.d(desc, 8, StringSerializer.INSTANCE, self.changelog);
        }
        if (enc.j(desc) || self.downloaderCode != null) {
            enc.d(desc, 9, StringSerializer.INSTANCE, self.downloaderCode);
        }
        if (enc.j(desc) || self.downloaderUrl != null) {
            enc.d(desc, 10, StringSerializer.INSTANCE, self.downloaderUrl);
        }
        if (enc.j(desc) || self.shortDescription != null) {
            enc.d(desc, 11, StringSerializer.INSTANCE, self.shortDescription);
        }
        if (enc.j(desc) || self.platformUrls != null) {
            // Map elements reuse the same lazily resolved serializers as decoding, which keeps
            // both directions in step.
            enc.d(desc, 12, (KSerializer) serializers[12].getValue(), self.platformUrls);
        }
        if (enc.j(desc) || self.channels != null) {
            enc.d(desc, 13, (KSerializer) serializers[13].getValue(), self.channels);
        }
        encBase.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return ph.z0_2.b;
    }
}
