/*
 * Serializes PhotoUploadImage through kotlinx.serialization's generated-serializer interface, with
 * its five fields described as optional elements. Decoding starts from the data class defaults and
 * reads the fields either in order or by index, depending on the decoder. Encoding leaves out any
 * field that still holds its default, unless the format asks for defaults.
 */
package app.photo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object PhotoUploadImageSerializer : GeneratedSerializer<PhotoUploadImage> {
	/**
	 * deserialize and serialize both rely on this index order, 0 profileKey to 4 image; the true
	 * flag marks each element as optional.
	 */
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.photo.PhotoUploadImage", this, 5).also {
			it.addElement("profileKey", true)
			it.addElement("contentType", true)
			it.addElement("sha256", true)
			it.addElement("size", true)
			it.addElement("image", true)
		}

	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(String.serializer(), String.serializer(), String.serializer(), Int.serializer(), String.serializer())

	override fun deserialize(decoder: Decoder): PhotoUploadImage {
		val descriptor = descriptor
		val composite = decoder.beginStructure(descriptor)
		// These starting values match the data class defaults, so any field missing from the input
		// keeps its default.
		var profileKey = ""
		var contentType = ""
		var sha256 = ""
		var size = 0
		var image = ""
		// Formats that decode sequentially supply every element in index order, so no index lookup
		// is needed.
		if (composite.decodeSequentially()) {
			profileKey = composite.decodeStringElement(descriptor, 0)
			contentType = composite.decodeStringElement(descriptor, 1)
			sha256 = composite.decodeStringElement(descriptor, 2)
			size = composite.decodeIntElement(descriptor, 3)
			image = composite.decodeStringElement(descriptor, 4)
		} else {
			var running = true
			while (running) {
				// A field that appears twice is read twice and the later value wins; any index
				// outside 0 to 4 throws UnknownFieldException.
				when (val index = composite.decodeElementIndex(descriptor)) {
					CompositeDecoder.DECODE_DONE -> running = false
					0 -> profileKey = composite.decodeStringElement(descriptor, 0)
					1 -> contentType = composite.decodeStringElement(descriptor, 1)
					2 -> sha256 = composite.decodeStringElement(descriptor, 2)
					3 -> size = composite.decodeIntElement(descriptor, 3)
					4 -> image = composite.decodeStringElement(descriptor, 4)
					else -> throw UnknownFieldException(index)
				}
			}
		}
		composite.endStructure(descriptor)
		return PhotoUploadImage(profileKey, contentType, sha256, size, image)
	}

	override fun serialize(encoder: Encoder, value: PhotoUploadImage) {
		val composite = encoder.beginStructure(descriptor)
		if (composite.shouldEncodeElementDefault(descriptor, 0) || value.profileKey != "") {
			composite.encodeStringElement(descriptor, 0, value.profileKey)
		}
		if (composite.shouldEncodeElementDefault(descriptor, 1) || value.contentType != "") {
			composite.encodeStringElement(descriptor, 1, value.contentType)
		}
		if (composite.shouldEncodeElementDefault(descriptor, 2) || value.sha256 != "") {
			composite.encodeStringElement(descriptor, 2, value.sha256)
		}
		// For example, a size of 0 is left out unless the format encodes defaults, and deserialize
		// then restores it as 0.
		if (composite.shouldEncodeElementDefault(descriptor, 3) || value.size != 0) {
			composite.encodeIntElement(descriptor, 3, value.size)
		}
		if (composite.shouldEncodeElementDefault(descriptor, 4) || value.image != "") {
			composite.encodeStringElement(descriptor, 4, value.image)
		}
		composite.endStructure(descriptor)
	}

	/**
	 * PhotoUploadImage has no type parameters, so the array is empty.
	 */
	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
