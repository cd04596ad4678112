/*
 * Hands callers the single shared XtreamInfoSerializer instance to use.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamCompanion {
    public final KSerializer serializer() {
        return XtreamInfoSerializer.INSTANCE;
    }
}
