/*
 * Returns the RegisteredPlaylistResponseSerializer singleton so callers share one serializer
 * instance.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class RegisteredPlaylistResponseCompanion {
    public final KSerializer serializer() {
        return RegisteredPlaylistResponseSerializer.INSTANCE;
    }
}
