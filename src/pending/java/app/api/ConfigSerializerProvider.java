/*
 * Returns the one shared PlaylistUrlsResponseSerializer singleton rather than building a new
 * serializer.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class ConfigSerializerProvider {

    public final KSerializer serializer() {
        return PlaylistUrlsResponseSerializer.INSTANCE;
    }
}
