/*
 * Returns the shared XtreamCategorySerializer instance as XtreamCategory's serializer.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamCategoryCompanion {
    public final KSerializer serializer() {
        return XtreamCategorySerializer.INSTANCE;
    }
}
