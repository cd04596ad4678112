/*
 * Returns the RegisteredPlaylistInfoSerializer singleton for any serializer request.
 */
package api;

import kotlinx.serialization.KSerializer;

public final class RegisteredPlaylistInfoCompanion {
    public final KSerializer serializer() {
        return RegisteredPlaylistInfoSerializer.INSTANCE;
    }
}
