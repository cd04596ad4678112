/*
 * Builds a fresh ApiResponseSerializer around the given payload serializer.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class ApiResponseSerializerProvider {

    public final <T> KSerializer serializer(KSerializer serializer) {
        return new ApiResponseSerializer(serializer);
    }
}
