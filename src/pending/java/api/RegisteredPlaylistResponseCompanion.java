/*
 * Returns the RegisteredPlaylistResponseSerializer singleton for any serializer request.
 */
package api;

import kotlinx.serialization.KSerializer;

public final class RegisteredPlaylistResponseCompanion {
    public final KSerializer serializer() {
        return RegisteredPlaylistResponseSerializer.INSTANCE;
    }
}
