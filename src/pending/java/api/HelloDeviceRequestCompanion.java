/*
 * Returns the HelloDeviceRequestSerializer singleton for any serializer request.
 */
package api;

import kotlinx.serialization.KSerializer;

public final class HelloDeviceRequestCompanion {
    public final KSerializer serializer() {
        return HelloDeviceRequestSerializer.INSTANCE;
    }
}
