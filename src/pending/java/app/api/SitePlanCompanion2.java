/*
 * Returns the SitePlanSerializer singleton so callers share one serializer instance.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class SitePlanCompanion2 {
    public final KSerializer serializer() {
        return SitePlanSerializer.INSTANCE;
    }
}
