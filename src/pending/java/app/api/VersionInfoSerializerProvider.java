/*
 * Returns the one shared VersionInfoSerializer on every call.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class VersionInfoSerializerProvider {

    public final KSerializer serializer() {
        return VersionInfoSerializer.INSTANCE;
    }
}
