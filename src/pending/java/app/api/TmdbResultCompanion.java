/*
 * Returns the TmdbResultSerializer singleton so callers share one serializer instance.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class TmdbResultCompanion {
    public final KSerializer serializer() {
        return TmdbResultSerializer.INSTANCE;
    }
}
