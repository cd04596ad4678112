/*
 * Returns the shared TmdbContentRatingsSerializer singleton for TmdbContentRatings values.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class TmdbContentRatingsCompanion {
    public final KSerializer serializer() {
        return TmdbContentRatingsSerializer.INSTANCE;
    }
}
