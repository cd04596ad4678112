/*
 * Returns the shared DeviceRegistrationResponseSerializer instance whenever a serializer is
 * requested.
 */
package api;

import kotlinx.serialization.KSerializer;

public final class DeviceRegistrationResponseCompanion {
    public final KSerializer serializer() {
        return DeviceRegistrationResponseSerializer.INSTANCE;
    }
}
