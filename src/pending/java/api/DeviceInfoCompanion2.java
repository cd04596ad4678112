/*
 * Returns the DeviceRegistrationRequestSerializer singleton as this companion's serializer.
 */
package api;

import kotlinx.serialization.KSerializer;

public final class DeviceInfoCompanion2 {
    public final KSerializer serializer() {
        return DeviceRegistrationRequestSerializer.INSTANCE;
    }
}
