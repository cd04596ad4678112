/*
 * Returns the shared HelloDeviceResponseSerializer singleton for HelloDeviceResponse values.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class HelloDeviceResponseCompanion {
    public final KSerializer serializer() {
        return HelloDeviceResponseSerializer.INSTANCE;
    }
}
