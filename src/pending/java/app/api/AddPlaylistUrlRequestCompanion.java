/*
 * Returns the shared serializer singleton for AddPlaylistUrlRequest values.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class AddPlaylistUrlRequestCompanion {
    public final KSerializer serializer() {
        return AddPlaylistUrlRequestSerializer.INSTANCE;
    }
}
