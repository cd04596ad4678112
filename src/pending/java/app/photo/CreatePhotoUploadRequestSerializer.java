/*
 * Converts a CreatePhotoUploadRequest to and from a structure of two string elements: deviceId at
 * index 0 and profileKey at index 1. The one shared INSTANCE and its descriptor are built once in
 * the static initializer. childSerializers, serialize and deserialize all rely on that same index
 * order.
 */
package app.photo;

import app.serialization.KSerializer;
import nh.SerialDescriptor;
import oh.CompositeDecoder;
import oh.CompositeEncoder;
import oh.Decoder;
import oh.Encoder;
import ph.GeneratedSerializer;
import ph.PluginGeneratedSerialDescriptor;
import ph.StringSerializer;

public final class CreatePhotoUploadRequestSerializer implements GeneratedSerializer {
    public static final CreatePhotoUploadRequestSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new CreatePhotoUploadRequestSerializer();
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.photo.CreatePhotoUploadRequest", INSTANCE, 2);
        pluginDescriptor.addElement("deviceId", false);
        pluginDescriptor.addElement("profileKey", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer strSer = StringSerializer.INSTANCE;
        return new KSerializer[]{strSer, strSer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        String deviceId = null;
        String profileKey = null;
        int bits = 0;
        boolean more;
        // In sequential mode both elements are read in order without indices, and the presence
        // mask is set to 3 at once. Otherwise the loop reads elements by index until
        // decodeElementIndex returns -1.
        if (dec.decodeSequentially()) {
            deviceId = dec.decodeStringElement(desc, 0);
            profileKey = dec.decodeStringElement(desc, 1);
            bits = 3;
            more = false;
        } else {
            more = true;
        }
        while (more) {
            int idx = dec.decodeElementIndex(desc);
            if (idx != -1) {
                // Bit 0 of bits records deviceId and bit 1 records profileKey; if only profileKey
                // arrives, bits is 2 and deviceId stays null when both go to the constructor.
                if (idx != 0) {
                    if (idx != 1) {
                        // An index other than 0, 1 or -1 is passed to h6.m_2.c, and decoding
                        // returns null without reaching endStructure.
                        h6.m_2.c(idx);
                        return null;
                    }
                    profileKey = dec.decodeStringElement(desc, 1);
                    bits |= 2;
                } else {
                    deviceId = dec.decodeStringElement(desc, 0);
                    bits |= 1;
                }
            } else {
                more = false;
            }
        }
        dec.endStructure(desc);
        return new CreatePhotoUploadRequest(bits, deviceId, profileKey);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        CreatePhotoUploadRequest request = (CreatePhotoUploadRequest) obj;
        request.getClass();
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = encoder.beginStructure(desc);
        // The encoder returned by beginStructure must be an rh.e0_2; any other type makes this
        // cast throw ClassCastException.
        rh.e0_2 impl = (rh.e0_2) enc;
        impl.w(desc, 0, request.deviceId);
        impl.w(desc, 1, request.profileKey);
        enc.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return ph.z0_2.b;
    }
}
