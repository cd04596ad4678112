/*
 * Returns the shared serializer singleton for AddPlaylistUrlResponse values.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class AddPlaylistUrlResponseCompanion {
    public final KSerializer serializer() {
        return AddPlaylistUrlResponseSerializer.INSTANCE;
    }
}
