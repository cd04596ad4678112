/*
 * Serializes TmdbContentRatings through one optional element, results, reaching the list
 * serializer via TmdbContentRatings.serializers[0], so that lazy slot must stay aligned with
 * descriptor index 0. Decoding reads either one sequential pass or indexed elements until -1;
 * encoding omits an empty results list unless the format requests defaults.
 */
package app.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TmdbContentRatingsSerializer : GeneratedSerializer<TmdbContentRatings> {
	/**
	 * The 1 is the element count, and true in addElement marks results optional so input without
	 * it still decodes.
	 */
	override final val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.TmdbContentRatings", this, 1).apply {
		addElement("results", true)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(TmdbContentRatings.serializers[0].value)

	override final fun deserialize(decoder: Decoder): TmdbContentRatings {
		val composite: CompositeDecoder = decoder.beginStructure(this.descriptor)
		val array = TmdbContentRatings.serializers
		var results: List<TmdbContentRating>? = null
		// Formats that guarantee element order let the decoder skip index lookup and read index 0
		// directly.
		if (composite.decodeSequentially()) {
			results = composite.decodeSerializableElement(this.descriptor, 0, array[0].value as KSerializer<List<TmdbContentRating>>, null)
		} else {
			var loop = true
			while (loop) {
				val index = composite.decodeElementIndex(this.descriptor)
				if (index == -1) {
					loop = false
				} else if (index == 0) {
					// Passing the earlier results as previous value hands the list serializer what
					// was already read if the key repeats.
					results = composite.decodeSerializableElement(this.descriptor, 0, array[0].value as KSerializer<List<TmdbContentRating>>, results)
				} else {
					throw UnknownFieldException(index)
				}
			}
		}
		composite.endStructure(this.descriptor)
		// Missing results, e.g. input {}, leaves null here and yields an empty list.
		return TmdbContentRatings(
			results = results ?: emptyList()
		)
	}

	override final fun serialize(encoder: Encoder, value: TmdbContentRatings) {
		val composite: CompositeEncoder = encoder.beginStructure(this.descriptor)
		val results = value.results
		// A default value is only written when the format asks for defaults
		if (composite.shouldEncodeElementDefault(this.descriptor, 0) || results != emptyList<TmdbContentRating>()) {
			composite.encodeSerializableElement(this.descriptor, 0, TmdbContentRatings.serializers[0].value as KSerializer<List<TmdbContentRating>>, results)
		}
		composite.endStructure(this.descriptor)
	}

	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
