/*
 * Converts TmdbResult to and from a nine-element structure whose element names use snake_case,
 * such as poster_path. Only the int id at index 0 is required. Indexes 1 to 8 are optional
 * nullable values: seven strings and one Float, vote_average at index 7. The static block builds
 * the shared descriptor. deserialize reads the elements in order or by index and sets one bit per
 * element seen. serialize always writes id, and writes each optional element only when its value
 * is non-null or m returns true.
 */
package api;

/**
 * Serializer for {@link TmdbResult}.
 * 
 * @see TmdbResult
 */
public final class TmdbResultSerializer implements xf.GeneratedSerializer {
    public static final TmdbResultSerializer instance;
    /**
     * Set once in the static block, then read by getDescriptor, deserialize and serialize.
     */
    private static vf.SerialDescriptor descriptor;

    static {
        TmdbResultSerializer serializer = new TmdbResultSerializer();
        instance = serializer;

        xf.PluginGeneratedSerialDescriptor descriptor = new xf.PluginGeneratedSerialDescriptor(
                "com.evvatra.brariren.data.api.TmdbResult", serializer, 9);
        descriptor.addElement("id", false);
        // Passing true makes elements 1 to 8 optional, so input may carry nothing but id.
        descriptor.addElement("title", true);
        descriptor.addElement("name", true);
        descriptor.addElement("poster_path", true);
        descriptor.addElement("backdrop_path", true);
        descriptor.addElement("release_date", true);
        descriptor.addElement("first_air_date", true);
        descriptor.addElement("vote_average", true);
        descriptor.addElement("overview", true);

        TmdbResultSerializer.descriptor = descriptor;
    }

    @Override
    public final tf.KSerializer[] childSerializers() {
        // One string serializer instance fills all seven string slots.
        xf.StringSerializer stringSerializer = xf.StringSerializer.INSTANCE;

        // Positions match the descriptor indexes. Every entry except id passes through
        // ChannelMapperKt.nullable, matching the nullable decode calls.
        return new tf.KSerializer[] {
                xf.IntSerializer.INSTANCE,
                t4.ChannelMapperKt.nullable(stringSerializer),
                t4.ChannelMapperKt.nullable(stringSerializer),
                t4.ChannelMapperKt.nullable(stringSerializer),
                t4.ChannelMapperKt.nullable(stringSerializer),
                t4.ChannelMapperKt.nullable(stringSerializer),
                t4.ChannelMapperKt.nullable(stringSerializer),
                t4.ChannelMapperKt.nullable(xf.FloatSerializer.INSTANCE),
                t4.ChannelMapperKt.nullable(stringSerializer)
        };
    }

