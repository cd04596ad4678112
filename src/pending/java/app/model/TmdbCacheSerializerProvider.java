/*
 * Exposes the TmdbCacheSerializer singleton through an instance serializer() method.
 */
package app.model;

import serializers.ChannelItem;

public final class TmdbCacheSerializerProvider {
    public final ChannelItem serializer() {
        return TmdbCacheSerializer.INSTANCE;
    }
}
