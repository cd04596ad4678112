/*
 * Returns the shared TmdbReleaseDatesSerializer singleton to callers asking for a serializer.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class SitePlanListCompanion {
    public final KSerializer serializer() {
        return TmdbReleaseDatesSerializer.INSTANCE;
    }
}
