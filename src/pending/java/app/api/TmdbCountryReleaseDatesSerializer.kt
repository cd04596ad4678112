/*
 * Serializes TmdbCountryReleaseDates as two optional elements: index 0 is country as a plain
 * string and index 1 is releaseDates as a list of TmdbContentRating, whose serializer comes from
 * TmdbCountryReleaseDates.serializers[1]. Decoding fills locals from a sequential pass or an
 * indexed loop ending at -1, then replaces a missing value with its default. Encoding leaves out
 * each element equal to its default unless the format requests defaults.
 */
package app.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TmdbCountryReleaseDatesSerializer : GeneratedSerializer<TmdbCountryReleaseDates> {
	/**
	 * Element count 2 must match the two addElement calls; both are optional, so either key may be
	 * missing.
	 */
	override final val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.TmdbCountryReleaseDates", this, 2).apply {
		addElement("iso_3166_1", true)
		addElement("release_dates", true)
	}

	override fun childSerializers(): Array<KSerializer<*>> {
		val array = TmdbCountryReleaseDates.serializers
		// Order matches descriptor indices: String for country, then the lazily built list
		// serializer for releaseDates.
		return arrayOf(String.serializer(), array[1].value)
	}

	override final fun deserialize(decoder: Decoder): TmdbCountryReleaseDates {
		val composite: CompositeDecoder = decoder.beginStructure(this.descriptor)
		val array = TmdbCountryReleaseDates.serializers
		// Starts at the empty default, so an absent iso_3166_1 key leaves country as an empty
		// string.
		var country: String? = ""
		var releaseDates: List<TmdbContentRating>? = null
		if (composite.decodeSequentially()) {
			country = composite.decodeStringElement(this.descriptor, 0)
			releaseDates = composite.decodeSerializableElement(this.descriptor, 1, array[1].value as KSerializer<List<TmdbContentRating>>, null)
		} else {
			var loop = true
			while (loop) {
				val index = composite.decodeElementIndex(this.descriptor)
				if (index == -1) {
					loop = false
				} else if (index == 0) {
					country = composite.decodeStringElement(this.descriptor, 0)
				} else if (index == 1) {
					// The earlier releaseDates is passed as previous value if the key appears
					// again.
					releaseDates = composite.decodeSerializableElement(this.descriptor, 1, array[1].value as KSerializer<List<TmdbContentRating>>, releaseDates)
				} else {
					throw UnknownFieldException(index)
				}
			}
		}
		composite.endStructure(this.descriptor)
		// For input carrying only iso_3166_1, releaseDates stays null and becomes an empty list.
		return TmdbCountryReleaseDates(
			country = country ?: "",
			releaseDates = releaseDates ?: emptyList()
		)
	}

	override final fun serialize(encoder: Encoder, value: TmdbCountryReleaseDates) {
		val composite: CompositeEncoder = encoder.beginStructure(this.descriptor)
		val country = value.country
		// Default values are only written when the format asks for defaults
		if (composite.shouldEncodeElementDefault(this.descriptor, 0) || country != "") {
			composite.encodeStringElement(this.descriptor, 0, country)
		}
		val releaseDates = value.releaseDates
		// Same rule as country: an empty list is omitted unless defaults are requested.
		if (composite.shouldEncodeElementDefault(this.descriptor, 1) || releaseDates != emptyList<TmdbContentRating>()) {
			composite.encodeSerializableElement(this.descriptor, 1, TmdbCountryReleaseDates.serializers[1].value as KSerializer<List<TmdbContentRating>>, releaseDates)
		}
		composite.endStructure(this.descriptor)
	}

	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
