/*
 * Converts SearchResponse to and from kotlinx.serialization formats through a single optional
 * element, data, at index 0. Its list serializer is taken from the lazy array in the
 * SearchResponse companion, and the descriptor, childSerializers, deserialize and serialize all
 * use that same index.
 */
package subtitles

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object SearchResponseSerializer : GeneratedSerializer<SearchResponse> {
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.service.subtitles.OpenSubtitlesClient.SearchResponse", this, 1).apply {
		addElement("data", isOptional = true)
	}

	/**
	 * Wraps the lazily built Item list serializer; reading value builds it on first use.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf(SearchResponse.serializers[0].value)
	}

	override fun deserialize(decoder: Decoder): SearchResponse {
		val composite = decoder.beginStructure(descriptor)
		var index: Int
		val serializers = SearchResponse.serializers
		var data: List<Item> = emptyList()
		if (composite.decodeSequentially()) {
			data = composite.decodeSerializableElement(descriptor, 0, serializers[0].value, null)
		} else {
			var shouldContinue = true
			// Reads keys until -1; a missing data key leaves the empty-list default, and any other
			// index throws UnknownFieldException.
			while (shouldContinue) when (composite.decodeElementIndex(descriptor).also { index = it }) {
				-1 -> shouldContinue = false
				0 -> data = composite.decodeSerializableElement(descriptor, 0, serializers[0].value, data)
				else -> throw UnknownFieldException(index)
			}
		}
		composite.endStructure(descriptor)
		return SearchResponse(
			data,
		)
	}

	override fun serialize(encoder: Encoder, value: SearchResponse) {
		val composite = encoder.beginStructure(descriptor)
		val serializers = SearchResponse.serializers
		// An empty list is written only when the format asks for defaults, so a response with no
		// items can serialize to an empty object.
		if (composite.shouldEncodeElementDefault(descriptor, 0) || value.data != emptyList<Item>()) composite.encodeSerializableElement(descriptor, 0, serializers[0].value, value.data)
		composite.endStructure(descriptor)
	}

	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
