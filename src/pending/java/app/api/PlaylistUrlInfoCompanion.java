/*
 * Returns the shared serializer singleton for PlaylistUrlInfo values.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class PlaylistUrlInfoCompanion {
    public final KSerializer serializer() {
        return PlaylistUrlInfoSerializer.INSTANCE;
    }
}
