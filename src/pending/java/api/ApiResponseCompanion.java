/*
 * Builds a fresh ApiResponseSerializer around the given serializer for the data element.
 */
package api;

import tf.KSerializer;

public final class ApiResponseCompanion {
   public final <T> KSerializer<ApiResponse<T>> serializer(KSerializer<T> typeSerializer) {
      return new ApiResponseSerializer<T>(typeSerializer);
   }
}
