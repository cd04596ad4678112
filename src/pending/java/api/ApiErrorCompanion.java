/*
 * Hands out the single shared ApiErrorSerializer instance for ApiError values.
 */
package api;

import tf.KSerializer;

public final class ApiErrorCompanion {
   public final KSerializer serializer() {
      return ApiErrorSerializer.INSTANCE;
   }
}
