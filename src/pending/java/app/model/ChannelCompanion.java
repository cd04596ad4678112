/*
 * Returns the shared ChannelSerializer instance as the serializer for Channel.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ChannelCompanion {
    public final KSerializer serializer() {
        return ChannelSerializer.INSTANCE;
    }
}
