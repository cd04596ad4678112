/*
 * Returns the TmdbGenreSerializer singleton for any serializer request.
 */
package api;

import kotlinx.serialization.KSerializer;

public final class TmdbGenreCompanion {
    public final KSerializer serializer() {
        return TmdbGenreSerializer.INSTANCE;
    }
}
