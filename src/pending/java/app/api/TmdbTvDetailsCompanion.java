/*
 * Returns the shared TmdbTvDetailsSerializer instance for TmdbTvDetails values.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class TmdbTvDetailsCompanion {
    public final KSerializer serializer() {
        return TmdbTvDetailsSerializer.instance;
    }
}
