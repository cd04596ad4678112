/*
 * Returns the shared serializer singleton for ApiError values.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class ApiErrorCompanion {
    public final KSerializer serializer() {
        return ApiErrorSerializer.INSTANCE;
    }
}
