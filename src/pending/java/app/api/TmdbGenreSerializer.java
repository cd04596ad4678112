/*
 * Maps TmdbGenre to a two-element structure: an int id at index 0 and a string name at index 1,
 * both required. It is a singleton whose static descriptor is built once. deserialize gathers the
 * values and a presence mask for the TmdbGenre constructor. serialize emits the object's genreId
 * and genreName fields under those two indices.
 */
package app.api;

import errors.CoroutineErrors;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import rh.e0_2;

public final class TmdbGenreSerializer implements GeneratedSerializer {

    public static final TmdbGenreSerializer INSTANCE = new TmdbGenreSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.TmdbGenre", INSTANCE, 2);
        builder.addElement("id", false);
        builder.addElement("name", false);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{
            IntSerializer.INSTANCE,
            StringSerializer.INSTANCE
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = this.descriptor;
        CompositeDecoder dec = decoder.beginStructure(serialDesc);
        String name = null;
        // seq only controls the unordered loop; the result of decodeSequentially is tested
        // directly below.
        boolean seq = true;
        int mask = 0;
        // id defaults to 0, so only bit 0 of the mask tells an absent id apart from a real zero.
        int id = 0;
        if (dec.decodeSequentially()) {
            id = dec.decodeIntElement(serialDesc, 0);
            name = dec.decodeStringElement(serialDesc, 1);
            mask = 3;
        } else {
            // The name is collected here and copied into name once the loop stops at index -1. For
            // example, input with only a name yields id 0 and mask 2.
            String decodedName = null;
            while (seq) {
                int elem = dec.decodeElementIndex(serialDesc);
                if (elem != -1) {
                    if (elem == 0) {
                        id = dec.decodeIntElement(serialDesc, 0);
                        mask |= 1;
                    } else if (elem == 1) {
                        decodedName = dec.decodeStringElement(serialDesc, 1);
                        mask |= 2;
                    } else {
                        CoroutineErrors.unknownIndex(elem);
                        return null;
                    }
                } else {
                    seq = false;
                }
            }
            name = decodedName;
        }
        dec.endStructure(serialDesc);
        return new TmdbGenre(mask, id, name);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        TmdbGenre self = (TmdbGenre) value;
        SerialDescriptor desc = this.descriptor;
        CompositeEncoder encBase = encoder.beginStructure(desc);
        int genreId = self.genreId;
        // The cast ties this serializer to e0_2 encoders. The id call takes the index first and
        // the descriptor last, unlike the string call after it.
        e0_2 enc = (e0_2) encBase;
        enc.t(0, genreId, desc);
        enc.w(desc, 1, self.genreName);
        encBase.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return ph.z0_2.b;
    }
}
