/*
 * Returns the HelloDeviceRequestSerializer singleton so callers share one serializer instance.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class HelloDeviceRequestCompanion {
    public final KSerializer serializer() {
        return HelloDeviceRequestSerializer.INSTANCE;
    }
}
