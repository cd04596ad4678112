/*
 * Returns the shared PlaylistSerializer instance as the serializer for Playlist.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class PlaylistCompanion {
    public final KSerializer serializer() {
        return PlaylistSerializer.INSTANCE;
    }
}
