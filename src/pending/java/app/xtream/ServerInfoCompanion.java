/*
 * Hands out the ServerInfoSerializer singleton through one serializer() accessor.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;

public final class ServerInfoCompanion {
    public final KSerializer serializer() {
        return ServerInfoSerializer.INSTANCE;
    }
}
