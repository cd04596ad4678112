/*
 * Returns the shared TmdbContentRatingSerializer instance for TmdbContentRating values.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class TmdbContentRatingCompanion {
    public final KSerializer serializer() {
        return TmdbContentRatingSerializer.instance;
    }
}
