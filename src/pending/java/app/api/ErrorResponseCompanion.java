/*
 * Returns the shared SitePlansResponseSerializer singleton to callers asking for a serializer.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class ErrorResponseCompanion {
    public final KSerializer serializer() {
        return SitePlansResponseSerializer.INSTANCE;
    }
}
