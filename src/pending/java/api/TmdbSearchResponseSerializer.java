/*
 * Converts TmdbSearchResponse to and from a four-element structure: page, results, total_pages and
 * total_results, all required. The three counts are ints. results is a List whose serializer comes
 * from slot 1 of the model's lazy childSerializers array and is read through getValue each time it
 * is used. The static block builds the shared descriptor. deserialize collects the elements
 * together with a bitfield of those seen, and serialize writes all four in index order.
 */
package api;

import java.util.List;

/**
 * Serializer for {@link TmdbSearchResponse}.
 * 
 * @see TmdbSearchResponse
 */
public final class TmdbSearchResponseSerializer implements xf.GeneratedSerializer {
    public static final TmdbSearchResponseSerializer instance;
    /**
     * Assigned once in the static block; every method below reads it.
     */
    private static vf.SerialDescriptor descriptor;

    static {
        TmdbSearchResponseSerializer serializer = new TmdbSearchResponseSerializer();
        instance = serializer;

        xf.PluginGeneratedSerialDescriptor descriptor = new xf.PluginGeneratedSerialDescriptor(
                "com.evvatra.brariren.data.api.TmdbSearchResponse", serializer, 4);
        descriptor.addElement("page", false);
        descriptor.addElement("results", false);
        descriptor.addElement("total_pages", false);
        descriptor.addElement("total_results", false);

        TmdbSearchResponseSerializer.descriptor = descriptor;
    }

    @Override
    public final tf.KSerializer[] childSerializers() {
        // Only slot 1 of the lazy array is used, for the results list.
        sd.Lazy[] lazyChildSerializers = TmdbSearchResponse.childSerializers;
        return new tf.KSerializer[] {
                xf.IntSerializer.INSTANCE,
                (tf.KSerializer)lazyChildSerializers[1].getValue(),
                (tf.KSerializer)xf.IntSerializer.INSTANCE,
                (tf.KSerializer)xf.IntSerializer.INSTANCE
        };
    }

    @Override
    public final Object deserialize(wf.Decoder decoder) {
        int page;
        List results;
        int totalPages;
        int totalResults;

        vf.SerialDescriptor descriptor = TmdbSearchResponseSerializer.descriptor;
        wf.CompositeDecoder input = decoder.beginStructure(descriptor);
        sd.Lazy[] lazyChildSerializers = TmdbSearchResponse.childSerializers;
        // Bits 0 to 3 mark page, results, total_pages and total_results. For example, input
        // without results yields 0b1101 = 13.
        int bitfield = 0;
        boolean shouldContinue = true;
        if (input.decodeSequentially()) {
            page = input.decodeIntElement(descriptor, 0);
            // results is read with the non-nullable call, and its serializer is not wrapped in
            // nullable in childSerializers.
            results = (List)input.decodeSerializableElement(descriptor, 1,
                    (tf.DeserializationStrategy)lazyChildSerializers[1].getValue(), null);
            totalPages = input.decodeIntElement(descriptor, 2);
            totalResults = input.decodeIntElement(descriptor, 3);
            // All four elements were read: 0b1111 = 15.
            bitfield = 0b1111;
        } else {
            page = 0;
            // results stays null and the counts stay 0 if their elements never arrive.
            results = null;
            totalPages = 0;
            totalResults = 0;

            while (shouldContinue) {

                int index = input.decodeElementIndex(descriptor);
                switch (index) {

                    case 0: {
                        page = input.decodeIntElement(descriptor, 0);
                        bitfield |= 1;
                        continue;
                    }
                    case 1: {
                        results = (List)input.decodeSerializableElement(descriptor, 1,
                                (tf.DeserializationStrategy)lazyChildSerializers[1].getValue(), results);
                        // 0b10 and 0b100 are the same bits as 1 << 1 and 1 << 2 in the other
                        // serializers.
                        bitfield |= 0b10;
                        continue;
                    }
                    case 2: {
                        totalPages = input.decodeIntElement(descriptor, 2);
                        bitfield |= 0b100;
                        continue;
                    }
                    case 3: {
                        totalResults = input.decodeIntElement(descriptor, 3);
                        bitfield |= 1 << 3;
                        continue;
                    }
                    // -1 ends the loop.
                    case -1: {
                        shouldContinue = false;
                        continue;
                    }
                    default: {
                        // Any other index is passed to d0_2.c, and null is returned.
                        androidx.recyclerview.widget.d0_2.c(index);
                        return null;
                    }
                }
            }
        }
        input.endStructure(descriptor);

        // The bitfield comes first, then the fields in descriptor order.
        TmdbSearchResponse result = new TmdbSearchResponse(bitfield, page, results, totalPages, totalResults);
        return result;
    }

    @Override
    public final vf.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(wf.Encoder encoder, Object value) {
        TmdbSearchResponse context = (TmdbSearchResponse)value;
        // A null value throws NullPointerException before beginStructure is called.
        context.getClass();
        vf.SerialDescriptor descriptor = TmdbSearchResponseSerializer.descriptor;
        wf.CompositeEncoder output = encoder.beginStructure(descriptor);
        sd.Lazy[] lazyChildSerializers = TmdbSearchResponse.childSerializers;
        TmdbSearchResponse context2 = context;
        zf.e0_2 composite = (zf.e0_2)output;
        composite.t(0, context2.page, descriptor);
        // results is always written, through v with the slot-1 serializer.
        composite.v(descriptor, 1,
                (tf.KSerializer)lazyChildSerializers[1].getValue(), context2.results);
        // The int counts go through t, which takes the index, then the value, then the descriptor.
        composite.t(2, context2.totalPages, descriptor);
        composite.t(3, context2.totalResults, descriptor);
        output.endStructure(descriptor);
    }

    @Override
    public final tf.KSerializer[] typeParametersSerializers() {
        // Returns the same shared xf.b1_2.b array as the other serializers here.
        return xf.b1_2.b;
    }
}
