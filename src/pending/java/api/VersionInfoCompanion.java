/*
 * Returns the VersionInfoSerializer singleton for any serializer request.
 */
package api;

import kotlinx.serialization.KSerializer;

public final class VersionInfoCompanion {
    public final KSerializer serializer() {
        return VersionInfoSerializer.INSTANCE;
    }
}
