/*
 * Returns the shared TmdbCacheSerializer instance, the same object on every call.
 */
package app.media2;

import app.serialization.Serializer;

public final class TmdbCacheSerializerProvider {

    public final Serializer serializer() {
        return TmdbCacheSerializer.INSTANCE;
    }

}
