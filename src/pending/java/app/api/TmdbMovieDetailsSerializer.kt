/*
 * Converts TmdbMovieDetails to and from a kotlinx.serialization format by hand, using a
 * twelve-element descriptor whose element order fixes the indices used everywhere else.
 * deserialize either reads all elements in order, when the decoder allows sequential decoding, or
 * loops over keyed indices while recording each seen index as a bit in a mask. It then checks that
 * id and title were present. serialize always writes id and title, and writes every other element
 * only when it differs from its default or the format asks for defaults.
 */
package app.api

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TmdbMovieDetailsSerializer : GeneratedSerializer<TmdbMovieDetails> {
  /**
   * The second argument of addElement marks whether the key may be absent from input; only id and
   * title are added as non-optional. This order sets the element indices used below and the bit
   * positions in the seen mask.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.TmdbMovieDetails",
      this, 12).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("overview", true)
        addElement("poster_path", true)
        addElement("backdrop_path", true)
        addElement("release_date", true)
        addElement("vote_average", true)
        addElement("vote_count", true)
        addElement("runtime", true)
        addElement("genres", true)
        addElement("tagline", true)
        addElement("release_dates", true)
      }

  override fun childSerializers(): Array<KSerializer<*>> {
    val _childSerializers = TmdbMovieDetails.childSerializers
    // The serializers are listed in descriptor index order. Genres takes its serializer from
    // TmdbMovieDetails.childSerializers at index 9, and vote_average and vote_count use
    // non-nullable serializers.
    return arrayOf(IntSerializer, StringSerializer, StringSerializer.nullable,
        StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
        FloatSerializer, IntSerializer, IntSerializer.nullable, _childSerializers[9].value,
        StringSerializer.nullable, TmdbReleaseDatesSerializer.nullable)
  }

  override fun deserialize(decoder: Decoder): TmdbMovieDetails {
    val descriptor = this.descriptor
    val _childSerializers = TmdbMovieDetails.childSerializers
    val composite = decoder.beginStructure(descriptor)
    // decodeSequentially is true only for decoders that promise every element in descriptor order,
    // in which case no indices are read; JSON decoders take the keyed loop instead.
    val _decode_return = composite.decodeSequentially()
    var _seen = 0
    // Locals start at the values kept when a key is absent: 0f, 0, an empty genres list, or null.
    // The starting id and title never reach the result, because a missing id or title fails the
    // required check.
    var _id = 0
    var _title = ""
    var _overview: String? = null
    var _poster_path: String? = null
    var _backdrop_path: String? = null
    var _release_date: String? = null
    var _vote_average = 0f
    var _vote_count = 0
    var _runtime: Int? = null
    var _genres: List<TmdbGenre?> = emptyList()
    var _tagline: String? = null
    var _release_dates: TmdbReleaseDates? = null
    if(_decode_return) {
      _id = composite.decodeIntElement(descriptor, 0)
      _title = composite.decodeStringElement(descriptor, 1)
      _overview = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
      _poster_path = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer,
          null)
      _backdrop_path = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer,
          null)
      _release_date = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer,
          null)
      _vote_average = composite.decodeFloatElement(descriptor, 6)
      _vote_count = composite.decodeIntElement(descriptor, 7)
      _runtime = composite.decodeNullableSerializableElement(descriptor, 8, IntSerializer, null)
      _genres = composite.decodeSerializableElement(descriptor, 9,
          _childSerializers[9].value as DeserializationStrategy<List<TmdbGenre?>>, null)
      _tagline = composite.decodeNullableSerializableElement(descriptor, 10, StringSerializer, null)
      _release_dates = composite.decodeNullableSerializableElement(descriptor, 11,
          TmdbReleaseDatesSerializer, null)
      // 4095 is 2^12 - 1, which sets the bit for each of the twelve elements, since the sequential
      // branch read every one.
      _seen = 4095
    }
    else {
      var loop = true
      while(loop) {
        // An index of -1 ends the structure, and any other index outside 0..11 throws
        // UnknownFieldException. Each branch passes the value already held as the previous value,
        // so a repeated key is decoded again into the same local.
        val decode_index = composite.decodeElementIndex(descriptor)
        when (decode_index) {
          -1 -> loop = false
          0 -> _id = composite.decodeIntElement(descriptor, 0)
          1 -> _title = composite.decodeStringElement(descriptor, 1)
          2 -> _overview =
              composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer,
              _overview)
          3 -> _poster_path =
              composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer,
              _poster_path)
          4 -> _backdrop_path =
              composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer,
              _backdrop_path)
          5 -> _release_date =
              composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer,
              _release_date)
          6 -> _vote_average = composite.decodeFloatElement(descriptor, 6)
          7 -> _vote_count = composite.decodeIntElement(descriptor, 7)
          8 -> _runtime = composite.decodeNullableSerializableElement(descriptor, 8, IntSerializer,
              _runtime)
          9 -> _genres = composite.decodeSerializableElement(descriptor, 9,
                  _childSerializers[9].value as DeserializationStrategy<List<TmdbGenre?>>, _genres)
          10 -> _tagline = composite.decodeNullableSerializableElement(descriptor, 10,
              StringSerializer, _tagline)
          11 -> _release_dates = composite.decodeNullableSerializableElement(descriptor, 11,
              TmdbReleaseDatesSerializer, _release_dates)
          else -> throw UnknownFieldException(decode_index)
        }
        // Mark the decoded element as seen
        if (decode_index != -1) _seen = _seen or (1 shl decode_index)
       }
    }
    // The structure is closed before validation, so a missing field is reported only after the
    // whole object is consumed. For example, input with id but no title sets bit 0 but not bit 1,
    // so _seen and 3 is 1 rather than 3, and the exception is thrown.
    composite.endStructure(descriptor)

    // id and title are required
    if (3 != (_seen and 3)) throwMissingFieldException(_seen, 3, descriptor)
    // Constructor arguments are passed positionally, in descriptor index order.
    return TmdbMovieDetails(_id, _title, _overview, _poster_path, _backdrop_path, _release_date,
        _vote_average, _vote_count, _runtime, _genres, _tagline, _release_dates)
  }

  override fun serialize(encoder: Encoder, `value`: TmdbMovieDetails) {
    val descriptor = this.descriptor
    val composite = encoder.beginStructure(descriptor)
    val _childSerializers = TmdbMovieDetails.childSerializers
    // id and title are written unconditionally because the descriptor marks them required.
    composite.encodeIntElement(descriptor, 0, value.id)
    composite.encodeStringElement(descriptor, 1, value.title)
    // Each optional element is written when the format asks to encode defaults, as Json does with
    // encodeDefaults enabled, or when the value differs from its default. Otherwise the key is
    // left out, and deserialize restores the default.
    if(composite.shouldEncodeElementDefault(descriptor, 2) || value.overview !=
        null){
      composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.overview)
    }
    if(composite.shouldEncodeElementDefault(descriptor, 3) || value.posterPath !=
        null){
      composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer,
          value.posterPath)
    }
    if(composite.shouldEncodeElementDefault(descriptor, 4) || value.backdropPath !=
        null){
      composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer,
          value.backdropPath)
    }
    if(composite.shouldEncodeElementDefault(descriptor, 5) || value.releaseDate !=
        null){
      composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer,
          value.releaseDate)
    }
    // Float.compare is used instead of !=, so -0.0f counts as different from 0.0f and is written.
    if(composite.shouldEncodeElementDefault(descriptor, 6) || java.lang.Float.compare(value.voteAverage,
        0.0f) != 0){
      composite.encodeFloatElement(descriptor, 6, value.voteAverage)
    }
    if(composite.shouldEncodeElementDefault(descriptor, 7) || value.voteCount != 0){
      composite.encodeIntElement(descriptor, 7, value.voteCount)
    }
    if(composite.shouldEncodeElementDefault(descriptor, 8) || value.runtime !=
        null){
      composite.encodeNullableSerializableElement(descriptor, 8, IntSerializer, value.runtime)
    }
    // The comparison with emptyList is structural, so any empty genres list is omitted whatever
    // its list implementation.
    if(composite.shouldEncodeElementDefault(descriptor, 9) || value.genres !=
        emptyList<TmdbGenre?>()){
      composite.encodeSerializableElement(descriptor, 9,
          _childSerializers[9].value as SerializationStrategy<List<TmdbGenre?>>, value.genres)
    }
    if(composite.shouldEncodeElementDefault(descriptor, 10) || value.tagline !=
        null){
      composite.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.tagline)
    }
    if(composite.shouldEncodeElementDefault(descriptor, 11) || value.releaseDates !=
        null){
      composite.encodeNullableSerializableElement(descriptor, 11, TmdbReleaseDatesSerializer,
          value.releaseDates)
    }
    composite.endStructure(descriptor)
  }

  /**
   * TmdbMovieDetails takes no type parameters, so no parameter serializers are supplied.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
