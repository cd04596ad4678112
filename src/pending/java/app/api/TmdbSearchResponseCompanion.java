/*
 * Returns the shared TmdbSearchResponseSerializer singleton for TmdbSearchResponse values.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class TmdbSearchResponseCompanion {
    public final KSerializer serializer() {
        return TmdbSearchResponseSerializer.INSTANCE;
    }
}
