/*
 * Serializer for PhotoUploadTicket, the ticket returned when an upload is created. It declares six
 * elements in constructor order and marks only uploadId as required. deserialize records in a bit
 * mask which required element arrived, so it can reject input that lacks uploadId; all other
 * fields fall back to empty strings. serialize always writes uploadId and writes the rest only
 * when they are non-empty or when the format requests defaults.
 */
package app.photo

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object PhotoUploadTicketSerializer : GeneratedSerializer<PhotoUploadTicket> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.photo.PhotoUploadTicket", PhotoUploadTicketSerializer, 6).apply {
            // false makes this the only required element; the five that follow are optional.
            addElement("uploadId", false)
            addElement("token", true)
            addElement("code", true)
            addElement("uploadUrl", true)
            addElement("expiresAt", true)
            addElement("pollSecret", true)
        }

    /**
     * Six plain String serializers in index order; no element is nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): PhotoUploadTicket {
        val descriptor_ = this.descriptor
        val structure  = decoder.beginStructure(descriptor_)
        var uploadId  = ""
        var token  = ""
        var code  = ""
        var uploadUrl  = ""
        var expiresAt  = ""
        var pollSecret  = ""
        // Bit mask of required elements seen. Bit 0 (value 1) stands for uploadId, and it is the
        // only bit the loop ever sets.
        var seen = 0
        if (structure .decodeSequentially()) {
            uploadId = structure .decodeStringElement(descriptor_, 0)
            token = structure .decodeStringElement(descriptor_, 1)
            code = structure .decodeStringElement(descriptor_, 2)
            uploadUrl = structure .decodeStringElement(descriptor_, 3)
            expiresAt = structure .decodeStringElement(descriptor_, 4)
            pollSecret = structure .decodeStringElement(descriptor_, 5)
            // Sequential decoding reads every element, so all six bits are marked at once: 63 is
            // binary 111111.
            seen = 63
        } else {
            var reading = true
            while (reading) {
                val i = structure .decodeElementIndex(descriptor_)
                when (i) {
                    -1 -> reading = false
                    // Setting bit 0 here is what lets the missing-field check below pass.
                    0 -> {
                        uploadId = structure .decodeStringElement(descriptor_, 0)
                        seen = seen or 1
                    }
                    // Optional fields leave the mask untouched, and absent ones keep their
                    // empty-string default.
                    1 -> token = structure .decodeStringElement(descriptor_, 1)
                    2 -> code = structure .decodeStringElement(descriptor_, 2)
                    3 -> uploadUrl = structure .decodeStringElement(descriptor_, 3)
                    4 -> expiresAt = structure .decodeStringElement(descriptor_, 4)
                    5 -> pollSecret = structure .decodeStringElement(descriptor_, 5)
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // The structure is closed before the required-field check, so the whole object is consumed
        // even when the check then throws.
        structure .endStructure(descriptor_)
        // uploadId is required
        if ((seen and 1) != 1) {
            // The mask is compared against required mask 1. For example, input {"token":"t"}
            // leaves seen at 0, and 0 and 1 gives 0, so this throws naming uploadId.
            throwMissingFieldException(seen, 1, descriptor_)
        }
        // Reached only with uploadId present; the other fields hold either the decoded values or
        // "".
        return PhotoUploadTicket (uploadId  = uploadId , token  = token , code  = code , uploadUrl  = uploadUrl , expiresAt  = expiresAt , pollSecret  = pollSecret )
    }

    override fun serialize(encoder: Encoder, value: PhotoUploadTicket) {
        val descriptor_ = this.descriptor
        val structure  = encoder.beginStructure(descriptor_)
        // uploadId has no default, so it is written unconditionally.
        structure .encodeStringElement(descriptor_, 0, value.uploadId )
        // Each optional field is skipped when empty unless the format requests defaults, so
        // pollSecret "" is left out of default Json output.
        if (structure.shouldEncodeElementDefault(descriptor_, 1) || value.token  != "") {
            structure.encodeStringElement(descriptor_, 1, value.token )
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 2) || value.code  != "") {
            structure.encodeStringElement(descriptor_, 2, value.code )
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 3) || value.uploadUrl  != "") {
            structure.encodeStringElement(descriptor_, 3, value.uploadUrl )
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 4) || value.expiresAt  != "") {
            structure.encodeStringElement(descriptor_, 4, value.expiresAt )
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 5) || value.pollSecret  != "") {
            structure.encodeStringElement(descriptor_, 5, value.pollSecret )
        }
        structure .endStructure(descriptor_)
    }

    /**
     * PhotoUploadTicket is not generic, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
