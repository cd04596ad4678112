/*
 * Returns the shared EntitlementStatusSerializer singleton to callers asking for a serializer.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class SitePlanCompanion {
    public final KSerializer serializer() {
        return EntitlementStatusSerializer.INSTANCE;
    }
}
