/*
 * Hands callers the single shared XtreamSeasonSerializer instance to use.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamSeasonCompanion {
    public final KSerializer serializer() {
        return XtreamSeasonSerializer.INSTANCE;
    }
}
