/*
 * Converts TmdbSearchResponse to and from kotlinx.serialization's structured form with four
 * required elements: page, results, total_pages and total_results. The serializer for the results
 * list comes lazily from TmdbSearchResponse.CHILD_SERIALIZERS, and the three counts use the Int
 * serializer. Decoding reads the elements in order or by element index, tracking the ones present
 * in a bit mask passed to the TmdbSearchResponse constructor. Encoding writes all four elements in
 * index order.
 */
package app.api;

import java.util.List;
import kotlin.Lazy;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class TmdbSearchResponseSerializer implements GeneratedSerializer {
   public static final TmdbSearchResponseSerializer INSTANCE = new TmdbSearchResponseSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // Element names are the wire names, such as total_pages, while the Java-side fields are
      // totalPages and totalResults; every false flag makes its element required.
      PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.api.TmdbSearchResponse", INSTANCE, 4);
      generatedDescriptor.addElement("page", false);
      generatedDescriptor.addElement("results", false);
      generatedDescriptor.addElement("total_pages", false);
      generatedDescriptor.addElement("total_results", false);
      descriptor = generatedDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // Only slot 1 of CHILD_SERIALIZERS is read; the Lazy creates the results serializer on first
      // getValue and returns that same instance afterwards.
      Lazy[] lazySerializers = TmdbSearchResponse.CHILD_SERIALIZERS;
      Object[] serializers = new KSerializer[4];
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      serializers[0] = intSerializer;
      serializers[1] = lazySerializers[1].getValue();
      serializers[2] = intSerializer;
      serializers[3] = intSerializer;
      // The array was created as a KSerializer[], so this cast always holds.
      return (KSerializer[]) serializers;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = TmdbSearchResponseSerializer.descriptor;
      CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
      Lazy[] lazySerializers = TmdbSearchResponse.CHILD_SERIALIZERS;
      int page;
      List results;
      int totalResults;
      int totalPages;
      // bit mask of the elements that were read
      int seen;
      // Sequential mode reads all four elements in order and sets all four bits (15 = 0b1111).
      if (compositeDecoder.decodeSequentially()) {
         page = compositeDecoder.decodeIntElement(descriptor, 0);
         results = (List) compositeDecoder.decodeSerializableElement(descriptor, 1, (DeserializationStrategy) lazySerializers[1].getValue(), null);
         totalPages = compositeDecoder.decodeIntElement(descriptor, 2);
         totalResults = compositeDecoder.decodeIntElement(descriptor, 3);
         seen = 15;
      } else {
         boolean reading = true;
         // The counts default to 0 and results to null, so only seen tells a missing count from a
         // real 0. For example, input holding page and results alone gives seen = 1 | 2 = 3.
         page = 0;
         totalPages = 0;
         seen = 0;
         results = null;
         totalResults = 0;
         while (reading) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index != 2) {
                        if (index != 3) {
                           h6.m_2.c(index);
                           return null;
                        }

                        totalResults = compositeDecoder.decodeIntElement(descriptor, 3);
                        seen |= 8;
                     } else {
                        totalPages = compositeDecoder.decodeIntElement(descriptor, 2);
                        seen |= 4;
                     }
                  } else {
                     // The results decoded so far are passed in as the previous value, so a
                     // repeated results element is read with the earlier list available.
                     results = (List) compositeDecoder.decodeSerializableElement(descriptor, 1, (DeserializationStrategy) lazySerializers[1].getValue(), results);
                     seen |= 2;
                  }
               } else {
                  page = compositeDecoder.decodeIntElement(descriptor, 0);
                  seen |= 1;
               }
            } else {
               reading = false;
            }
         }
      }

      compositeDecoder.endStructure(descriptor);
      // Arguments follow the constructor order, with totalPages before totalResults, matching
      // element indices 2 and 3.
      return new TmdbSearchResponse(seen, page, results, totalPages, totalResults);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      TmdbSearchResponse response = (TmdbSearchResponse) value;
      SerialDescriptor descriptor = TmdbSearchResponseSerializer.descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
      Lazy[] lazySerializers = TmdbSearchResponse.CHILD_SERIALIZERS;
      int page = response.page;
      rh.e0_2 jsonEncoder = (rh.e0_2) compositeEncoder;
      // t takes the index first and the descriptor last, the reverse of the argument order v uses
      // for the list.
      jsonEncoder.t(0, page, descriptor);
      // results is written with the same lazily created serializer that decoding uses.
      jsonEncoder.v(descriptor, 1, (KSerializer) lazySerializers[1].getValue(), response.results);
      jsonEncoder.t(2, response.totalPages, descriptor);
      jsonEncoder.t(3, response.totalResults, descriptor);
      compositeEncoder.endStructure(descriptor);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return ph.z0_2.b;
   }
}
