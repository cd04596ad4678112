/*
 * Serializer for PhotoUploadStatus written against the kotlinx GeneratedSerializer interface. The
 * descriptor declares five optional elements in constructor order, and deserialize and serialize
 * address them by those same indices, so all three must change together. Decoding starts from the
 * data class's defaults and overwrites only the keys that arrive. Encoding skips a value equal to
 * its default unless the format asks for defaults.
 */
package app.photo

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object PhotoUploadStatusSerializer : GeneratedSerializer<PhotoUploadStatus> {
    /**
     * Every element is flagged optional (true), which matches the defaults that deserialize starts
     * from.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.photo.PhotoUploadStatus", PhotoUploadStatusSerializer, 5).apply {
            addElement("uploadId", true)
            addElement("profileKey", true)
            addElement("status", true)
            addElement("expiresAt", true)
            addElement("sha256", true)
        }

    /**
     * Order matches indices 0–4; only index 4 is nullable, because sha256 may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): PhotoUploadStatus {
        val descriptor_ = this.descriptor
        val structure  = decoder.beginStructure(descriptor_)
        var uploadId  = ""
        var profileKey  = ""
        var status  = ""
        var expiresAt  = ""
        var sha256: String? = null
        // When the format promises every element in order, indices 0–4 are read directly;
        // otherwise the loop asks the decoder which index comes next.
        if (structure .decodeSequentially()) {
            uploadId = structure .decodeStringElement(descriptor_, 0)
            profileKey = structure .decodeStringElement(descriptor_, 1)
            status = structure .decodeStringElement(descriptor_, 2)
            expiresAt = structure .decodeStringElement(descriptor_, 3)
            sha256 = structure .decodeNullableSerializableElement(descriptor_, 4, String.serializer(), null)
        } else {
            var reading = true
            while (reading) {
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop; an index outside 0–4
                // throws UnknownFieldException.
                val i = structure .decodeElementIndex(descriptor_)
                when (i) {
                    -1 -> reading = false
                    0 -> uploadId = structure .decodeStringElement(descriptor_, 0)
                    1 -> profileKey = structure .decodeStringElement(descriptor_, 1)
                    2 -> status = structure .decodeStringElement(descriptor_, 2)
                    3 -> expiresAt = structure .decodeStringElement(descriptor_, 3)
                    // The current sha256 is passed as the previous value; for a plain String, a
                    // repeated key just replaces it.
                    4 -> sha256 = structure .decodeNullableSerializableElement(descriptor_, 4, String.serializer(), sha256)
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // Keys that never appeared keep the defaults set above: for example, {"status":"done"}
        // yields uploadId "" and sha256 null.
        structure .endStructure(descriptor_)
        return PhotoUploadStatus (uploadId  = uploadId , profileKey  = profileKey , status  = status , expiresAt  = expiresAt , sha256  = sha256)
    }

    override fun serialize(encoder: Encoder, value: PhotoUploadStatus) {
        val descriptor_ = this.descriptor
        val structure  = encoder.beginStructure(descriptor_)
        // A field is written when the format requests defaults or when the value differs from its
        // default. Under default Json settings, uploadId "" is omitted and "u1" is written.
        if (structure.shouldEncodeElementDefault(descriptor_, 0) || value.uploadId  != "") {
            structure.encodeStringElement(descriptor_, 0, value.uploadId )
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 1) || value.profileKey  != "") {
            structure.encodeStringElement(descriptor_, 1, value.profileKey )
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 2) || value.status  != "") {
            structure.encodeStringElement(descriptor_, 2, value.status )
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 3) || value.expiresAt  != "") {
            structure.encodeStringElement(descriptor_, 3, value.expiresAt )
        }
        // sha256 defaults to null, so null is written only when defaults are requested, and then
        // through the nullable encoder path.
        if (structure.shouldEncodeElementDefault(descriptor_, 4) || value.sha256  != null) {
            structure.encodeNullableSerializableElement(descriptor_, 4, String.serializer(), value.sha256 )
        }
        structure .endStructure(descriptor_)
    }

    /**
     * PhotoUploadStatus is not generic, so there are no argument serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
