/*
 * Converts Attributes to and from any kotlinx.serialization format by hand, element by element.
 * The descriptor fixes five element names and their indices. childSerializers, deserialize and
 * serialize all rely on that same index order. The list serializer for files comes from the lazily
 * built array in the Attributes companion, at index 4. Decoding fills locals that start at the
 * constructor defaults, so absent keys keep those defaults, and encoding skips values equal to
 * their defaults unless the format asks for them.
 */
package subtitles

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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AttributesSerializer : GeneratedSerializer<Attributes> {
	/**
	 * Element indices 0 to 4 follow the addElement order below, and every index used elsewhere in
	 * this object must match it; all five are optional, so input may omit any key.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.service.subtitles.OpenSubtitlesClient.Attributes", this, 5).apply {
		addElement("language", isOptional = true)
		addElement("release", isOptional = true)
		addElement("download_count", isOptional = true)
		addElement("hearing_impaired", isOptional = true)
		addElement("files", isOptional = true)
	}

	/**
	 * Returns child serializers in descriptor index order; index 4 forces the lazy list
	 * serializer, which the companion array holds as non-null at that position.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		val serializers = Attributes.serializers
		return arrayOf(
			String.serializer().nullable, 
			String.serializer().nullable, 
			Int.serializer(), 
			Boolean.serializer(), 
			serializers[4]!!.value
		)
	}

	override fun deserialize(decoder: Decoder): Attributes {
		val composite = decoder.beginStructure(descriptor)
		var index: Int
		val serializers = Attributes.serializers
		var language: String? = null
		var release: String? = null
		var download_count = 0
		var hearing_impaired = false
		var files: List<FileRef> = emptyList()
		// Formats that promise every element in declaration order are read straight through by
		// index, without key lookup.
		if (composite.decodeSequentially()) {
			language = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
			release = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
			download_count = composite.decodeIntElement(descriptor, 2)
			hearing_impaired = composite.decodeBooleanElement(descriptor, 3)
			files = composite.decodeSerializableElement(descriptor, 4, serializers[4]!!.value, null)
		} else {
			var shouldContinue = true
			// Reads keys in whatever order they arrive until -1 signals the end; an index outside
			// 0 to 4 fails with UnknownFieldException.
			while (shouldContinue) when (composite.decodeElementIndex(descriptor).also { index = it }) {
				-1 -> shouldContinue = false
				0 -> language = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), language)
				1 -> release = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), release)
				2 -> download_count = composite.decodeIntElement(descriptor, 2)
				3 -> hearing_impaired = composite.decodeBooleanElement(descriptor, 3)
				4 -> files = composite.decodeSerializableElement(descriptor, 4, serializers[4]!!.value, files)
				else -> throw UnknownFieldException(index)
			}
		}
		composite.endStructure(descriptor)
		return Attributes(
			language,
			release,
			download_count,
			hearing_impaired,
			files,
		)
	}

	override fun serialize(encoder: Encoder, value: Attributes) {
		val composite = encoder.beginStructure(descriptor)
		val serializers = Attributes.serializers
		if (composite.shouldEncodeElementDefault(descriptor, 0) || value.language != null) composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.language)
		if (composite.shouldEncodeElementDefault(descriptor, 1) || value.release != null) composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.release)
		// For example, downloadCount 0 with a format that doesn't encode defaults writes no
		// download_count key, and decoding that output gives 0 again.
		if (composite.shouldEncodeElementDefault(descriptor, 2) || value.downloadCount != 0) composite.encodeIntElement(descriptor, 2, value.downloadCount)
		if (composite.shouldEncodeElementDefault(descriptor, 3) || value.hearingImpaired) composite.encodeBooleanElement(descriptor, 3, value.hearingImpaired)
		if (composite.shouldEncodeElementDefault(descriptor, 4) || value.files != emptyList<FileRef>()) composite.encodeSerializableElement(descriptor, 4, serializers[4]!!.value, value.files)
		composite.endStructure(descriptor)
	}

	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
