/*
 * Hands out the shared ChannelSerializer instance with its prebuilt descriptor.
 */
package app.media2;

import kotlinx.serialization.KSerializer;

public final class ChannelSerializerProvider {
    public final KSerializer serializer() {
        return ChannelSerializer.INSTANCE;
    }
}
