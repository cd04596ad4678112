package app.api;

import kotlinx.serialization.KSerializer;

public final class PlaylistCompanion {
    /**
     * Both serializer and INSTANCE are non-null here.
     */
    public final KSerializer serializer() {
        return TmdbReleaseDateSerializer.INSTANCE;
    }
}
