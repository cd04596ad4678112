/*
 * Returns the shared TmdbCountryReleaseDatesSerializer singleton for TmdbCountryReleaseDates
 * values.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class TmdbCountryReleaseDatesCompanion {
    public final KSerializer serializer() {
        return TmdbCountryReleaseDatesSerializer.INSTANCE;
    }
}