    @Override
    public final Object deserialize(wf.Decoder decoder) {
        int id;
        String title;
        String name;
        String posterPath;
        String backdropPath;
        String releaseDate;
        String firstAirDate;
        Float voteAverage;
        String overview;

        vf.SerialDescriptor descriptor = TmdbResultSerializer.descriptor;
        wf.CompositeDecoder input = decoder.beginStructure(descriptor);
        // There are nine bits, one per element. For example, a record carrying id, title and
        // vote_average yields bits 0, 1 and 7: 0b10000011 = 131.
        int bitfield = 0;
        boolean shouldContinue = true;
        // In sequential mode each of the nine elements is read once, in index order.
        if (input.decodeSequentially()) {
            id = input.decodeIntElement(descriptor, 0);
            xf.StringSerializer stringSerializer = xf.StringSerializer.INSTANCE;
            title = (String)input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null);
            name = (String)input.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null);
            posterPath = (String)input.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null);
            backdropPath = (String)input.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null);
            releaseDate = (String)input.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null);
            firstAirDate = (String)input.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null);
            // voteAverage is decoded as a boxed Float, so it can hold null.
            voteAverage = (Float)input.decodeNullableSerializableElement(descriptor, 7,
                    (tf.DeserializationStrategy)xf.FloatSerializer.INSTANCE, null);
            overview = (String)input.decodeNullableSerializableElement(descriptor, 8, stringSerializer, null);
            // All nine bits are set: 0b111111111 = 511.
            bitfield = 0b111111111;
        } else {
            // When absent, id defaults to 0 and the other fields to null, and their bits stay
            // clear.
            id = 0;
            title = null;
            name = null;
            posterPath = null;
            backdropPath = null;
            releaseDate = null;
            firstAirDate = null;
            voteAverage = null;
            overview = null;

            while (shouldContinue) {
                // Returns the next index present, or -1 once the structure is done.
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case 0: {
                        id = input.decodeIntElement(descriptor, 0);
                        bitfield |= 1;
                        continue;
                    }
                    case 1: {
                        xf.StringSerializer stringSerializer = xf.StringSerializer.INSTANCE;
                        // The current value is passed as the previous value, so a repeated element
                        // is handed what came earlier. Indexes 2 to 8 follow the same pattern.
                        title = (String)input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, title);
                        bitfield |= 1 << 1;
                        continue;
                    }
                    case 2: {
                        xf.StringSerializer stringSerializer = xf.StringSerializer.INSTANCE;
                        name = (String)input.decodeNullableSerializableElement(descriptor, 2, stringSerializer, name);
                        bitfield |= 1 << 2;
                        continue;
                    }
                    case 3: {
                        xf.StringSerializer stringSerializer = xf.StringSerializer.INSTANCE;
                        posterPath = (String)input.decodeNullableSerializableElement(descriptor, 3, stringSerializer, posterPath);
                        bitfield |= 1 << 3;
                        continue;
                    }
                    case 4: {
                        xf.StringSerializer stringSerializer = xf.StringSerializer.INSTANCE;
                        backdropPath = (String)input.decodeNullableSerializableElement(descriptor, 4, stringSerializer, backdropPath);
                        bitfield |= 1 << 4;
                        continue;
                    }
                    case 5: {
                        xf.StringSerializer stringSerializer = xf.StringSerializer.INSTANCE;
                        releaseDate = (String)input.decodeNullableSerializableElement(descriptor, 5, stringSerializer, releaseDate);
                        bitfield |= 1 << 5;
                        continue;
                    }
                    case 6: {
                        xf.StringSerializer stringSerializer = xf.StringSerializer.INSTANCE;
                        firstAirDate = (String)input.decodeNullableSerializableElement(descriptor, 6, stringSerializer, firstAirDate);
                        bitfield |= 1 << 6;
                        continue;
                    }
                    case 7: {
                        voteAverage = (Float)input.decodeNullableSerializableElement(descriptor, 7,
                                (tf.DeserializationStrategy)xf.FloatSerializer.INSTANCE, voteAverage);
                        bitfield |= 1 << 7;
                        continue;
                    }
                    case 8: {
                        xf.StringSerializer stringSerializer = xf.StringSerializer.INSTANCE;
                        overview = (String)input.decodeNullableSerializableElement(descriptor, 8, stringSerializer, overview);
                        bitfield |= 1 << 8;
                        continue;
                    }
                    // -1 ends the loop.
                    case -1: {
                        shouldContinue = false;
                        continue;
                    }
                    default: {
                        // An unknown index is passed to d0_2.c, and the method returns null.
                        androidx.recyclerview.widget.d0_2.c(index);
                        return null;
                    }
                }
            }
        }
        input.endStructure(descriptor);

        // The bitfield comes first, then all nine fields in descriptor order.
        TmdbResult result = new TmdbResult(bitfield, id, title, name, posterPath, backdropPath,
                releaseDate, firstAirDate, voteAverage, overview);
        return result;
    }

    @Override
    public final vf.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(wf.Encoder encoder, Object value) {
        TmdbResult context = (TmdbResult)value;
        // A null value throws NullPointerException here, before any output is started.
        context.getClass();
        vf.SerialDescriptor descriptor = TmdbResultSerializer.descriptor;
        wf.CompositeEncoder output = encoder.beginStructure(descriptor);
        // All fields are copied into local variables before encoding starts.
        int id = context.id;
        String overview = context.overview;
        Float voteAverage = context.voteAverage;
        String firstAirDate = context.firstAirDate;
        String releaseDate = context.releaseDate;
        String backdropPath = context.backdropPath;
        String posterPath = context.posterPath;
        String name = context.name;
        String title = context.title;
        zf.e0_2 composite = (zf.e0_2)output;
        // The required id is always written. t takes the index before the value and the descriptor
        // last.
        composite.t(0, id, descriptor);
        xf.StringSerializer stringSerializer = xf.StringSerializer.INSTANCE;
        boolean shouldEncode;
        // m is queried again before each optional element. Element 1 is written when m returns
        // true or title is non-null, so a null title with m false leaves no entry. The blocks that
        // follow apply the same rule to indexes 2 to 8.
        shouldEncode = composite.m(descriptor);
        if (shouldEncode || title != null) {
            composite.d(descriptor, 1, stringSerializer, title);
        }
        shouldEncode = composite.m(descriptor);
        if (shouldEncode || name != null) {
            composite.d(descriptor, 2, stringSerializer, name);
        }
        shouldEncode = composite.m(descriptor);
        if (shouldEncode || posterPath != null) {
            composite.d(descriptor, 3, stringSerializer, posterPath);
        }
        shouldEncode = composite.m(descriptor);
        if (shouldEncode || backdropPath != null) {
            composite.d(descriptor, 4, stringSerializer, backdropPath);
        }
        shouldEncode = composite.m(descriptor);
        if (shouldEncode || releaseDate != null) {
            composite.d(descriptor, 5, stringSerializer, releaseDate);
        }
        shouldEncode = composite.m(descriptor);
        if (shouldEncode || firstAirDate != null) {
            composite.d(descriptor, 6, stringSerializer, firstAirDate);
        }
        shouldEncode = composite.m(descriptor);
        // voteAverage uses the Float serializer, not the string one, at index 7.
        if (shouldEncode || voteAverage != null) {
            composite.d(descriptor, 7,
                    (tf.KSerializer)xf.FloatSerializer.INSTANCE, voteAverage);
        }
        shouldEncode = composite.m(descriptor);
        if (shouldEncode || overview != null) {
            composite.d(descriptor, 8, stringSerializer, overview);
        }
        // Closes the structure after index 8 has been handled.
        output.endStructure(descriptor);
    }

    @Override
    public final tf.KSerializer[] typeParametersSerializers() {
        // Returns the shared xf.b1_2.b array, like the other serializers here.
        return xf.b1_2.b;
    }
}
