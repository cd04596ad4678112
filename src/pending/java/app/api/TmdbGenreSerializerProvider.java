/*
 * Returns the one shared TmdbGenreSerializer on every call.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class TmdbGenreSerializerProvider {

    public final KSerializer serializer() {
        return TmdbGenreSerializer.INSTANCE;
    }
}
