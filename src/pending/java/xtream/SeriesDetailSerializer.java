/*
 * Reads and writes XtreamSeriesDetail values as a structure of 14 named, nullable elements through
 * one shared instance. The static descriptor fixes each element's name and index, and
 * childSerializers, deserialize and serialize all rely on that same index order. Decoding fills
 * locals either in one sequential pass or by index lookups. It tracks which elements arrived in a
 * bit mask and hands the mask plus all values to the XtreamSeriesDetail constructor. Encoding
 * writes elements in index order and skips null values unless output.m(desc) returns true.
 */
package xtream;

import androidx.recyclerview.widget.d0_2;
import t4.ChannelMapperKt;
import tf.KSerializer;
import vf.SerialDescriptor;
import wf.CompositeDecoder;
import wf.CompositeEncoder;
import wf.Decoder;
import wf.Encoder;
import xf.FloatSerializer;
import xf.GeneratedSerializer;
import xf.PluginGeneratedSerialDescriptor;
import xf.PluginHelperInterfacesKt;
import xf.StringSerializer;

public final class SeriesDetailSerializer implements GeneratedSerializer {
	/**
	 * Single shared instance created in the static block. SeriesDetailCompanion.serializer()
	 * returns it, and the descriptor is built with a reference back to it.
	 */
	public static final SeriesDetailSerializer INSTANCE;
	/**
	 * Element layout built once in the static block; every method here hands it to the encoder or
	 * decoder so element indices line up.
	 */
	private static final SerialDescriptor descriptor;

	static {
		SeriesDetailSerializer seriesDetailSerializer = new SeriesDetailSerializer();
		INSTANCE = seriesDetailSerializer;
		// 14 is the element count, matching the addElement calls below; the order of those calls
		// sets each index, from 0 for name through 13 for category_id.
		PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.parser.xtream.XtreamSeriesDetail", seriesDetailSerializer, 14);
		// These strings are the wire keys, so mixed forms such as releaseDate and last_modified
		// are matched exactly as written; the true flag marks every element optional.
		generatedDescriptor.addElement("name", true);
		generatedDescriptor.addElement("cover", true);
		generatedDescriptor.addElement("plot", true);
		generatedDescriptor.addElement("cast", true);
		generatedDescriptor.addElement("director", true);
		generatedDescriptor.addElement("genre", true);
		generatedDescriptor.addElement("releaseDate", true);
		generatedDescriptor.addElement("last_modified", true);
		generatedDescriptor.addElement("rating", true);
		generatedDescriptor.addElement("rating_5based", true);
		generatedDescriptor.addElement("backdrop_path", true);
		generatedDescriptor.addElement("youtube_trailer", true);
		generatedDescriptor.addElement("episode_run_time", true);
		generatedDescriptor.addElement("category_id", true);
		descriptor = generatedDescriptor;
	}

	/**
	 * Returns one nullable serializer per element in descriptor index order: a string serializer
	 * everywhere except a float at index 9 and StringListSerializer at index 10. Reordering this
	 * array would pair serializers with the wrong keys.
	 */
	@Override
	public final KSerializer[] childSerializers() {
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		return new KSerializer[]{
		ChannelMapperKt.nullable(stringSerializer),
		ChannelMapperKt.nullable(stringSerializer),
		ChannelMapperKt.nullable(stringSerializer),
		ChannelMapperKt.nullable(stringSerializer),
		ChannelMapperKt.nullable(stringSerializer),
		ChannelMapperKt.nullable(stringSerializer),
		ChannelMapperKt.nullable(stringSerializer),
		ChannelMapperKt.nullable(stringSerializer),
		ChannelMapperKt.nullable(stringSerializer),
		ChannelMapperKt.nullable(FloatSerializer.INSTANCE),
		ChannelMapperKt.nullable(StringListSerializer.INSTANCE),
		ChannelMapperKt.nullable(stringSerializer),
		ChannelMapperKt.nullable(stringSerializer),
		ChannelMapperKt.nullable(stringSerializer)
		};
	}

