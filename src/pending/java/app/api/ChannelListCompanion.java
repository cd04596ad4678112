/*
 * Returns the shared DeviceRegistrationResponseSerializer singleton to callers asking for a
 * serializer.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class ChannelListCompanion {
    public final KSerializer serializer() {
        return DeviceRegistrationResponseSerializer.INSTANCE;
    }
}