	/**
	 * Builds an XtreamSeriesDetail from the decoder. Keys missing from the input leave their field
	 * null, and the mask records which indices were actually read.
	 */
	@Override
	public final Object deserialize(Decoder decoder) {
		int mask;
		String name;
		String cover;
		String plot;
		String cast;
		String director;
		String genre;
		String releaseDate;
		String lastModified;
		String rating;
		Float rating5based;
		String backdropPath;
		String youtubeTrailer;
		String episodeRunTime;
		SerialDescriptor desc = descriptor;
		CompositeDecoder input = decoder.beginStructure(desc);
		String categoryId = null;
		// When the decoder reports sequential mode, all 14 elements are read in index order with
		// no key lookups.
		if (input.decodeSequentially()) {
			StringSerializer stringSerializer = StringSerializer.INSTANCE;
			name = (String) input.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
			cover = (String) input.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
			plot = (String) input.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
			cast = (String) input.decodeNullableSerializableElement(desc, 3, stringSerializer, null);
			director = (String) input.decodeNullableSerializableElement(desc, 4, stringSerializer, null);
			genre = (String) input.decodeNullableSerializableElement(desc, 5, stringSerializer, null);
			releaseDate = (String) input.decodeNullableSerializableElement(desc, 6, stringSerializer, null);
			lastModified = (String) input.decodeNullableSerializableElement(desc, 7, stringSerializer, null);
			rating = (String) input.decodeNullableSerializableElement(desc, 8, stringSerializer, null);
			rating5based = (Float) input.decodeNullableSerializableElement(desc, 9, FloatSerializer.INSTANCE, null);
			backdropPath = (String) input.decodeNullableSerializableElement(desc, 10, StringListSerializer.INSTANCE, null);
			youtubeTrailer = (String) input.decodeNullableSerializableElement(desc, 11, stringSerializer, null);
			episodeRunTime = (String) input.decodeNullableSerializableElement(desc, 12, stringSerializer, null);
			categoryId = (String) input.decodeNullableSerializableElement(desc, 13, stringSerializer, null);
			// 16383 is 2^14 - 1, so bits 0 to 13 are all set, marking every element as read.
			mask = 16383;
		} else {
			// In indexed mode every field starts null and the mask starts at 0, so an absent key
			// leaves both its field null and its bit clear.
			mask = 0;
			name = null;
			cover = null;
			plot = null;
			cast = null;
			director = null;
			genre = null;
			releaseDate = null;
			lastModified = null;
			rating = null;
			rating5based = null;
			backdropPath = null;
			youtubeTrailer = null;
			episodeRunTime = null;
			boolean reading = true;
			while (reading) {
				// Returns the next element's index, or -1 once the structure is exhausted, which
				// ends the loop.
				int index = input.decodeElementIndex(desc);
				switch (index) {
					case -1:
						reading = false;
						break;
					case 0:
						// Each case passes the field's current value as the previous value and
						// sets bit 1 << index. For example, input holding only name and rating
						// gives mask 1 | 256 = 257.
						name = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, name);
						mask |= 1;
						break;
					case 1:
						cover = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, cover);
						mask |= 2;
						break;
					case 2:
						plot = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, plot);
						mask |= 4;
						break;
					case 3:
						cast = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, cast);
						mask |= 8;
						break;
					case 4:
						director = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, director);
						mask |= 16;
						break;
					case 5:
						genre = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, genre);
						mask |= 32;
						break;
					case 6:
						releaseDate = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, releaseDate);
						mask |= 64;
						break;
					case 7:
						lastModified = (String) input.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, lastModified);
						mask |= 128;
						break;
					case 8:
						rating = (String) input.decodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, rating);
						mask |= 256;
						break;
					case 9:
						rating5based = (Float) input.decodeNullableSerializableElement(desc, 9, FloatSerializer.INSTANCE, rating5based);
						mask |= 512;
						break;
					case 10:
						backdropPath = (String) input.decodeNullableSerializableElement(desc, 10, StringListSerializer.INSTANCE, backdropPath);
						mask |= 1024;
						break;
					case 11:
						youtubeTrailer = (String) input.decodeNullableSerializableElement(desc, 11, StringSerializer.INSTANCE, youtubeTrailer);
						mask |= 2048;
						break;
					case 12:
						episodeRunTime = (String) input.decodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, episodeRunTime);
						mask |= 4096;
						break;
					case 13:
						categoryId = (String) input.decodeNullableSerializableElement(desc, 13, StringSerializer.INSTANCE, categoryId);
						mask |= 8192;
						break;
					default:
						// An index outside 0 to 13 goes to d0_2.c, and the method returns null
						// without reaching endStructure.
						d0_2.c(index);
						return null;
				}
			}
		}
		// Runs after either branch, once every element has been consumed.
		input.endStructure(desc);
		// Arguments are the mask, then the values in index order 0 to 13; the constructor's
		// parameter order must match.
		return new XtreamSeriesDetail(
		mask,
		name,
		cover,
		plot,
		cast,
		director,
		genre,
		releaseDate,
		lastModified,
		rating,
		rating5based,
		backdropPath,
		youtubeTrailer,
		episodeRunTime,
		categoryId
		);
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * Writes an XtreamSeriesDetail element by element in index order; passing any other type fails
	 * the cast with ClassCastException.
	 */
	@Override
	public final void serialize(Encoder encoder, Object obj) {
		// Fields are copied into locals before the structure opens and are only read after that.
		XtreamSeriesDetail value = (XtreamSeriesDetail) obj;
		String categoryId = value.categoryId;
		String episodeRunTime = value.episodeRunTime;
		String youtubeTrailer = value.youtubeTrailer;
		String backdropPath = value.backdropPath;
		Float rating5based = value.rating5based;
		String rating = value.rating;
		String lastModified = value.lastModified;
		String releaseDate = value.releaseDate;
		String genre = value.genre;
		String director = value.director;
		String cast = value.cast;
		String plot = value.plot;
		String cover = value.cover;
		String name = value.name;
		SerialDescriptor desc = descriptor;
		CompositeEncoder output = encoder.beginStructure(desc);
		// An element is written when its value is non-null or when output.m(desc) returns true.
		// For example, with only name set and m returning false, just element 0 is emitted.
		if (output.m(desc) || name != null) {
			output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, name);
		}
		if (output.m(desc) || cover != null) {
			output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, cover);
		}
		if (output.m(desc) || plot != null) {
			output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, plot);
		}
		if (output.m(desc) || cast != null) {
			output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, cast);
		}
		if (output.m(desc) || director != null) {
			output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, director);
		}
		if (output.m(desc) || genre != null) {
			output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, genre);
		}
		if (output.m(desc) || releaseDate != null) {
			output.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, releaseDate);
		}
		if (output.m(desc) || lastModified != null) {
			output.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, lastModified);
		}
		if (output.m(desc) || rating != null) {
			output.encodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, rating);
		}
		if (output.m(desc) || rating5based != null) {
			// Index 9 is the only element written with the float serializer.
			output.encodeNullableSerializableElement(desc, 9, FloatSerializer.INSTANCE, rating5based);
		}
		if (output.m(desc) || backdropPath != null) {
			// Index 10 is written with StringListSerializer, matching childSerializers and
			// deserialize.
			output.encodeNullableSerializableElement(desc, 10, StringListSerializer.INSTANCE, backdropPath);
		}
		if (output.m(desc) || youtubeTrailer != null) {
			output.encodeNullableSerializableElement(desc, 11, StringSerializer.INSTANCE, youtubeTrailer);
		}
		if (output.m(desc) || episodeRunTime != null) {
			output.encodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, episodeRunTime);
		}
		if (output.m(desc) || categoryId != null) {
			output.encodeNullableSerializableElement(desc, 13, StringSerializer.INSTANCE, categoryId);
		}
		output.endStructure(desc);
	}

	/**
	 * There are no type parameters, so the shared empty serializer array is returned.
	 */
	@Override
	public final KSerializer[] typeParametersSerializers() {
		return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
	}
}
